/*
 * Runs the settings screen. clickEvent routes taps on the rows listed in its annotation to other
 * screens, a local cache clear or a version toast. initData restores the push switch from the
 * "ispush" preference and then keeps that preference and the Umeng PushAgent in step with each
 * toggle. Finally it builds the about dialog through initAbout.
 */
package xin.wenbo.fengwang.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import org.litepal.LitePal;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.present.PSetting;
import xin.wenbo.fengwang.util.APKVersionCodeUtils;

public class SettingActivity extends BaseXActivity<PSetting> {
    @BindView(R.id.checkversion_relt)
    RelativeLayout checkversion_relt;
    @BindView(R.id.drawableSwitch)
    Switch drawableSwitch;

    @OnClick({R.id.abort_relt, R.id.checkversion_relt, R.id.faceback_relt, R.id.clear_relt,R.id.pickmoney_relt})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.pickmoney_relt:
                Router.newIntent(context).to(PickMoneyActivity.class).launch();
                break;
            case R.id.clear_relt:
                // Removes ApiVedioListEntity records kept in the local LitePal database and
                // confirms with a toast; no other stored data is touched here.
                LitePal.deleteAll(ApiVedioListEntity.class, "");
                getvDelegate().toastShort("本地缓存已经清理");
                break;
            case R.id.faceback_relt:
                openFeedback();
                break;
            case R.id.abort_relt:
                Router.newIntent(context).to(AboutMeActivity.class).launch();
                break;
            case R.id.checkversion_relt:
                // Shows "当前版本：" followed by the version name from APKVersionCodeUtils.
                getvDelegate().toastShort("当前版本：" + APKVersionCodeUtils.getVerName(this));
                break;
            default:
                break;
        }
    }

    /**
     * Built by initAbout during initData. The dismiss handler reads this field, so it must be
     * assigned before the OK text can be clicked.
     */
    AlertDialog aboutDialog;

    private void initAbout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent, because the builder attaches the view to the dialog itself.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about, null);
        TextView dialog_ok_texv = (TextView) dialogView.findViewById(R.id.dialog_ok_texv);
        dialog_ok_texv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutDialog.dismiss();
            }
        });
        dialog_ok_texv.setText("我知道了");
        builder.setView(dialogView);
        aboutDialog = builder.create();
    }


    /**
     * 打开意见反馈页面
     */
    private void openFeedback() {
        Router.newIntent(context).to(FeedbackActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("设置");
        // With no stored value the switch starts on, because the default here is true.
        boolean ispush = SharedPref.getInstance(this).getBoolean("ispush", true);
        drawableSwitch.setChecked(ispush);
        // The listener is attached after setChecked, so restoring the saved state neither fires it
        // nor calls the push agent.
        drawableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The preference is saved first, whatever the enable callback later reports.
                    SharedPref.getInstance(SettingActivity.this).putBoolean("ispush", true);
                    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                    mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            System.out.println("打开了。。");
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    // Turning push off mirrors the on branch with disable, and only the success
                    // callback logs anything.
                    SharedPref.getInstance(SettingActivity.this).putBoolean("ispush", false);
                    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            System.out.println("关闭了。。");
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
            }
        });
        initAbout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public PSetting newP() {
        return new PSetting();
    }

    /**
     * Takes error text and shows it as a short toast, with no further handling.
     */
    public void showError(String error) {
        getvDelegate().toastShort(error);
    }
}
