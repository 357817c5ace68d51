// Replaces XDroidMvp's ApiSubscriber; written from this project's callers: any error becomes a NetError for onFail.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        onFail(NetError.of(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
