/*
 * Shows a splash image for three seconds, then routes by stored values: a first launch goes to the
 * guide, otherwise the stored city and user id are copied into App and the user goes home when an
 * id is present or to login when not. The delayed routing is cancelled if the screen is destroyed
 * first.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.umeng.analytics.MobclickAgent;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;

public class LoadingActivity extends BaseXActivity {

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    /**
     * The delayed start of the next screen; removed when this screen is destroyed first.
     */
    Runnable next;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The delay is 3000 ms, and the runnable is kept in next so onDestroy can remove it.
        imgv_loading.postDelayed(next = new Runnable() {
            @Override
            public void run() {
                int isfirst = SharedPref.getInstance(LoadingActivity.this).getInt("isfirst", 0);
                // A stored isfirst of 0, or no stored value at all, counts as a first launch.
                if (isfirst > 0) {
                    App.city = SharedPref.getInstance(LoadingActivity.this).getString("city", "上海");
                    App.userid = SharedPref.getInstance(LoadingActivity.this).getString("userid", "");
                    // An empty id or the literal "xx" is treated as logged out.
                    if (!TextUtils.isEmpty(App.userid) && !"xx".equals(App.userid)) {
                        Router.newIntent(context).to(HomeActivity.class).launch();
                    } else {
                        Router.newIntent(context).to(LoginActivity.class).launch();
                    }
                    // Each branch finishes this screen so back navigation does not return to the
                    // splash.
                    finish();
                } else {
                    Router.newIntent(context).to(GuideActivity.class).launch();
                    finish();
                }
            }
        }, 3000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session timing follows the visible lifetime through these resume and pause
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super so a pending route never starts a screen after this one is gone.
        imgv_loading.removeCallbacks(next);
        super.onDestroy();
    }
}
