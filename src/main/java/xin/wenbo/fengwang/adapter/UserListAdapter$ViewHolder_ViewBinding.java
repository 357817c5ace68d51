/*
 * Fills and clears the four view fields of a UserListAdapter.ViewHolder. The constructor finds
 * each id under source and writes it into target. unbind sets the fields back to null before
 * dropping target.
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

public class UserListAdapter$ViewHolder_ViewBinding<T extends UserListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These are required lookups: a view that is absent from the row, or is not the listed
        // RoundedImageView, TextView or Button, fails here rather than later.
        target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", RoundedImageView.class);
        target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
        target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
        target.is_follows_btn = Utils.findRequiredViewAsType(source, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar_imgv = null;
        target.fans_texv = null;
        target.nickname_texv = null;
        target.is_follows_btn = null;

        this.target = null;
    }
}
