/*
 * Lists legal documents; tapping a row opens LawDetailActivity with a display title and a filename
 * extra that names the document to show.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.present.PLow;

public class LawActivity extends BaseXActivity<PLow> {

    @OnClick({R.id.useragreement_relt, R.id.vipagreement_relt, R.id.privacy_relt, R.id.lllegalreport_relt, R.id.managermeasures_relt})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.useragreement_relt:
                Router.newIntent(context).putString("title", "用户协议").putString("filename", "useragreement").to(LawDetailActivity.class).launch();
                break;
            case R.id.vipagreement_relt:
                Router.newIntent(context).putString("title", "会员协议").putString("filename", "vipagreement").to(LawDetailActivity.class).launch();
                break;
            case R.id.privacy_relt:
                Router.newIntent(context).putString("title", "隐私政策").putString("filename", "privacy").to(LawDetailActivity.class).launch();
                break;
            case R.id.lllegalreport_relt:
                Router.newIntent(context).putString("title", "违法不良信息举报").putString("filename", "Illegalreport").to(LawDetailActivity.class).launch();
                break;
            case R.id.managermeasures_relt:
                Router.newIntent(context).putString("title", "小蜜蜂职场社区管理办法").putString("filename", "managermeasures").to(LawDetailActivity.class).launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        // The screen title is set after initHeader has prepared the shared header.
        setTitle("法律条款");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law;
    }

    @Override
    public PLow newP() {
        return new PLow();
    }

    public void showError(String error) {
        // Shows the message as a short toast through the view delegate.
        getvDelegate().toastShort(error);
    }
}
