/*
 * Binds a SecondCommentActivity to its views. The constructor finds each required view in source,
 * assigns it to the matching activity field, and gives the comment text a click listener that
 * forwards to clickEvent. unbind may run only once; it nulls those fields, removes that listener
 * and drops the target.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import xin.wenbo.fengwang.R;

public class SecondCommentActivity_ViewBinding<T extends SecondCommentActivity> implements Unbinder {
  protected T target;

  private View view2131689771;

  @UiThread
  public SecondCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type, so the layout and these fields must stay in step.
    target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", ImageView.class);
    target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
    target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_texv, "field 'comment_texv' and method 'clickEvent'");
    target.comment_texv = Utils.castView(view, R.id.comment_texv, "field 'comment_texv'", TextView.class);
    view2131689771 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.is_follows_btn = Utils.findRequiredViewAsType(source, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar_imgv = null;
    target.fans_texv = null;
    target.nickname_texv = null;
    target.comment_texv = null;
    target.is_follows_btn = null;
    target.comment_edit = null;
    target.contentLayout = null;

    // Detaching the listener releases the anonymous class, which holds the final target reference.
    view2131689771.setOnClickListener(null);
    view2131689771 = null;

    this.target = null;
  }
}
