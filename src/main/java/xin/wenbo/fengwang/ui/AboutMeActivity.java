/*
 * Shows a static screen under the shared header and opens LawActivity when the law_relt view is
 * tapped. getLayoutId, newP and initData are overrides of BaseXActivity hooks, and the binding
 * class routes taps to clickEvent.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.present.PAboutMe;

public class AboutMeActivity extends BaseXActivity<PAboutMe>{

    @OnClick({R.id.law_relt})
    public void clickEvent(View view){
        // law_relt is the only id bound to this method, so any other id falls through and nothing
        // happens.
        switch (view.getId()){
            case R.id.law_relt:
                Router.newIntent(context).to(LawActivity.class).launch();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public PAboutMe newP() {
        return new PAboutMe();
    }

    public void showError(String error) {
        getvDelegate().toastShort(error);
    }
}
