/*
 * Lists the user's fans as a paged, pull-to-refresh list of user entries driven by the PMyFans
 * presenter. Setup in initData attaches the list and requests page 1. Refresh re-requests page 1,
 * and load-more requests whichever page the list passes. showData fills one shared adapter,
 * resetting it on page 1 and extending it on later pages. Tapping a row opens UserInfoActivity for
 * that user's id, and showError switches to the error view.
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
import xin.wenbo.fengwang.adapter.UserListAdapter;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PMyFans;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

public class MyFansActivity extends BaseXActivity<PMyFans> {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once in initAdapter when null and handed to the content layout as its error state.
     */
    StateView errorView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({  })
    public void clickEvent(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("我的粉丝");
        initAdapter();
        // The first request uses page 1, which showData handles by replacing any rows rather than
        // adding to them.
        getP().loadData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfans;
    }

    @Override
    public PMyFans newP() {
        return new PMyFans();
    }
    /**
     * 初始化适配器
     */
    private void initAdapter() {

        // The vertical layout manager is installed before the adapter is set on the same recycler
        // view.
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh pins the page to 1 so the result overwrites the list; load-more passes the
        // list's page number through unchanged, so that result is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                MyFansActivity.this.getP().loadData(1);
            }

            @Override
            public void onLoadMore(int page) {
                MyFansActivity.this.getP().loadData(page);
            }
        });
        if (errorView == null)
            errorView = new StateView(context);
        contentLayout.errorView(errorView);

        // Loading placeholder inflated without a parent; a load-more footer is added next.
        contentLayout.loadingView(View.inflate(getApplicationContext(), R.layout.view_loading, null));

        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);

        // Row separator of size 2 in the activity_backgrand colour, for a vertical list.
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2,getResources().getColor(R.color.activity_backgrand)));

    }
    UserListAdapter adapter;
    /**
     * Lazily builds a single UserListAdapter; every later call, including those from showData,
     * returns the same instance, so pages accumulate in one place.
     */
    public SimpleRecAdapter getAdapter() {
        if(adapter == null){
            adapter = new UserListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiMeTUserEntity, UserListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiMeTUserEntity model, int tag, UserListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the profile screen, passing the tapped user's id under the key "id".
                    Router.newIntent(context)
                            .to(UserInfoActivity.class)
                            .putString("id", model.getId())
                            .launch();
                }
            });
        }
        return adapter;
    }
    /**
     * 设置布局管理器
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * 显示正确数据
     *
     * @param page
     * @param gankResults
     */
    public void showData(int page, PageModel<ApiMeTUserEntity> gankResults) {
        System.out.println("showData--------------->:");
        // Example: a result for page 2 is added after the page-1 rows; a result for page 1 or
        // lower discards old rows and starts over.
        if (page > 1) {

            getAdapter().addData(gankResults.getData().getResult());
        } else {
            List<ApiMeTUserEntity> datas = gankResults.getData().getResult();
            getAdapter().setData(datas);
        }
        // Gives the list the page just shown together with the response total for its paging
        // state.
        contentLayout.getRecyclerView().setPage(page, gankResults.getData().getTotal());
        // Runs after the update, so the empty view appears only when the adapter ends up with no
        // rows at all.
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Prints the error type and stack trace, then puts the content layout into its error state.
     */
    public void showError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        contentLayout.showError();
    }
}
