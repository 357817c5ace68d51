// Replaces LitePal; written from this project's callers, on android.database.sqlite: one table per model class,
// a column per declared field (text, number or boolean), values always bound as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();
    private static final List<Class<?>> TYPES = Arrays.asList(String.class, Integer.class, int.class, Long.class,
            long.class, Double.class, double.class, Float.class, float.class, Boolean.class, boolean.class);

    public static void initialize(Context context) {
        created.clear();
        // The database is always named litepal.db at version 1, with empty create and upgrade
        // hooks. LitePal instead takes its name, version and mapped classes from its litepal.xml
        // configuration and upgrades tables when the version rises.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static Query limit(int n) {
        return new Query(n);
    }

    public static int count(Class<?> cls) {
        try (Cursor c = getDatabase().rawQuery("SELECT COUNT(*) FROM " + table(cls), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** conditions: a where clause with ? marks, then its values; none or "" deletes every row. */
    public static int deleteAll(Class<?> cls, String... conditions) {
        boolean all = conditions.length == 0 || TextUtils.isEmpty(conditions[0]);
        return getDatabase().delete(table(cls), all ? null : conditions[0],
                all ? null : Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static class Query {
        private final int limit;
        private int offset;

        Query(int limit) {
            this.limit = limit;
        }

        public Query offset(int k) {
            offset = k;
            return this;
        }

        public <T> List<T> find(Class<T> cls) {
            List<T> list = new ArrayList<>();
            String sql = "SELECT * FROM " + table(cls) + " LIMIT ? OFFSET ?";
            try (Cursor c = getDatabase().rawQuery(sql, new String[]{"" + limit, "" + offset})) {
                while (c.moveToNext()) {
                    T row = cls.getDeclaredConstructor().newInstance();
                    for (Field f : fields(cls)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                    }
                    list.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }

    /** The quoted table name of a model class, made on first use. */
    public static String table(Class<?> cls) {
        String name = "\"" + cls.getSimpleName().toLowerCase() + "\"";
        if (created.add(cls)) {
            // Tables get only the declared field columns and are made on first use. LitePal adds
            // an auto-increment id column itself and creates every mapped table when the database
            // opens.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            for (Field f : fields(cls)) {
                Class<?> t = f.getType();
                boolean real = t == double.class || t == Double.class || t == float.class || t == Float.class;
                sql.append('"').append(f.getName()).append("\" ").append(t == String.class ? "TEXT" : real ? "REAL" : "INTEGER").append(',');
            }
            sql.setCharAt(sql.length() - 1, ')');
            getDatabase().execSQL(sql.toString());
        }
        return name;
    }

    public static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (v == null) cv.putNull(f.getName());
                else cv.put(f.getName(), v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            // Fields of other types, such as Date, are silently left out here, while LitePal maps
            // those too.
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !TYPES.contains(f.getType())) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == Integer.class || t == int.class) return c.getInt(i);
        if (t == Long.class || t == long.class) return c.getLong(i);
        if (t == Double.class || t == double.class) return c.getDouble(i);
        if (t == Float.class || t == float.class) return c.getFloat(i);
        return c.getInt(i) != 0;
    }
}
