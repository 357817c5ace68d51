/*
 * Connects the seven child views of a comment list row to the fields of a
 * CommentListAdapter.ViewHolder, and later releases them. The constructor looks up each view by id
 * in the row view and casts it to the field's widget type. A view that is missing or of the wrong
 * type makes the lookup fail, and the field name is passed in for that error message. unbind
 * clears every field and then the stored holder, so each binding can be released only once.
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

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", ImageView.class);
        target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
        target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
        target.comment_texv = Utils.findRequiredViewAsType(source, R.id.comment_texv, "field 'comment_texv'", TextView.class);
        target.is_follows_btn = Utils.findRequiredViewAsType(source, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
        // report_btn is looked up as a TextView, matching the type declared for the field in the
        // holder, even though its id names a button.
        target.report_btn = Utils.findRequiredViewAsType(source, R.id.report_btn, "field 'report_btn'", TextView.class);
        target.time_texv = Utils.findRequiredViewAsType(source, R.id.time_texv, "field 'time_texv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing nothing.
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
