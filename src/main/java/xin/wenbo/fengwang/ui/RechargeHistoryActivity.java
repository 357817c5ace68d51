/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and load-more. initData
 * prepares the list, its adapter and its loading, error and footer views, then asks the presenter
 * for page 1. Refresh asks for page 1 again and load-more asks for the page the list reports.
 * showData replaces or appends rows, updates the paging state and shows the empty view when no
 * rows remain; showError switches to the error view.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.List;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.RechargeHistoryAdapter;
import xin.wenbo.fengwang.entity.CoinHistoryEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PRechargeHistory;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.StateView;

public class RechargeHistoryActivity extends BaseXActivity<PRechargeHistory> {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;


    @OnClick({
    })
    public void clickEvent(View view){
        switch (view.getId()) {
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("充值记录");
        initAdapter();
        getP().loadData(1);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_rechargehistory;
    }

    @Override
    public PRechargeHistory newP() {
        return new PRechargeHistory();
    }


    StateView errorView;
    /**
     * Must run before the first loadData so that the adapter, listener and state views are
     * attached when results arrive.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh always starts again from page 1, and load-more uses the page number supplied by
        // XRecyclerView.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(1);
            }
            @Override
            public void onLoadMore(int page) {
                getP().loadData(page);
            }
        });

        // Creates the error view only once and reuses it if this method runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);

        //loading
        View loadingView = View.inflate(getApplicationContext(), R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        //loadMore
        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);
    }


    RechargeHistoryAdapter adapter;

    /**
     * Creates the adapter lazily and keeps it, so setAdapter and later showData calls all work on
     * the same instance.
     */
    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new RechargeHistoryAdapter(context);
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);


    }

    public void showData(int page, PageModel<CoinHistoryEntity> data) {
        System.out.println("showData--------------->:");
        // Pages after the first are appended. Page 1, or any lower number, replaces the rows, so a
        // refresh drops the pages loaded before.
        if (page > 1) {
            getAdapter().addData(data.getData().getResult());
        } else {
            List<CoinHistoryEntity> datas = data.getData().getResult();
            getAdapter().setData(datas);
        }
        // Passes the current page and the server's total so that the list can tell whether more
        // pages remain to load.
        contentLayout.getRecyclerView().setPage(page, data.getData().getTotal());
        // Checked after the update, so a page 1 result with no rows shows the empty view.
        if(getAdapter().getItemCount()<1){
            contentLayout.showEmpty();
        }

    }

    public void showError(NetError e) {

        System.out.println("showError:"+e.getType());
        e.printStackTrace();
        // Swaps the list for the error view whatever kind of error was reported; the type is only
        // printed.
        contentLayout.showError();
    }
}
