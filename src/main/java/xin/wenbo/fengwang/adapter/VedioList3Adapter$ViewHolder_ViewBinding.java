/*
 * Assigns the five view fields of a VedioList3Adapter.ViewHolder by id from its item view, and
 * unbind clears them again. The stored target doubles as a guard: unbind nulls it, so a second
 * call throws instead of clearing twice.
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

public class VedioList3Adapter$ViewHolder_ViewBinding<T extends VedioList3Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VedioList3Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, raises an exception naming the field, so these ids
    // must exist in the row layout.
    target.pic_imgv = Utils.findRequiredViewAsType(source, R.id.pic_imgv, "field 'pic_imgv'", ImageView.class);
    target.plays_texv = Utils.findRequiredViewAsType(source, R.id.plays_texv, "field 'plays_texv'", TextView.class);
    target.comments_texv = Utils.findRequiredViewAsType(source, R.id.comments_texv, "field 'comments_texv'", TextView.class);
    target.title_texv = Utils.findRequiredViewAsType(source, R.id.title_texv, "field 'title_texv'", TextView.class);
    target.coin_texv = Utils.findRequiredViewAsType(source, R.id.coin_texv, "field 'coin_texv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic_imgv = null;
    target.plays_texv = null;
    target.comments_texv = null;
    target.title_texv = null;
    target.coin_texv = null;

    this.target = null;
  }
}
