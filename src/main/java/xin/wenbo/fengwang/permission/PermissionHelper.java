/*
 * Runs a runtime permission request for an activity, with the permission list, request code and
 * callbacks all supplied by a PermissionInterface. requestPermissions either reports success at
 * once or asks the system. The activity must then pass its onRequestPermissionsResult arguments to
 * requestPermissionsResult, so that the answer reaches the success or fail callback.
 */
package xin.wenbo.fengwang.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 动态权限申请：权限、请求码和结果回调都由 PermissionInterface 提供
 */
public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 全部已授权时直接回调成功，否则申请权限，结果在 requestPermissionsResult 中处理
     */
    public void requestPermissions() {
        String[] permissions = mPermissionInterface.getPermissions();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // As soon as one permission is missing, the whole list is requested, including any
                // already granted.
                ActivityCompat.requestPermissions(mActivity, permissions, mPermissionInterface.getPermissionsRequestCode());
                return;
            }
        }
        mPermissionInterface.requestPermissionsSuccess();
    }

    /**
     * 是本 helper 的请求码时回调成功或失败并返回 true，否则返回 false
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // Empty result arrays, which the system returns when the request is interrupted, count as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One denial is enough: for example, GRANTED then DENIED ends as a failure.
                granted = false;
            }
        }
        if (granted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }
}
