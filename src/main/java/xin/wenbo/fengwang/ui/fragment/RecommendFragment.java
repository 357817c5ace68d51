/*
 * Shows a paged two-column grid of video entries from the PRecommend presenter, with a search box
 * that filters them, and opens a detail screen when an entry is tapped. initData prepares the
 * list, requests page 1, and hooks the keyboard's Done action to rerun the search from page 1.
 * Results come back through showData, which uses the page number to choose between replacing and
 * appending, and failures through showError. Pull-to-refresh and load-more read the same
 * searchText field as the search box, so paging stays within the last submitted query.
 */
package xin.wenbo.fengwang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.List;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.VedioListAdapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PRecommend;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.util.ScreenUtil;
import xin.wenbo.fengwang.widget.GridSpacingItemDecoration;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.StateView;

public class RecommendFragment extends XFragment<PRecommend> {

    @OnClick({})
    public void clickEvent(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.search_edit)
    EditText search_edit;
    /**
     * Created once in initAdapter and registered with contentLayout, which displays it when
     * showError runs.
     */
    StateView errorView;

    VedioListAdapter adapter;
    /**
     * Shared by the search box, refresh and load-more. The initial empty string is what the first
     * request sends.
     */
    String searchText = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // This first request runs only after initAdapter, so the result has a ready adapter and
        // content layout to land in.
        getP().loadData(searchText, 1);
        //搜索框监听回车键事件
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // An empty box resets the query to an empty string instead of keeping the
                        // previous search. Whitespace-only text still counts as a query.
                        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
                            searchText = search_edit.getText().toString();
                        } else {
                            searchText = "";
                        }
                        getP().loadData(searchText,1);
                        break;
                    default:
                        break;
                }
                // Returning false does not consume the Done action, leaving the system's own
                // handling of it in place.
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public PRecommend newP() {
        return new PRecommend();
    }

    private void initAdapter() {

        // The vertical manager applied here is followed by the grid manager below, and the grid,
        // set last, is the one the list uses.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        //设置加载更多监听和刷新监听接口
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(searchText,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the list itself, and the current query goes with it,
                // so more results for the same search are appended.
                getP().loadData(searchText,page);
            }
        });

        //设置数据异常显示界面
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);

        //设置加载动画
        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));

        //设置loadMore脚部样式
        LoadMoreFooter footerView = new LoadMoreFooter(getContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);

        //设置样式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Every position spans 1 of 2 columns, so the grid always shows two items per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);

        // Must equal the grid's span count. The 10 dp gap is turned into pixels for this screen
        // before the decoration gets it.
        int spanCount = 2;
        int spacing = ScreenUtil.dip2px(getContext(),10);
        boolean includeEdge = false;
        contentLayout.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

    }

    /**
     * Builds the adapter and its click handler only on first call and then returns that instance.
     * A tap opens the detail screen with the entry's id under the key "id".
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Router.newIntent(context)
                            .to(VedioDetailActivity.class)
                            .putString("id",model.getId())
                            .launch();
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    public void showData(int page, PageModel<ApiVedioListEntity> model) {
        System.out.println("showData--------------->:");
        // Page 1 replaces the items and higher pages append. For example, a refresh with 8 results
        // leaves 8 items, and a following page 2 with 8 more gives 16.
        if (page > 1) {
            getAdapter().addData(model.getData().getResult());
        } else {
            List<ApiVedioListEntity> datas = model.getData().getResult();
            getAdapter().setData(datas);
        }
        // Passes the requested page and the total from the response to the list's paging.
        contentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        // This is tested after the update, so the empty view shows only when no items remain at
        // all.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
