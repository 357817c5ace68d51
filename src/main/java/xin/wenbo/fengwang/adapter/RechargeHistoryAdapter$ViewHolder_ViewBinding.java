/*
 * Looks up the three text views of a recharge history row by id and stores them in a
 * RechargeHistoryAdapter.ViewHolder; each view is required and cast to TextView. unbind nulls
 * those fields and then the stored holder, so each binding can be released only once.
 */
package xin.wenbo.fengwang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xin.wenbo.fengwang.R;

public class RechargeHistoryAdapter$ViewHolder_ViewBinding<T extends RechargeHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RechargeHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.discription_texv = Utils.findRequiredViewAsType(source, R.id.discription_texv, "field 'discription_texv'", TextView.class);
        target.num_texv = Utils.findRequiredViewAsType(source, R.id.num_texv, "field 'num_texv'", TextView.class);
        target.create_time_texv = Utils.findRequiredViewAsType(source, R.id.create_time_texv, "field 'create_time_texv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.discription_texv = null;
        target.num_texv = null;
        target.create_time_texv = null;

        this.target = null;
    }
}
