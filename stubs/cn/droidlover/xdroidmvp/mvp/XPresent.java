// Replaces XDroidMvp's XPresent; written from this project's callers. The view is kept untyped, so a
// presenter typed for another screen (PSetting, PLowDetail) still attaches; getV() casts on use.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private Object v;

    public void attachV(V view) {
        v = view;
    }

    @SuppressWarnings("unchecked")
    public V getV() {
        return (V) v;
    }
}
