// Replaces XRecyclerView's RecyclerItemCallback; written from this project's callers (row clicks, empty by default).
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
