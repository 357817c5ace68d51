/*
 * Assigns the four widget fields of a UserList2Adapter.ViewHolder from a row view. unbind nulls
 * them again and also clears target, so a second unbind throws.
 */
package xin.wenbo.fengwang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import xin.wenbo.fengwang.R;

public class UserList2Adapter$ViewHolder_ViewBinding<T extends UserList2Adapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserList2Adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The avatar is looked up as a RoundedImageView, so the layout must hold that type or a
        // subclass under avatar_imgv. A missing or mismatched view fails in this constructor.
        target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", RoundedImageView.class);
        target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
        target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
        target.is_follows_btn = Utils.findRequiredViewAsType(source, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar_imgv = null;
        target.fans_texv = null;
        target.nickname_texv = null;
        target.is_follows_btn = null;

        // Clearing target last marks the binding as spent for the null check above.
        this.target = null;
    }
}
