/*
 * Looks up the recharge screen's views and stores fourteen of them in target fields. Clicks from
 * eleven of those views all go to one method, clickEvent, which receives the tapped view and must
 * use it to tell the views apart. Each clickable view is also kept in its own private field, so
 * unbind can detach its listener after the target fields are gone. coin_texv, alipay_icon and
 * wxpay_icon are bound with no click. Unbind nulls the fields, removes the listeners and forgets
 * target, in that order, and throws if called again.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of RechargeActivity: its bound views and clicks.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; it doubles as the marker that the
   * binding is still live.
   */
  protected T target;

  /**
   * Holds the history_texv view for unbind, which clears target.history_texv before it removes
   * this view's listener.
   */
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

  private View view2131689711;

  /**
   * target is final because every anonymous listener below captures it and calls it directly. Each
   * listener reaches the activity until unbind removes it, whatever this.target holds.
   */
  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View. castView then checks its type, so the same object
    // serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.history_texv, "field 'history_texv' and method 'clickEvent'");
    target.history_texv = Utils.castView(view, R.id.history_texv, "field 'history_texv'", TextView.class);
    view2131689701 = view;
    // DebouncingOnClickListener ignores further clicks until the one it handled has cleared, so a
    // rapid double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_texv, "field 'explain_texv' and method 'clickEvent'");
    target.explain_texv = Utils.castView(view, R.id.explain_texv, "field 'explain_texv'", TextView.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The six recharge_lint rows share clickEvent. The handler only gets the tapped view p0 to
    // know which of them was chosen.
    view = Utils.findRequiredView(source, R.id.recharge_lint1, "field 'recharge_lint1' and method 'clickEvent'");
    target.recharge_lint1 = Utils.castView(view, R.id.recharge_lint1, "field 'recharge_lint1'", LinearLayout.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint2, "field 'recharge_lint2' and method 'clickEvent'");
    target.recharge_lint2 = Utils.castView(view, R.id.recharge_lint2, "field 'recharge_lint2'", LinearLayout.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint3, "field 'recharge_lint3' and method 'clickEvent'");
    target.recharge_lint3 = Utils.castView(view, R.id.recharge_lint3, "field 'recharge_lint3'", LinearLayout.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint4, "field 'recharge_lint4' and method 'clickEvent'");
    target.recharge_lint4 = Utils.castView(view, R.id.recharge_lint4, "field 'recharge_lint4'", LinearLayout.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint5, "field 'recharge_lint5' and method 'clickEvent'");
    target.recharge_lint5 = Utils.castView(view, R.id.recharge_lint5, "field 'recharge_lint5'", LinearLayout.class);
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lint6, "field 'recharge_lint6' and method 'clickEvent'");
    target.recharge_lint6 = Utils.castView(view, R.id.recharge_lint6, "field 'recharge_lint6'", LinearLayout.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // coin_texv takes no click binding, so it has no private view field, and unbind only nulls it.
    target.coin_texv = Utils.findRequiredViewAsType(source, R.id.coin_texv, "field 'coin_texv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_relt, "field 'alipay_relt' and method 'clickEvent'");
    target.alipay_relt = Utils.castView(view, R.id.alipay_relt, "field 'alipay_relt'", RelativeLayout.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The icons sit next to their clickable rows but are plain fields. Taps are forwarded only by
    // alipay_relt and wxpay_relt.
    target.alipay_icon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipay_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_relt, "field 'wxpay_relt' and method 'clickEvent'");
    target.wxpay_relt = Utils.castView(view, R.id.wxpay_relt, "field 'wxpay_relt'", RelativeLayout.class);
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.wxpay_icon = Utils.findRequiredViewAsType(source, R.id.wxpay_icon, "field 'wxpay_icon'", ImageView.class);
    // pay_btn must be a Button here. A different widget under this id makes castView fail when the
    // activity binds.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'clickEvent'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    view2131689711 = view;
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
    // Works on a local copy so the check and all the clears below use one reference.
    T target = this.target;
    // A second unbind finds target already null and throws, rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target fields are cleared first. The listener removal below works only because the
    // private view fields still hold the same views.
    target.history_texv = null;
    target.explain_texv = null;
    target.recharge_lint1 = null;
    target.recharge_lint2 = null;
    target.recharge_lint3 = null;
    target.recharge_lint4 = null;
    target.recharge_lint5 = null;
    target.recharge_lint6 = null;
    target.coin_texv = null;
    target.alipay_relt = null;
    target.alipay_icon = null;
    target.wxpay_relt = null;
    target.wxpay_icon = null;
    target.pay_btn = null;

    // Removing each listener drops the anonymous object that captured target, so the activity is
    // no longer reachable through these views.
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
    view2131689711.setOnClickListener(null);
    view2131689711 = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
