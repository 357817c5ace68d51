// Replaces the XRecyclerView library's XRecyclerContentLayout; written from this project's callers: the list in
// a SwipeRefreshLayout, with loading, error and empty views laid over it.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XRecyclerContentLayout extends FrameLayout {
    private final XRecyclerView recyclerView;
    private final SwipeRefreshLayout swipe;
    private View loadingView;
    private View errorView;
    private View emptyView;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        recyclerView.owner = this;
        swipe = new SwipeRefreshLayout(context) {
            // Inside a scrolling parent (no exact height) it takes the height of the whole list.
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                int mode = MeasureSpec.getMode(heightSpec);
                if (mode != MeasureSpec.EXACTLY) {
                    recyclerView.measure(widthSpec, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, mode) : heightSpec);
                    heightSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        swipe.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        swipe.setOnRefreshListener(recyclerView::refresh);
        addView(swipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The loading view shows until the first page arrives. */
    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
        show(loadingView);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
        errorView.setVisibility(GONE);
    }

    /** A page failed to load: any refresh or load-more ends and the error view shows; a refresh retries. */
    public void showError() {
        recyclerView.endLoadMore();
        swipe.setRefreshing(false);
        show(errorView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            text.setText("暂无数据");
            text.setGravity(Gravity.CENTER);
            emptyView = replace(null, text);
        }
        show(emptyView);
    }

    void pageLoaded() {
        swipe.setRefreshing(false);
        show(null);
    }

    private View replace(View old, View view) {
        if (old != null) removeView(old);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return view;
    }

    private void show(View state) {
        for (View v : new View[]{loadingView, errorView, emptyView}) {
            if (v != null) v.setVisibility(v == state ? VISIBLE : GONE);
        }
    }
}
