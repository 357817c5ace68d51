/*
 * Attaches a debouncing click listener to each of the five agreement and policy rows in
 * LawActivity's layout, and each one forwards the tapped row to clickEvent. No row is stored on
 * the activity. The binder keeps the rows in five private fields only so unbind can take the
 * listeners off again. unbind throws if run twice, because target is null after the first call.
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
 * ButterKnife 8.4.0 binding of LawActivity: its bound views and clicks.
 */
public class LawActivity_ViewBinding<T extends LawActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  private View view2131689702;

  private View view2131689703;

  private View view2131689704;

  private View view2131689705;

  @UiThread
  public LawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, so a missing row fails with a message pointing at
    // clickEvent rather than at a field.
    view = Utils.findRequiredView(source, R.id.useragreement_relt, "method 'clickEvent'");
    view2131689701 = view;
    // Each row gets its own listener instance, but all five call the same method, so the View
    // argument is the only thing that tells the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipagreement_relt, "method 'clickEvent'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_relt, "method 'clickEvent'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lllegalreport_relt, "method 'clickEvent'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.managermeasures_relt, "method 'clickEvent'");
    view2131689705 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed because each one holds the activity through the captured target.
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;

    this.target = null;
  }
}
