/*
 * Shows a paged, pull-to-refresh list of video entries whose pages are requested through
 * PCollection; showData and showError are the callbacks that render a page or a failure. initData
 * builds the list before asking for page 1. Refresh also reloads page 1, and load-more passes on
 * the page number the list asks for. Tapping an entry opens VedioDetailActivity for that entry's
 * id.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.VedioList2Adapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PCollection;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

public class CollectionActivity extends BaseXActivity<PCollection> {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    VedioList2Adapter adapter;
    StateView errorView;

    @OnClick({})
    public void clickEvent(View view) {
        switch (view.getId()) {}
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs before the first request, so the adapter, listeners, error view and
        // loading view are attached before any result arrives.
        initAdapter();
        getP().loadData(1);
        initHeader();
        setTitle("我的收藏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public PCollection newP() {
        return new PCollection();
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(1);
            }

            @Override
            public void onLoadMore(int page) { getP().loadData(page); }
        });
        // The error view is created once and reused if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);
        View loadingView = View.inflate(getApplicationContext(), R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2 , getResources().getColor(R.color.activity_backgrand)));

    }

    /**
     * Creates the adapter lazily on the first call and returns the same instance afterwards. This
     * lets initAdapter and showData share one adapter no matter which runs first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioList2Adapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioList2Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioList2Adapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the tapped entry's id under the "id" extra to the detail screen.
                    Router.newIntent(context).to(VedioDetailActivity.class).putString("id",model.getId()).launch();
                }
            });
        }
        return adapter;
    }

    /**
     * 竖直列表布局
     * @param recyclerView
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * A page above 1 appends its results, while page 1 (first load or refresh) replaces the list.
     * For example, refresh with 10 results gives 10 items, and page 2 with 10 more gives 20. The
     * page and the response's total are then handed to the list's paging state.
     */
    public void showData(int page, PageModel<ApiVedioListEntity> gankResults) {
        System.out.println("showData--------------->:");
        if (page>1) {
            getAdapter().addData(gankResults.getData().getResult());
        } else {
            getAdapter().setData(gankResults.getData().getResult());
        }
        contentLayout.getRecyclerView().setPage(page, gankResults.getData().getTotal());
        // Checked after the data has been added or replaced, so the empty view appears only when
        // the adapter holds no items at all.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Logs the error type and stack trace, then switches the content to the error view installed
     * in initAdapter.
     */
    public void showError(NetError error) {
        System.out.println("showError:"+error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
