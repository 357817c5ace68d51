/*
 * Collects free-text feedback, rejects empty input with a toast, and passes the text to
 * PFeedback.loadData. showData treats a result whose code is "0" as success: it shows thanks and
 * closes the screen. A null result or any other code shows a failure toast and leaves the screen
 * open.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.present.PFeedback;

public class FeedbackActivity extends BaseXActivity<PFeedback> {

    @BindView(R.id.content_edit)
    EditText content_edit;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    @OnClick({R.id.submit_btn})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.submit_btn:
                feedback();
                break;
        }
    }
    private void feedback(){
        // isEmpty is true for null or zero-length text, but text made only of spaces still passes.
        if(TextUtils.isEmpty(content_edit.getText())){
            getvDelegate().toastShort("反馈内容不能为空！");
            return;
        }
        getP().loadData(content_edit.getText().toString());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("意见反馈");
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public PFeedback newP() {
        return new PFeedback();
    }

    public void showError(String error) {
        getvDelegate().toastShort(error);
    }

    public void showData(BaseModel gankResults) {
        // The null check comes first, so getCode is never called on a missing result.
        if(gankResults==null || !"0".equals(gankResults.getCode())){
            getvDelegate().toastShort("提交失败");
            return;
        }
        getvDelegate().toastShort("提交成功！，感谢您的宝贵意见。");
        finish();
    }

}
