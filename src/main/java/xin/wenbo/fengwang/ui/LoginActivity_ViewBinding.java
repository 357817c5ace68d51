/*
 * Binds LoginActivity's login button and two edit texts, and routes taps on the login button and
 * on the register and find-password texts to clickEvent. The login button is looked up once and
 * serves both as a field and as a listener host. The two texts only get listeners and no field.
 * unbind nulls the three fields, detaches all three listeners and clears target, and throws if
 * called twice.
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

/**
 * ButterKnife 8.4.0 binding of LoginActivity: its bound views and clicks.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  private View view2131689703;

  private View view2131689704;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'clickEvent'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The edit texts get no listener; the activity only reads their text.
    target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    // Only the method appears in the description, since regist_texv is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.regist_texv, "method 'clickEvent'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpassword_texv, "method 'clickEvent'");
    view2131689704 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_btn = null;
    target.username_edit = null;
    target.password_edit = null;

    // Detaching matters because each listener captured target and would otherwise keep calling
    // clickEvent after unbind.
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;

    this.target = null;
  }
}
