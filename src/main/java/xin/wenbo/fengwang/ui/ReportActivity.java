/*
 * Report screen: reads the text, target_id and type extras from the intent and shows the text. On
 * submit it joins the checked radio button's label to the text and sends the result, target_id and
 * type to the PReport presenter. showData closes the screen when the response code is "0" and
 * shows a failure message otherwise; showError shows the error message.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.shihao.library.XRadioGroup;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.present.PReport;

public class ReportActivity extends BaseXActivity<PReport> {

    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.text_texv)
    TextView text_texv;
    String text;
    String target_id;
    String type;

    @BindView(R.id.xRadioGroup)
    XRadioGroup xRadioGroup;
    @OnClick({
            R.id.submit_btn
    })
    public void clickEvent(View view){
        switch (view.getId()) {
            case R.id.submit_btn:
                report();
                break;
        }
    }

    private void report() {
        // Finds the checked button by the id that the group reports.
        RadioButton selectbtn=(RadioButton)findViewById(xRadioGroup.getCheckedRadioButtonId());
        System.out.println("selectbtn.getText():"+selectbtn.getText());

        // The reason sent is "label-text", so a label "A" and a text "B" give "A-B".
        getP().loadData(selectbtn.getText()+"-"+text,target_id,type);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("举报");

        text=getIntent().getStringExtra("text");
        target_id=getIntent().getStringExtra("target_id");
        type=getIntent().getStringExtra("type");
        text_texv.setText(text);

        xRadioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                // Only logs the new choice; report reads the group again when the user submits.
                Log.d("TAG", checkedId + "is checked");
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public PReport newP() {
        return new PReport();
    }


    public void showError(String errorMsg) {
        getvDelegate().toastShort(errorMsg);
    }

    public void showData(BaseModel gankResults) {

        // Success needs a non-null response whose code is exactly "0"; any other result keeps the
        // screen open so the user can try again.
        if(gankResults!=null&& "0".equals(gankResults.getCode())){
            getvDelegate().toastShort("举报成功！，我们将审核举报内容。");
            finish();
        }else{

            getvDelegate().toastShort("提交失败");
        }

    }


}
