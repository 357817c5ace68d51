/*
 * Binds the seven widget fields of a SecondCommentListAdapter.ViewHolder to the views of one row,
 * and later clears them. The constructor looks up each id under source and writes the view
 * straight into the holder's fields. unbind then nulls those fields and the stored target, so it
 * must come after the constructor and can run only once.
 */
package xin.wenbo.fengwang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class SecondCommentListAdapter$ViewHolder_ViewBinding<T extends SecondCommentListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. It becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public SecondCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is ButterKnife's required variant, so a row layout that lacks one of these
        // ids fails here instead of leaving a null field.
        target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", ImageView.class);
        target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
        target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
        target.comment_texv = Utils.findRequiredViewAsType(source, R.id.comment_texv, "field 'comment_texv'", TextView.class);
        target.is_follows_btn = Utils.findRequiredViewAsType(source, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
        // report_btn is looked up as a TextView, so the view under that id only has to be a
        // TextView or a subclass.
        target.report_btn = Utils.findRequiredViewAsType(source, R.id.report_btn, "field 'report_btn'", TextView.class);
        target.time_texv = Utils.findRequiredViewAsType(source, R.id.time_texv, "field 'time_texv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar_imgv = null;
        target.fans_texv = null;
        target.nickname_texv = null;
        target.comment_texv = null;
        target.is_follows_btn = null;
        target.report_btn = null;
        target.time_texv = null;

        this.target = null;
    }
}
