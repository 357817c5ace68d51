/*
 * Shows the user's works as a paged two-column grid of video items, each opening the detail screen
 * for its id. initData builds the list through initAdapter and requests page 1 from the presenter.
 * Pull-to-refresh asks for page 1 again, and load-more asks for the page the list reports. The
 * presenter answers with showData, which replaces or appends rows in the single lazily made
 * adapter and tells the list the total, or with showError, which shows the error state.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import xin.wenbo.fengwang.adapter.VedioListAdapter;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PWorks;
import xin.wenbo.fengwang.util.ScreenUtil;
import xin.wenbo.fengwang.widget.GridSpacingItemDecoration;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.StateView;

public class WorksActivity extends BaseXActivity<PWorks> {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once in initAdapter and reused as the list's error view.
     */
    StateView errorView;
    @OnClick({})
    public void clickEvent(View v) {
        switch (v.getId()){}
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("我的作品");
        // The adapter and listeners are set up before the first load, so the result of loadData(1)
        // has a list to land in.
        initAdapter();
        getP().loadData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_works;
    }

    @Override
    public PWorks newP() {
        return new PWorks();
    }
    private void initAdapter() {
        // Sets a vertical layout manager first; the GridLayoutManager set near the end of this
        // method replaces it.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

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
        if (errorView == null) {
            errorView = new StateView(context);
        }

        contentLayout.errorView(errorView);
        contentLayout.loadingView(View.inflate(getApplicationContext(), R.layout.view_loading, null));
        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Every item takes one of the two spans, so each row holds two videos.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);

        // Converts 10 dp to pixels for the current screen density and uses it as the spacing
        // between the two columns of cells.
        contentLayout.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dip2px(this, 10), false));
    }
    VedioListAdapter adapter;

    /**
     * Creates the adapter on the first call and returns the same one afterwards, so initAdapter
     * and showData act on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VedioListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity itemData, int tag, VedioListAdapter.ViewHolder holder) {
                    super.onItemClick(position, itemData, tag, holder);
                    // Opens VedioDetailActivity with the tapped video's id under the key "id".
                    Router.newIntent(context).to(VedioDetailActivity.class).putString("id", itemData.getId()).launch();

                }
            });
        }
        return adapter;

    }


    public void setLayoutManager(XRecyclerView rv) {

        rv.verticalLayoutManager(context);
    }

    public void showData(int page, PageModel<ApiVedioListEntity> apiVedioListBaseModel) {
        System.out.println("showData--------------->:");
        // Page 1 replaces the rows, as on the first load or a refresh; later pages are appended.
        if (page > 1) {
            getAdapter().addData(apiVedioListBaseModel.getData().getResult());
        } else {
            getAdapter().setData(apiVedioListBaseModel.getData().getResult());

        }
        // Passing the total lets the list tell whether more pages remain to load.
        contentLayout.getRecyclerView().setPage(page, apiVedioListBaseModel.getData().getTotal());
        // A result that leaves no rows shows the empty state instead of a blank list.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }


    public void showError(NetError error) {
        System.out.println("showError:"+error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }

}
