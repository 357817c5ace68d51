/*
 * Uploads local files to object storage. init stores the key pair and builds one shared
 * UploadManager; uploadPic then signs a per-file token with getToken, hands the upload to the SDK,
 * and reports the result through UploadCallBack. init must run before uploadPic, because
 * uploadManager and the keys start out null. The keys live in static fields, so a later init
 * replaces them for every upload that follows, while the manager, and with it the host, stays the
 * first one built.
 */
package xin.wenbo.fengwang.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛云上传：文件上传到 "fengwang.upload.url" 指定的上传地址
 */
public class QnUploadHelper {

    private static final String BUCKET = "fengwang";

    private static String accessKey;
    private static String secretKey;
    private static UploadManager uploadManager;

    public static void init(String ak, String sk) {
        accessKey = ak;
        secretKey = sk;
        // The manager and its zone are built only once; later init calls change only the keys.
        if (uploadManager == null) {
            // 上传地址去掉协议和结尾的 "/"，SDK 按 useHttps 加回协议
            String url = System.getProperty("fengwang.upload.url", "http://upload.videoapp.example/");
            String host = url.replaceFirst("^https?://", "").replaceFirst("/+$", "");
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(url.startsWith("https://"))
                    .build();
            uploadManager = new UploadManager(config);
        }
    }

    /**
     * 上传文件，成功时回调文件的 key
     */
    public static void uploadPic(String filePath, String key, final UploadCallBack callBack) {
        // The token is computed on the calling thread, so a signing failure surfaces here as a
        // RuntimeException before any upload starts. The final null passes no extra upload
        // options.
        uploadManager.put(filePath, key, getToken(key), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the callback receives the key itself; UrlHead plus this key gives the
                // file address.
                if (info.isOK()) {
                    callBack.success(key);
                } else {
                    callBack.fail(key, info);
                }
            }
        }, null);
    }

    /**
     * 上传凭证：AccessKey:HMAC-SHA1(SecretKey, 编码后的上传策略):编码后的上传策略
     */
    private static String getToken(String key) {
        try {
            // The policy limits the token to this exact bucket and key, and it expires one hour
            // after signing. The deadline is in Unix seconds, so a current time of 1000000000
            // gives 1000003600.
            String policy = new JSONObject().put("scope", BUCKET + ":" + key)
                    .put("deadline", System.currentTimeMillis() / 1000 + 3600).toString();
            String encodedPolicy = UrlSafeBase64.encodeToString(policy);
            Mac mac = Mac.getInstance("HmacSHA1");
            // The HMAC is taken over the encoded policy, not the raw JSON, and that same encoded
            // policy ends the token.
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            return accessKey + ":" + UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes("UTF-8"))) + ":" + encodedPolicy;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }
}
