/*
 * Connects MeActivity to its profile layout. Eleven display views (avatar, name, sex, VIP,
 * counters, account, coin and signature) become fields. Four clickable containers become both
 * fields and click sources, and six more rows are click sources only. All ten click sources
 * forward to the single clickEvent method, each through its own debouncing listener. unbind nulls
 * the fifteen fields, then detaches the ten listeners held in the binder's private fields, and
 * throws if the binding was already cleared.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of MeActivity: its bound views and clicks.
 */
public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  private View view2131689702;

  private View view2131689703;

  private View view2131689704;

  private View view2131689705;

  private View view2131689706;

  private View view2131689707;

  private View view2131689708;

  private View view2131689709;

  private View view2131689710;

  /**
   * Views are looked up one by one, so a failure on a later id leaves the earlier fields already
   * assigned on target.
   */
  @UiThread
  public MeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // avatar_imgv must be a RoundedImageView; any other view type at that id makes the constructor
    // throw.
    target.avatar_imgv = Utils.findRequiredViewAsType(source, R.id.avatar_imgv, "field 'avatar_imgv'", RoundedImageView.class);
    target.nickname_texv = Utils.findRequiredViewAsType(source, R.id.nickname_texv, "field 'nickname_texv'", TextView.class);
    target.sex_imgv = Utils.findRequiredViewAsType(source, R.id.sex_imgv, "field 'sex_imgv'", ImageView.class);
    target.vip_expire_texv = Utils.findRequiredViewAsType(source, R.id.vip_expire_texv, "field 'vip_expire_texv'", TextView.class);
    target.vip_imgv = Utils.findRequiredViewAsType(source, R.id.vip_imgv, "field 'vip_imgv'", ImageView.class);
    target.my_follows_texv = Utils.findRequiredViewAsType(source, R.id.my_follows_texv, "field 'my_follows_texv'", TextView.class);
    target.my_fans_texv = Utils.findRequiredViewAsType(source, R.id.my_fans_texv, "field 'my_fans_texv'", TextView.class);
    target.my_comment_texv = Utils.findRequiredViewAsType(source, R.id.my_comment_texv, "field 'my_comment_texv'", TextView.class);
    target.account_texv = Utils.findRequiredViewAsType(source, R.id.account_texv, "field 'account_texv'", TextView.class);
    target.coin_texv = Utils.findRequiredViewAsType(source, R.id.coin_texv, "field 'coin_texv'", TextView.class);
    // These eleven views are display-only and get no listener.
    target.signature_texv = Utils.findRequiredViewAsType(source, R.id.signature_texv, "field 'signature_texv'", TextView.class);
    // From here, each of the four counter and info containers is fetched once as a View, cast to
    // LinearLayout for the field, and given a listener. A type mismatch therefore throws before
    // the listener is set.
    view = Utils.findRequiredView(source, R.id.my_follows_btn, "field 'my_follows_btn' and method 'clickEvent'");
    target.my_follows_btn = Utils.castView(view, R.id.my_follows_btn, "field 'my_follows_btn'", LinearLayout.class);
    view2131689701 = view;
    // Each listener captures the final parameter target, not the field, which is why unbind must
    // take it off the view explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fans_btn, "field 'my_fans_btn' and method 'clickEvent'");
    target.my_fans_btn = Utils.castView(view, R.id.my_fans_btn, "field 'my_fans_btn'", LinearLayout.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment_btn, "field 'my_comment_btn' and method 'clickEvent'");
    target.my_comment_btn = Utils.castView(view, R.id.my_comment_btn, "field 'my_comment_btn'", LinearLayout.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meinfo_lint, "field 'meinfo_lint' and method 'clickEvent'");
    target.meinfo_lint = Utils.castView(view, R.id.meinfo_lint, "field 'meinfo_lint'", LinearLayout.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The remaining six rows, from VIP to settings, exist only in the binder. MeActivity has no
    // field for them, so their description strings name only clickEvent.
    view = Utils.findRequiredView(source, R.id.vip_lint, "method 'clickEvent'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint, "method 'clickEvent'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_lint, "method 'clickEvent'");
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trail_lint, "method 'clickEvent'");
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_lint, "method 'clickEvent'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lint, "method 'clickEvent'");
    view2131689710 = view;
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
    // The check throws on a second call, since target is null once the first unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the activity's references to the fifteen views, so it no longer holds the old
    // view tree through them.
    target.avatar_imgv = null;
    target.nickname_texv = null;
    target.sex_imgv = null;
    target.vip_expire_texv = null;
    target.vip_imgv = null;
    target.my_follows_texv = null;
    target.my_fans_texv = null;
    target.my_comment_texv = null;
    target.account_texv = null;
    target.coin_texv = null;
    target.signature_texv = null;
    target.my_follows_btn = null;
    target.my_fans_btn = null;
    target.my_comment_btn = null;
    target.meinfo_lint = null;

    // All ten listeners are removed, including the six on rows that had no activity field, because
    // each still refers to the activity through target.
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
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;

    // Clearing target last arms the guard at the top of unbind.
    this.target = null;
  }
}
