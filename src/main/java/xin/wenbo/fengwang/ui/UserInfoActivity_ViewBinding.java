/*
 * Attaches UserInfoActivity's annotated fields to views found in a source view, and routes clicks
 * on the follow button and the three tab buttons to clickEvent. The constructor looks up each
 * required id and casts it to the field's type. It also keeps the four clickable views in its own
 * fields, so unbind can detach their listeners even after the activity's fields are cleared.
 * unbind nulls every field and the target; a second call throws IllegalStateException.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View view2131689770;

  private View view2131689787;

  private View view2131689788;

  private View view2131689789;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the source view or has a
    // different view type.
    target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", ImageView.class);
    target.vip_imgv = Utils.findRequiredViewAsType(source, R.id.vip_imgv, "field 'vip_imgv'", ImageView.class);
    target.sex_imgv = Utils.findRequiredViewAsType(source, R.id.sex_imgv, "field 'sex_imgv'", ImageView.class);
    target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
    target.account_texv = Utils.findRequiredViewAsType(source, R.id.account_texv, "field 'account_texv'", TextView.class);
    target.city_texv = Utils.findRequiredViewAsType(source, R.id.city_texv, "field 'city_texv'", TextView.class);
    target.follows_texv = Utils.findRequiredViewAsType(source, R.id.follows_texv, "field 'follows_texv'", TextView.class);
    target.fans_texv = Utils.findRequiredViewAsType(source, R.id.fans_texv, "field 'fans_texv'", TextView.class);
    target.signature_texv = Utils.findRequiredViewAsType(source, R.id.signature_texv, "field 'signature_texv'", TextView.class);
    // Lookup and cast are separate steps here because the same view both fills a field and
    // receives a click listener. The description string names both so that a failure message
    // points at each.
    view = Utils.findRequiredView(source, R.id.is_follows_btn, "field 'is_follows_btn' and method 'clickEvent'");
    target.is_follows_btn = Utils.castView(view, R.id.is_follows_btn, "field 'is_follows_btn'", Button.class);
    view2131689770 = view;
    // The debouncing listener ignores further clicks on bound views until the step it posts after
    // a handled click has run, so a quick double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_works, "field 'btn_works' and method 'clickEvent'");
    target.btn_works = Utils.castView(view, R.id.btn_works, "field 'btn_works'", Button.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collections, "field 'btn_collections' and method 'clickEvent'");
    target.btn_collections = Utils.castView(view, R.id.btn_collections, "field 'btn_collections'", Button.class);
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follows, "field 'btn_follows' and method 'clickEvent'");
    target.btn_follows = Utils.castView(view, R.id.btn_follows, "field 'btn_follows'", Button.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myviewpager'", ViewPager.class);
    // The field is named cursor while its layout id is cursor_btn.
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor_btn, "field 'cursor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar_imgv = null;
    target.vip_imgv = null;
    target.sex_imgv = null;
    target.nickname_texv = null;
    target.account_texv = null;
    target.city_texv = null;
    target.follows_texv = null;
    target.fans_texv = null;
    target.signature_texv = null;
    target.is_follows_btn = null;
    target.btn_works = null;
    target.btn_collections = null;
    target.btn_follows = null;
    target.myviewpager = null;
    target.cursor = null;

    // Listeners are removed through the views stored here, since the activity's fields were nulled
    // just above.
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;

    // Clearing target last drops the reference to the activity and makes any later unbind call
    // throw.
    this.target = null;
  }
}
