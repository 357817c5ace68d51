package xin.wenbo.fengwang.permission;

/**
 * Implemented by screens that request runtime permissions and get the result through the two
 * callbacks.
 */
public interface PermissionInterface {
    /**
     * 需要请求的 permission，必须和 AndroidManifest.xml 里面的一致
     */
    String[] getPermissions();


    /**
     * 返回请求的 Code
     */
    int getPermissionsRequestCode();

    /**
     * 成功回调
     */
    void requestPermissionsSuccess();


    /**
     * 失败回调
     */
    void requestPermissionsFail();
}
