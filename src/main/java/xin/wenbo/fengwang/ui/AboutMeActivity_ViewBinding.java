/*
 * Connects the law_relt view of an inflated AboutMeActivity layout to clickEvent through a
 * debouncing listener. unbind detaches that listener and drops both the view and the activity
 * references.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  protected T target;

  private View view2131689663;

  @UiThread
  public AboutMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks law_relt, so the
    // layout and the click annotation must stay in step.
    view = Utils.findRequiredView(source, R.id.law_relt, "method 'clickEvent'");
    view2131689663 = view;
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
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689663.setOnClickListener(null);
    view2131689663 = null;

    target = null;
  }
}
