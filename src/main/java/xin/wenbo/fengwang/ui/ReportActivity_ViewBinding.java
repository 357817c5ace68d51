/*
 * Connects a ReportActivity to its layout. The constructor finds the submit button, a text view
 * and an XRadioGroup inside the given source view, stores them on the activity's fields, and
 * routes submit clicks to clickEvent. unbind reverses this once, clearing the fields and the
 * listener.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.shihao.library.XRadioGroup;

import xin.wenbo.fengwang.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View view2131689675;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'clickEvent'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    // Kept so that unbind can later detach the click listener from this exact view.
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.text_texv = Utils.findRequiredViewAsType(source, R.id.text_texv, "field 'text_texv'", TextView.class);
    target.xRadioGroup = Utils.findRequiredViewAsType(source, R.id.xRadioGroup, "field 'xRadioGroup'", XRadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submit_btn = null;
    target.text_texv = null;
    target.xRadioGroup = null;

    view2131689675.setOnClickListener(null);
    view2131689675 = null;

    this.target = null;
  }
}
