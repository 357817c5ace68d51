/*
 * Connects RegistActivity's view fields to the views with matching ids in source, and routes
 * clicks on the register button, code button and clear icon to its clickEvent. Each of these three
 * views is kept so that unbind can detach its listener. unbind sets the target's fields and the
 * kept views to null, and it throws if called a second time.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  private View registBtnView;

  private View codeBtnView;

  private View clearInputView;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up when binding happens and not later on use.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'clickEvent'");
    target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", Button.class);
    // Kept only so that unbind can remove this click listener.
    registBtnView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled, then calls clickEvent with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'clickEvent'");
    target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgv_clear_input, "field 'imgv_clear_input' and method 'clickEvent'");
    target.imgv_clear_input = Utils.castView(view, R.id.imgv_clear_input, "field 'imgv_clear_input'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Bound with no click listener, because RegistActivity.initData gives this icon its own touch
    // listener.
    target.imgv_show_password = Utils.findRequiredViewAsType(source, R.id.imgv_show_password, "field 'imgv_show_password'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.register_btn = null;
    target.code_btn = null;
    target.username_edit = null;
    target.password_edit = null;
    target.code_edit = null;
    target.imgv_clear_input = null;
    target.imgv_show_password = null;

    // Removing the listeners stops the views from keeping the activity referenced through the
    // click callbacks.
    registBtnView.setOnClickListener(null);
    registBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;

    this.target = null;
  }
}
