/*
 * Shows a paged list of ApiVedioListEntity items, loaded through the PTrail presenter. initData
 * wires the recycler, its footer, divider and the loading and error views, then asks for page 1.
 * Pull-to-refresh asks for page 1 again and load-more passes the recycler's own page index.
 * Results come back through showData, which replaces or appends items, and through showError.
 * Tapping an item opens VedioDetailActivity for that item's id.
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

import java.util.List;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.VedioList2Adapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.present.PTrail;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

public class TrailActivity extends BaseXActivity<PTrail> {


    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created on the first initAdapter call only when null, then handed to contentLayout as its
     * error view.
     */
    StateView errorView;
    /**
     * Built lazily by getAdapter, so the instance attached to the recycler is the same one that
     * showData fills.
     */
    VedioList2Adapter adapter;

    @OnClick({
    })
    public void clickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("我的轨迹");
        initAdapter();
        // Runs after initAdapter, so the adapter and listeners exist before any result can reach
        // showData.
        getP().loadData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trail;
    }

    @Override
    public PTrail newP() {
        return new PTrail();
    }

    private void initAdapter() {
        // The layout manager goes on before the adapter, so the recycler can lay out the first
        // data it gets.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(1);
            }

            @Override
            public void onLoadMore(int index) {
                // The recycler supplies the index, and it goes to the presenter unchanged as the
                // page number.
                getP().loadData(index);
            }
        });
        if (errorView == null)
            errorView = new StateView(context);
        contentLayout.errorView(errorView);
        // Inflated with no parent, because contentLayout attaches it as its loading view.
        View loadingview = View.inflate(getApplicationContext(), R.layout.view_loading, null);
        contentLayout.loadingView(loadingview);
        LoadMoreFooter foot = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(foot);
        // Adds a 2-unit vertical divider between rows, drawn in the activity_backgrand colour.
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.activity_backgrand)));
    }

    /**
     * Returns the same adapter on every call after the first. The click callback is attached only
     * once, when the adapter is built.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioList2Adapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioList2Adapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioList2Adapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // The detail screen gets the tapped entity's vedioid under the key "id".
                    Router.newIntent(context).to(VedioDetailActivity.class).putString("id", model.getVedioid()).launch();
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Page 1 or lower replaces the list, and any higher page appends to it. Page 2, for example,
     * is added after the page 1 rows. setPage receives the total so the recycler can judge whether
     * more pages remain. The empty view appears only when the adapter holds nothing after the
     * update, so an empty page 3 keeps the rows already loaded.
     */
    public void showData(int page, List<ApiVedioListEntity> model, int totail) {
        System.out.println("showData--------------->:");
        if (page > 1) {
            getAdapter().addData(model);
        } else {
            getAdapter().setData(model);
        }
        contentLayout.getRecyclerView().setPage(page, totail);
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Logs the error; any refresh or load-more ends and the error view shows.
     */
    public void showError(NetError error) {

        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
