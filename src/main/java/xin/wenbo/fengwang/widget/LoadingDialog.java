/*
 * A title-less dialog showing a spinning image above a line of text. It is built entirely in the
 * constructor, so showing it needs no further setup.
 */
package xin.wenbo.fengwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import xin.wenbo.fengwang.R;

/**
 * 加载中对话框：旋转的图片和提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text, int imageRes) {
        super(context);
        // This must come before setContentView, because a window's features are fixed once its
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.loading_imgv);
        imageView.setImageResource(imageRes);
        // Spins the image around its own center, one full turn every 1000 ms at constant speed,
        // repeating without end.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
        ((TextView) view.findViewById(R.id.loading_texv)).setText(text);
        setContentView(view);
        // A transparent window background leaves only the inflated layout visible, without the
        // dialog's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
