/*
 * Binds seven of HomeActivity's views from the source layout: the cursor image, the view pager,
 * and five clickable views (three buttons and two images). Each clickable view calls clickEvent
 * with itself as the argument. Each clickable view is also kept in its own private field, so
 * unbind can detach its listener after nulling the seven target fields. A missing or wrongly typed
 * view stops the constructor with an exception, leaving earlier fields already assigned.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

/**
 * ButterKnife 8.4.0 binding of HomeActivity: its bound views and clicks.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View view2131689701;

  private View view2131689702;

  private View view2131689703;

  private View view2131689704;

  private View view2131689705;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field named cursor is filled from the view with id cursor_btn. The description string
    // uses the field name, so an error points at cursor.
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor_btn, "field 'cursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'clickEvent'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    view2131689701 = view;
    // The listener captures the final constructor parameter target. It therefore keeps working,
    // and keeps the activity reachable, until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btn_recommend' and method 'clickEvent'");
    target.btn_recommend = Utils.castView(view, R.id.btn_recommend, "field 'btn_recommend'", Button.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_near, "field 'btn_near' and method 'clickEvent'");
    target.btn_near = Utils.castView(view, R.id.btn_near, "field 'btn_near'", Button.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The view pager is bound only as a field; no listener is attached to it.
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myviewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imv_add, "field 'imv_add' and method 'clickEvent'");
    target.imv_add = Utils.castView(view, R.id.imv_add, "field 'imv_add'", ImageView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_me, "field 'imv_me' and method 'clickEvent'");
    target.imv_me = Utils.castView(view, R.id.imv_me, "field 'imv_me'", ImageView.class);
    view2131689705 = view;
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

    target.cursor = null;
    target.btn_follow = null;
    target.btn_recommend = null;
    target.btn_near = null;
    target.myviewpager = null;
    target.imv_add = null;
    target.imv_me = null;

    // All five listeners are removed, so none of them can call clickEvent on an activity whose
    // view fields are now null.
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

    // Setting target to null last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
