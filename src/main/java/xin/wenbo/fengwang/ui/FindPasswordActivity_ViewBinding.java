/*
 * Looks up each annotated view in FindPasswordActivity's layout and assigns it to the matching
 * field. submit_btn, code_btn and imgv_clear_input each get a debouncing click listener that
 * forwards to clickEvent. unbind reverses this: it nulls the seven view fields, removes the three
 * listeners and clears target, after which a second call throws.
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

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps a clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131689675;

  private View view2131689679;

  private View view2131689677;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing. castView then
    // checks that the view is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'clickEvent'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'clickEvent'");
    target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", Button.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Views that have no click handler are fetched and type-checked in a single call.
    target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgv_clear_input, "field 'imgv_clear_input' and method 'clickEvent'");
    target.imgv_clear_input = Utils.castView(view, R.id.imgv_clear_input, "field 'imgv_clear_input'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.imgv_show_password = Utils.findRequiredViewAsType(source, R.id.imgv_show_password, "field 'imgv_show_password'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is used to null the fields, and this.target is cleared only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submit_btn = null;
    target.code_btn = null;
    target.username_edit = null;
    target.password_edit = null;
    target.code_edit = null;
    target.imgv_clear_input = null;
    target.imgv_show_password = null;

    // Removing the listeners drops the references from the views back to target, so the views no
    // longer hold the activity after unbind.
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;

    this.target = null;
  }
}
