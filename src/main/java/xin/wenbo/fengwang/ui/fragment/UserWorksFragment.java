/*
 * Shows, page by page, the videos published by the user whose id is in App.targetuserid, and a tap
 * opens VedioDetailActivity for that video. initData builds the list, copies the user id and
 * requests page 1 from the PUserWorks presenter. Refresh asks again for page 1, and load-more asks
 * for the page the recycler reports. showData and showError are the public entry points that
 * render a page of videos or a failure. One lazily created adapter is shared by initAdapter and
 * showData.
 */
package xin.wenbo.fengwang.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.VedioList3Adapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PUserWorks;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

/**
 * The videos published by the user in App.targetuserid, page by page; a tap opens the video.
 */
public class UserWorksFragment extends XFragment<PUserWorks> {

    /**
     * Set by UserWorksFragment_ViewBinding from R.id.contentLayout and released when that binding
     * unbinds.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built on the first initAdapter call and kept for reuse. showError shows it via
     * contentLayout.showError.
     */
    StateView errorView;
    VedioList3Adapter adapter;
    /**
     * Captured once in initData. Refresh and load-more keep using this id even if App.targetuserid
     * changes later.
     */
    String userid;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up the adapter and listeners before the first request, so the first result has a
        // list to go into.
        initAdapter();
        userid = App.targetuserid;
        getP().loadData(1, userid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userworks;
    }

    @Override
    public PUserWorks newP() {
        return new PUserWorks();
    }

    private void initAdapter() {
        // A vertical layout manager must be in place before the adapter is attached and rows are
        // laid out.
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // onRefresh resets to page 1, and onLoadMore passes on the page number from XRecyclerView,
        // which showData echoes back through setPage.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(1, userid);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadData(page, userid);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);
        // Inflated without a parent and shown by contentLayout while it is loading.
        contentLayout.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter(getActivity()));
        // Adds a vertical divider of size 2 in activity_backgrand. Each initAdapter call adds
        // another decoration.
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.activity_backgrand)));
    }

    /**
     * Builds the VedioList3Adapter on first use and returns the same one on every later call.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioList3Adapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioList3Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioList3Adapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Starts VedioDetailActivity with the tapped video's id under the key "id".
                    Router.newIntent(context).to(VedioDetailActivity.class).putString("id", model.getId()).launch();
                }
            });
        }
        return adapter;
    }

    /**
     * Page 1 replaces the list, later pages append; the empty view shows when nothing is left.
     */
    public void showData(int page, PageModel<ApiVedioListEntity> model) {
        // Pages above 1 append and anything else replaces. For example, page 2 adds its videos
        // after page 1's, while a refresh to page 1 discards them.
        if (page > 1) {
            getAdapter().addData(model.getData().getResult());
        } else {
            getAdapter().setData(model.getData().getResult());
        }
        // Passes the page just shown and the response's total to the recycler for its paging
        // state.
        contentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        // Runs after the rows change. An empty first page shows the empty view, but an empty later
        // page keeps the earlier videos visible.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showError(NetError error) {
        // Prints the error type and stack trace to standard output, then puts contentLayout into
        // its error state with the StateView from initAdapter.
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
