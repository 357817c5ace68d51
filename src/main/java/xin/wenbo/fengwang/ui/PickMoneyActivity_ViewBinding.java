/*
 * Connects PickMoneyActivity's annotated fields to views found in a source view and routes
 * submit-button clicks to its clickEvent. The constructor looks up the four required views, casts
 * them to Button or EditText, and sets a debouncing click listener on the submit button. unbind
 * reverses this by clearing the fields and the listener, and a second call throws.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class PickMoneyActivity_ViewBinding<T extends PickMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View submitBtnView;

  @UiThread
  public PickMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'clickEvent'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    // The debouncing listener ignores rapid repeat taps before calling the activity's clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.alipay_edit = Utils.findRequiredViewAsType(source, R.id.alipay_edit, "field 'alipay_edit'", EditText.class);
    target.wechatpay_edit = Utils.findRequiredViewAsType(source, R.id.wechatpay_edit, "field 'wechatpay_edit'", EditText.class);
    target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submit_btn = null;
    target.alipay_edit = null;
    target.wechatpay_edit = null;
    target.money_edit = null;

    // Removes the listener so the view no longer calls into the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
