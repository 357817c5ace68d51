package xin.wenbo.fengwang;

/**
 * 全局变量
 */
public class GlobalVariable {
    /**
     * 相机请求码
     */
    public static final int CAMERA_REQUEST_CODE = 0x0;

    /**
     * 相册 请求码
     */
    public static final int GALLERY_REQUEST_CODE = 0x1;
}
