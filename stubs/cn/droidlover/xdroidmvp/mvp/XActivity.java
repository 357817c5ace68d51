// Replaces XDroidMvp's XActivity; written from this project's callers, on rxlifecycle2's RxAppCompatActivity.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

/**
 * Unlike XDroidMvp's XActivity, which detaches the presenter in onDestroy, this stub keeps it
 * attached after the screen is destroyed.
 */
public abstract class XActivity<P extends XPresent> extends RxAppCompatActivity {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /** A screen without a presenter keeps this default. */
    public P newP() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) vDelegate = new VDelegate(this);
        return vDelegate;
    }
}
