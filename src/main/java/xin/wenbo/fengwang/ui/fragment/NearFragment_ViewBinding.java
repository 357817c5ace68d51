/*
 * Gives NearFragment its contentLayout and search_edit from the inflated view. Unbind clears both
 * and then target, so a second call hits the guard and throws.
 */
package xin.wenbo.fengwang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of NearFragment: its bound views and clicks.
 */
public class NearFragment_ViewBinding<T extends NearFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // Both lookups are required: if either id is missing, the constructor throws and no partial
    // binding is left in use.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.search_edit = null;

    this.target = null;
  }
}
