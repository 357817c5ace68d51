/*
 * Wires the fragment's contentLayout view from the inflated layout and releases it again. The
 * constructor binds it, and unbind clears it and sets target to null, so a second unbind throws.
 */
package xin.wenbo.fengwang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of UserWorksFragment: its bound views and clicks.
 */
public class UserWorksFragment_ViewBinding<T extends UserWorksFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserWorksFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no contentLayout view or that view is not an
    // XRecyclerContentLayout, so a layout change fails at bind time rather than later.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
