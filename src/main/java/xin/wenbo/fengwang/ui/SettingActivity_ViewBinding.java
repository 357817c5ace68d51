/*
 * Binds the settings screen. checkversion_relt and drawableSwitch go into target fields, and five
 * rows send their clicks to clickEvent with the tapped view. abort_relt, faceback_relt, clear_relt
 * and pickmoney_relt get listeners but no target field, so the private view fields are the only
 * references kept to them. drawableSwitch gets no listener here. Unbind clears the two target
 * fields, then the five listeners, then target itself.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of SettingActivity: its bound views and clicks.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds checkversion_relt for listener removal in unbind, after target's copy has been nulled.
   */
  private View view2131689701;

  private View view2131689702;

  private View view2131689703;

  private View view2131689704;

  private View view2131689705;

  /**
   * target is final so the five anonymous listeners can capture it. Each tap calls
   * target.clickEvent with the view that was tapped.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkversion_relt, "field 'checkversion_relt' and method 'clickEvent'");
    target.checkversion_relt = Utils.castView(view, R.id.checkversion_relt, "field 'checkversion_relt'", RelativeLayout.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Bound as a field only, so this switch's state is not reported through clickEvent.
    target.drawableSwitch = Utils.findRequiredViewAsType(source, R.id.drawableSwitch, "field 'drawableSwitch'", Switch.class);
    // The message names only the method because abort_relt has no field in the target. The private
    // field below is its sole holder for unbind.
    view = Utils.findRequiredView(source, R.id.abort_relt, "method 'clickEvent'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceback_relt, "method 'clickEvent'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_relt, "method 'clickEvent'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickmoney_relt, "method 'clickEvent'");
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
    T target = this.target;
    // Throws on a repeated unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkversion_relt = null;
    target.drawableSwitch = null;

    // All five listeners are removed, including those on rows with no target field. Otherwise
    // those views would keep the captured target alive.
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
