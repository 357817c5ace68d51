/*
 * Finds LawDetailActivity's content text view in the source view tree, casts it to TextView and
 * assigns it to content_texv; a missing or differently typed view throws at once. unbind clears
 * the field and target, and a second call throws IllegalStateException.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of LawDetailActivity: its bound views and clicks.
 */
public class LawDetailActivity_ViewBinding<T extends LawDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LawDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content_texv = Utils.findRequiredViewAsType(source, R.id.content_texv, "field 'content_texv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_texv = null;

    this.target = null;
  }
}
