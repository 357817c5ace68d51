package xin.wenbo.fengwang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.R;

/**
 * Base of the app's screens: an XActivity with the header bar of view_header (back button and
 * title).
 */
public abstract class BaseXActivity<P extends XPresent> extends XActivity<P> {

    ImageView back_imgv;
    TextView title_texv;

    public void initHeader() {
        back_imgv = (ImageView) findViewById(R.id.back_imgv);
        title_texv = (TextView) findViewById(R.id.title_texv);
        back_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitle(String title) {
        title_texv.setText(title);
    }
}
