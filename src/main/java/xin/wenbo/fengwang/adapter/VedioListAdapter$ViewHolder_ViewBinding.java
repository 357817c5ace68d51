/*
 * Assigns the six view fields of a VedioListAdapter.ViewHolder by id from its item view, including
 * time_texv, and clears them in unbind. Clearing the target as the last step makes any later
 * unbind call throw.
 */
package xin.wenbo.fengwang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class VedioListAdapter$ViewHolder_ViewBinding<T extends VedioListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VedioListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup raises an exception naming the field if the id is absent or the view has another
    // type.
    target.pic_imgv = Utils.findRequiredViewAsType(source, R.id.pic_imgv, "field 'pic_imgv'", ImageView.class);
    target.plays_texv = Utils.findRequiredViewAsType(source, R.id.plays_texv, "field 'plays_texv'", TextView.class);
    target.comments_texv = Utils.findRequiredViewAsType(source, R.id.comments_texv, "field 'comments_texv'", TextView.class);
    target.time_texv = Utils.findRequiredViewAsType(source, R.id.time_texv, "field 'time_texv'", TextView.class);
    target.title_texv = Utils.findRequiredViewAsType(source, R.id.title_texv, "field 'title_texv'", TextView.class);
    target.coin_texv = Utils.findRequiredViewAsType(source, R.id.coin_texv, "field 'coin_texv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views reachable after unbinding.
    target.pic_imgv = null;
    target.plays_texv = null;
    target.comments_texv = null;
    target.time_texv = null;
    target.title_texv = null;
    target.coin_texv = null;

    this.target = null;
  }
}
