/*
 * Turns a gallery Uri into a file path. A file Uri gives its path directly; any other Uri is
 * looked up in the media store's DATA column.
 */
package xin.wenbo.fengwang.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 相册返回的 Uri 转为文件路径：file 直接取路径，content 查询 DATA 列
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Stays null when the query returns no cursor or no row, so callers must handle a null
        // path.
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed on both the found and the not-found branch, after at most the
            // first row is read.
            cursor.close();
        }
        return path;
    }
}
