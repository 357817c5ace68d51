/*
 * Binds the membership purchase screen. Three payment rows, wxpay, alipay and mifeng, each get an
 * icon field and a clickable row field. Four buttons, buy1, buy3, buy6 and buy12, bind only a
 * click. All seven clicks go to clickEvent with the tapped view, which is how the handler tells
 * the payment choice from the buy buttons. Unbind nulls the six fields, removes all seven
 * listeners and forgets target.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of VipActivity: its bound views and clicks.
 */
public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  /**
   * Live until unbind nulls it; its null state is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Keeps the wxpay_relt view so unbind can remove its listener after target.wxpay_relt is
   * cleared.
   */
  private View view2131689701;

  private View view2131689702;

  private View view2131689703;

  private View view2131689704;

  private View view2131689705;

  private View view2131689706;

  private View view2131689707;

  /**
   * target is final because every listener captures it and forwards taps to target.clickEvent.
   */
  @UiThread
  public VipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icons take no listener, so only their rows respond to taps.
    target.wxpay_icon = Utils.findRequiredViewAsType(source, R.id.wxpay_icon, "field 'wxpay_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_relt, "field 'wxpay_relt' and method 'clickEvent'");
    target.wxpay_relt = Utils.castView(view, R.id.wxpay_relt, "field 'wxpay_relt'", RelativeLayout.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.alipay_icon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipay_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_relt, "field 'alipay_relt' and method 'clickEvent'");
    target.alipay_relt = Utils.castView(view, R.id.alipay_relt, "field 'alipay_relt'", RelativeLayout.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mifeng_icon = Utils.findRequiredViewAsType(source, R.id.mifeng_icon, "field 'mifeng_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mifeng_relt, "field 'mifeng_relt' and method 'clickEvent'");
    target.mifeng_relt = Utils.castView(view, R.id.mifeng_relt, "field 'mifeng_relt'", RelativeLayout.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The buy buttons bind no field in the target. The private field is the only reference kept,
    // and it is used solely to detach the listener.
    view = Utils.findRequiredView(source, R.id.buy1_btn, "method 'clickEvent'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy3_btn, "method 'clickEvent'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy6_btn, "method 'clickEvent'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy12_btn, "method 'clickEvent'");
    view2131689707 = view;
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
    // Rejects a repeated unbind, because target is null once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wxpay_icon = null;
    target.wxpay_relt = null;
    target.alipay_icon = null;
    target.alipay_relt = null;
    target.mifeng_icon = null;
    target.mifeng_relt = null;

    // Each listener holds the captured target, so clearing all seven lets the activity be freed
    // from its views.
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

    this.target = null;
  }
}
