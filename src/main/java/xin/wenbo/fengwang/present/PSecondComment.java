/*
 * Loads pages of second comments for a target_id and posts new ones, reporting both to
 * SecondCommentActivity. loadData pages through appVediosecondCommentList with no login check and
 * returns each page, with its page number, to showData. loadSecondCommentEditData posts a comment
 * for App.userid only when App.isLoginAndGoto() is true, and it reports the reply through
 * showCommentData. Both methods use the same chain of API transformer, scheduler and lifecycle
 * binding, and both send any NetError to showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.SecondCommentActivity;

public class PSecondComment extends XPresent<SecondCommentActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * target_id and page are forwarded unchanged. page is final so the callback can return it with
     * the list.
     */
    public void loadData(String target_id, final Integer page) {
        Api.getDataService().appVediosecondCommentList(target_id, page)
                .compose(XApi.<PageModel<ApiVedioCommentEntity>>getApiTransformer())
                .compose(XApi.<PageModel<ApiVedioCommentEntity>>getScheduler())
                .compose(getV().<PageModel<ApiVedioCommentEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<PageModel<ApiVedioCommentEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PageModel<ApiVedioCommentEntity> gankResults) {
                        getV().showData(page, gankResults);
                    }
                });
    }

    /**
     * The user id always comes from App, never from the caller. When the login check fails, no
     * request is made and no callback runs.
     */
    public void loadSecondCommentEditData(String targetid, String comment) {
        if(App.isLoginAndGoto()){
            // The arguments are sent in this order: targetid, then App.userid, then comment.
            Api.getDataService().appVediosecondCommentEdit(targetid,App.userid,comment)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // The view gets the raw BaseModel, and no reply code is checked here,
                            // unlike in PRegister.
                            getV().showCommentData(gankResults);
                        }
                    });
        }

    }
}
