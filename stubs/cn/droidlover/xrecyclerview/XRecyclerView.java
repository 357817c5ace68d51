// Replaces the XRecyclerView library's XRecyclerView; written from this project's callers: a RecyclerView
// with header views, a load-more footer shown while a page loads, and paging by setPage(page, total).
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = -1000;
    private static final int TYPE_HEADER = -2000;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private final List<View> headers = new ArrayList<>();
    private final Wrapper wrapper = new Wrapper();
    private Adapter inner;
    private View footer;
    private OnRefreshAndLoadMoreListener listener;
    private int page = 1;
    private int total = 1;
    private boolean loadingMore;
    XRecyclerContentLayout owner;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    /** Headers and the footer take a whole row of a grid; item spans keep the caller's lookup. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup items = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int k = position - headers.size();
                    return k < 0 || k >= innerCount() ? grid.getSpanCount() : items.getSpanSize(k);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        inner.registerAdapterDataObserver(observer);
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void loadMoreFooterView(View view) {
        footer = view;
        footer.setVisibility(GONE);
        wrapper.notifyDataSetChanged();
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** A page arrived: more load while page < total; the footer hides and any refresh ends. */
    public void setPage(int page, int total) {
        this.page = page;
        this.total = total;
        endLoadMore();
        if (owner != null) owner.pageLoaded();
    }

    /** A page arrived or failed: the footer hides and the next scroll to the end may load again. */
    void endLoadMore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    void refresh() {
        if (listener != null) listener.onRefresh();
    }

    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || page >= total || innerCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last < headers.size() + innerCount() - 1) return;
        loadingMore = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        listener.onLoadMore(page + 1);
    }

    private class Wrapper extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + (footer == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            int k = position - headers.size();
            if (k < 0) return TYPE_HEADER - position;
            return k < innerCount() ? inner.getItemViewType(k) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER && viewType > TYPE_HEADER - headers.size() && viewType <= TYPE_HEADER) {
                return fixed(headers.get(TYPE_HEADER - viewType));
            }
            return viewType == TYPE_FOOTER ? fixed(footer) : inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder fixed(View view) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int k = position - headers.size();
            if (k >= 0 && k < innerCount()) inner.onBindViewHolder(holder, k);
        }
    }
}
