/*
 * Connects MeInfoActivity's annotated fields to the views of a layout and routes clicks back to
 * it, following ButterKnife's Unbinder contract. The constructor looks up each view by id and
 * casts it into the matching field on target. For the five clickable views it installs a listener
 * that forwards to clickEvent. It keeps those five views so that unbind can later remove their
 * listeners and clear every reference, after which a second unbind call throws.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import xin.wenbo.fengwang.R;

public class MeInfoActivity_ViewBinding<T extends MeInfoActivity> implements Unbinder {
  protected T target;

  private View sexView;

  private View birthdayView;

  private View cityView;

  private View saveView;

  private View exitView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here with a message
   * naming the field.
   */
  @UiThread
  public MeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fields without click handlers are looked up and cast in a single call, and no view is kept
    // for them.
    target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", RoundedImageView.class);
    target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
    target.signature_edit = Utils.findRequiredViewAsType(source, R.id.signature_edit, "field 'signature_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_texv, "field 'sex_texv' and method 'clickEvent'");
    target.sex_texv = Utils.castView(view, R.id.sex_texv, "field 'sex_texv'", TextView.class);
    sexView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls clickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_texv, "field 'birthday_texv' and method 'clickEvent'");
    target.birthday_texv = Utils.castView(view, R.id.birthday_texv, "field 'birthday_texv'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_texv, "field 'city_texv' and method 'clickEvent'");
    target.city_texv = Utils.castView(view, R.id.city_texv, "field 'city_texv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The account label has no listener, so, like the edit fields, it needs no kept view.
    target.account_texv = Utils.findRequiredViewAsType(source, R.id.account_texv, "field 'account_texv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_texv, "field 'save_texv' and method 'clickEvent'");
    target.save_texv = Utils.castView(view, R.id.save_texv, "field 'save_texv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exit_btn' and method 'clickEvent'");
    target.exit_btn = Utils.castView(view, R.id.exit_btn, "field 'exit_btn'", Button.class);
    exitView = view;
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

    target.avatar_imgv = null;
    target.nickname_edit = null;
    target.signature_edit = null;
    target.sex_texv = null;
    target.birthday_texv = null;
    target.city_texv = null;
    target.account_texv = null;
    target.save_texv = null;
    target.exit_btn = null;

    // Listeners are removed through the kept views because target's fields are already null at
    // this point.
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // Cleared last, so any later unbind call fails the null check at the top and throws.
    this.target = null;
  }
}
