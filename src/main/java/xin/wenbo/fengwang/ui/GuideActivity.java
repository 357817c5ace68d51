package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import xin.wenbo.fengwang.R;

/**
 * First-run guide. Its start button marks "isfirst" so LoadingActivity skips the guide from then
 * on, and leads to LoginActivity.
 */
public class GuideActivity extends BaseXActivity {

    @OnClick({R.id.start_btn})
    public void clickEvent(View view) {
        SharedPref.getInstance(this).putInt("isfirst", 1);
        Router.newIntent(context).to(LoginActivity.class).launch();
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
}
