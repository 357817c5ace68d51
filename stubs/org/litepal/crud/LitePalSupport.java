// Replaces LitePal's LitePalSupport; written from this project's callers (saveOrUpdate), on org.litepal.LitePal.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Arrays;

import org.litepal.LitePal;

public class LitePalSupport {

    /** conditions: a where clause with ? marks, then its values. Matching rows are updated; with none, a row is added. */
    public boolean saveOrUpdate(String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.table(getClass());
        ContentValues values = LitePal.values(this);
        if (conditions.length > 0 && !TextUtils.isEmpty(conditions[0])
                && db.update(table, values, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length)) > 0) {
            return true;
        }
        return db.insert(table, null, values) != -1;
    }
}
