/*
 * Application subclass that keeps process-wide state in static fields: the current user's id and
 * name, a city with latitude and longitude, a cached user entity and the id of the profile being
 * viewed. onCreate saves the application context and starts LitePal and Umeng. isLoginAndGoto then
 * uses that saved context, so it relies on onCreate having run.
 */
package xin.wenbo.fengwang;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.ui.LoginActivity;

/**
 * 应用入口，保存当前用户和位置信息
 */
public class App extends Application {

    private static Context context;

    public static String userid = "";
    public static String username = "";
    public static String city = "";
    public static String lat = "";
    public static String lng = "";
    /**
     * 正在查看的用户主页ID
     */
    public static String targetuserid = "";
    public static ApiMeTUserEntity apiMeTUserEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    /**
     * 已登录返回 true；未登录（userid 为空或 "xx"）时打开登录页并返回 false
     */
    public static boolean isLoginAndGoto() {
        if (!TextUtils.isEmpty(userid) && !"xx".equals(userid)) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // The new-task flag is needed because the start comes from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
