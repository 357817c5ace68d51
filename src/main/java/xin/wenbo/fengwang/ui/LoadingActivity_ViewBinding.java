/*
 * Finds LoadingActivity's loading image in the source view tree, casts it to ImageView and assigns
 * it to imgv_loading; a missing or differently typed view throws at once. unbind clears the field
 * and target, and a second call throws IllegalStateException.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of LoadingActivity: its bound views and clicks.
 */
public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgv_loading = null;

    this.target = null;
  }
}
