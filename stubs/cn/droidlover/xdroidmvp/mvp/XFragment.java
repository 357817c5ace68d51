// Replaces XDroidMvp's XFragment; written from this project's callers, on rxlifecycle2's support RxFragment.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

/**
 * Unlike XDroidMvp's XFragment, which detaches the presenter in onDestroy, this stub keeps it
 * attached after the page is destroyed.
 */
public abstract class XFragment<P extends XPresent> extends RxFragment {
    protected Activity context;
    private P p;

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context = (Activity) c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }
}
