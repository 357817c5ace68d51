/*
 * Holds the upload service key pair and the download prefix. UrlHead comes from the system
 * property fengwang.download.url when it is set, and from the built-in default otherwise.
 */
package xin.wenbo.fengwang.util;

/**
 * 七牛云配置
 */
public class QiuniuUtil {

    public static final String appKey = "YOUR_QINIU_ACCESS_KEY";
    public static final String appSecret = "YOUR_QINIU_SECRET_KEY";

    /**
     * 上传文件的访问前缀，加上上传的 key 即为文件地址
     */
    public static final String UrlHead = System.getProperty("fengwang.download.url", "http://cdn.videoapp.example/");
}
