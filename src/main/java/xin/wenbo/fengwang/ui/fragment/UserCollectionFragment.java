/*
 * Shows a paged vertical list of video entries for the user id held in App.targetuserid, loaded
 * through the PUserCollection presenter, and opens a detail screen when an entry is tapped.
 * initData prepares the list, then reads the user id and requests page 1. Refresh and load-more
 * reuse that stored id. The presenter answers through showData, which replaces or appends items by
 * page number, or through showError.
 */
package xin.wenbo.fengwang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.VedioList2Adapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PUserCollection;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

public class UserCollectionFragment extends XFragment<PUserCollection> {

    @OnClick({})
    public void clickEvent(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;

    VedioList2Adapter adapter;
    /**
     * Read once in initData. A later change to App.targetuserid does not reach this fragment until
     * initData runs again.
     */
    String userid;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The refresh and load-more listeners are installed before userid is read, but they read
        // the field only when they fire, by which time it holds the id.
        initAdapter();
        userid = App.targetuserid;
        // This presenter takes the page first and the user id second.
        getP().loadData(1,userid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usercollection;
    }

    @Override
    public PUserCollection newP() {
        return new PUserCollection();
    }

    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        //设置加载更多监听和刷新监听接口
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(1,userid);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more uses the page number supplied by the list together with the stored id,
                // so the new entries are appended to the same user's list.
                getP().loadData(page,userid);
            }
        });

        //设置数据异常显示界面
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);

        //设置加载动画
        contentLayout.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));

        //设置loadMore脚部样式
        LoadMoreFooter footerView = new LoadMoreFooter(getActivity());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);

        //设置样式
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.activity_backgrand)));


    }

    /**
     * Creates the adapter once and returns the same instance to initAdapter and showData. Tapping
     * an entry passes its id to the detail screen under the key "id".
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioList2Adapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioList2Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioList2Adapter.ViewHolder holder) {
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

    /**
     * Page 1 replaces the items and later pages append. For example, page 2 with 5 results after
     * 10 existing items gives 15.
     */
    public void showData(int page, PageModel<ApiVedioListEntity> model) {
        System.out.println("showData--------------->:");
        if (page > 1) {
            getAdapter().addData(model.getData().getResult());
        } else {
            getAdapter().setData(model.getData().getResult());
        }
        contentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        // This is checked after the update, so an empty first page shows the empty view, while an
        // empty later page keeps the earlier entries.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Logs the error type and stack trace, then switches to the error view registered in
     * initAdapter.
     */
    public void showError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
