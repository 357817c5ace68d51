/*
 * Connects the guide's start button to GuideActivity.clickEvent. No view field is assigned on the
 * activity, so the button is kept only in view2131689701, where unbind can find it to detach its
 * listener.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of GuideActivity: its bound views and clicks.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'clickEvent'");
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is taken, because no activity field needs clearing. The check reads
    // the field directly and throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689701.setOnClickListener(null);
    view2131689701 = null;

    this.target = null;
  }
}
