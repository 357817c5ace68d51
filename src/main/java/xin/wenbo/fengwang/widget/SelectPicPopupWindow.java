/*
 * A full-width popup with two action buttons and a cancel button. The caller's listener handles
 * both actions and must tell them apart by view id, while cancel only closes the window.
 */
package xin.wenbo.fengwang.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import xin.wenbo.fengwang.R;

/**
 * 底部弹出的选择框：拍摄或从相册选择，取消关闭。
 * 包装 PopupWindow 而不继承它：android-all 中隐藏的 showAtLocation(IBinder, ...) 会让
 * showAtLocation(findViewById(...), ...) 的调用产生歧义
 */
public class SelectPicPopupWindow {

    private PopupWindow popupWindow;
    private Button btn_take_photo;
    private Button btn_pick_photo;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        View view = View.inflate(context, R.layout.popup_select_pic, null);
        btn_take_photo = (Button) view.findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) view.findViewById(R.id.btn_pick_photo);
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The last argument makes the window focusable, so it takes key input such as back while
        // it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background keeps only the layout's own visuals.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 选择头像时改为照片的文字
     */
    public void setPhotoText() {
        // Only the two labels change; the button ids, and so the caller's listener logic, stay the
        // same.
        btn_take_photo.setText("拍照");
        btn_pick_photo.setText("从相册选择");
    }

    /**
     * Delegates to the wrapped PopupWindow. The parent view supplies the window token, so it must
     * already be attached.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
