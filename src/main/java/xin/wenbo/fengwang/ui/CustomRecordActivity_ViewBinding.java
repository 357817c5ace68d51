/*
 * Finds CustomRecordActivity's surface view and record button in the source view tree, assigns
 * them to its fields, and routes button taps to clickEvent; unbind undoes all of this. The
 * listener holds the constructor's target, not the field. So unbind must detach it as well as null
 * the fields, or taps after unbinding would still reach the activity.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of CustomRecordActivity: its bound views and clicks.
 */
public class CustomRecordActivity_ViewBinding<T extends CustomRecordActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  @UiThread
  public CustomRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'record_btn' and method 'clickEvent'");
    target.record_btn = Utils.castView(view, R.id.record_btn, "field 'record_btn'", Button.class);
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
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surface_view = null;
    target.record_btn = null;

    view2131689701.setOnClickListener(null);
    view2131689701 = null;

    this.target = null;
  }
}
