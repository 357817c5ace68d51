/*
 * Presenter that sends VedioDetailActivity's requests through Api.getDataService() and routes each
 * reply to a view callback. Every request is composed the same way: the XApi API transformer, then
 * its scheduler, then the view's bindToLifecycle, which ties the stream to the activity's
 * lifecycle, before subscribing with an ApiSubscriber. The load methods hand whole models to the
 * view. The action methods share operate, which checks the reply code and runs one success
 * callback. App.userid is read at call time, and App.isLoginAndGoto guards the actions that need a
 * user, opening the login screen instead of calling the server.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import io.reactivex.Flowable;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.entity.ApiVedioEntity;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.entity.ApiVedioOperationStatueEntity;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.VedioDetailActivity;

/**
 * Everything VedioDetailActivity asks of the server: the video, its author, its operation state,
 * comments, recommended videos, and the user's actions on it (play, like, dislike, collect,
 * share, follow, reward and buy). Actions of a user need a login.
 */
public class PVedioDetail extends XPresent<VedioDetailActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * Any error closes the screen through showDataError.
     */
    public void loadData(String id) {
        // No login check here, so App.userid goes out as it is, even when it is empty or "xx".
        Api.getDataService().appVedioInfo(App.userid, id)
                .compose(XApi.<DataModel<ApiVedioEntity>>getApiTransformer())
                .compose(XApi.<DataModel<ApiVedioEntity>>getScheduler())
                .compose(getV().<DataModel<ApiVedioEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataModel<ApiVedioEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    // Unlike the other loads, this one also overrides onError, sending the raw
                    // Throwable to showDataError.
                    @Override
                    public void onError(Throwable e) {
                        getV().showDataError(e);
                    }

                    @Override
                    public void onNext(DataModel<ApiVedioEntity> gankResults) {
                        // The whole model goes to the view with code and msg, so the view decides
                        // what a non-"0" code means.
                        getV().showData(gankResults);
                    }
                });
    }

    public void loadUserInfoData(String userid) {
        // App.userid is the viewer, and userid is the profile asked for.
        Api.getDataService().appTuserInfo(App.userid, userid)
                .compose(XApi.<DataModel<ApiMeTUserEntity>>getApiTransformer())
                .compose(XApi.<DataModel<ApiMeTUserEntity>>getScheduler())
                .compose(getV().<DataModel<ApiMeTUserEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataModel<ApiMeTUserEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(DataModel<ApiMeTUserEntity> gankResults) {
                        // As in loadData, the reply's code is not checked here.
                        getV().showInfoData(gankResults);
                    }
                });
    }

    public void loadVedioRecommendData(final Integer page) {
        // The first argument is always the empty string. page is final so that the subscriber can
        // echo it to showrecommendVedioData, telling the view which page the items belong to.
        Api.getDataService().appVedioRecommendlistbyvedio("", page)
                .compose(XApi.<PageModel<ApiVedioListEntity>>getApiTransformer())
                .compose(XApi.<PageModel<ApiVedioListEntity>>getScheduler())
                .compose(getV().<PageModel<ApiVedioListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<PageModel<ApiVedioListEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors go to a separate callback instead of the shared showError.
                        getV().showrecommendVedioError(error);
                    }

                    @Override
                    public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                        getV().showrecommendVedioData(page, gankResults);
                    }
                });
    }

    public void loadCommentListData(String id, final Integer page) {
        // Fetched by video id and page alone, without App.userid, so comments load whether or not
        // anyone is logged in.
        Api.getDataService().appVediocommentListt(id, page)
                .compose(XApi.<PageModel<ApiVedioCommentEntity>>getApiTransformer())
                .compose(XApi.<PageModel<ApiVedioCommentEntity>>getScheduler())
                .compose(getV().<PageModel<ApiVedioCommentEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<PageModel<ApiVedioCommentEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PageModel<ApiVedioCommentEntity> gankResults) {
                        getV().showCommentData(page, gankResults);
                    }
                });
    }

    public void loadVediooperationQueryVedioOperationStatueData(String id) {
        // The argument order is the reverse of appVedioInfo: video id first, App.userid second.
        Api.getDataService().appVediooperationQueryVedioOperationStatue(id, App.userid)
                .compose(XApi.<DataModel<ApiVedioOperationStatueEntity>>getApiTransformer())
                .compose(XApi.<DataModel<ApiVedioOperationStatueEntity>>getScheduler())
                .compose(getV().<DataModel<ApiVedioOperationStatueEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataModel<ApiVedioOperationStatueEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(DataModel<ApiVedioOperationStatueEntity> gankResults) {
                        // Only code "0" with non-null data counts as success. For example, code
                        // "0" with data null goes to showError with msg.
                        if ("0".equals(gankResults.getCode()) && gankResults.getData() != null) {
                            getV().showVedioOperationStatueSuccess(gankResults.getData());
                        } else {
                            getV().showError(gankResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts a comment; showCommentData(BaseModel) reads the code itself.
     */
    public void loadCommentEditData(String id, String comment) {
        // When no one is logged in, the login screen opens and the comment text is dropped, not
        // kept for after login.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appVedioCommentEdit(id, App.userid, comment)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Only the NetError's message text is shown, while the loads pass the
                            // whole error.
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            getV().showCommentData(gankResults);
                        }
                    });
        }
    }

    /**
     * Counts a play; the view is not told.
     */
    public void loadPlayData(String id) {
        // Not login-guarded, so App.userid goes as it is. The null callback makes operate ignore
        // both failures and reply codes.
        operate(Api.getDataService().appappVediooperationAddPlay(id, App.userid), null);
    }

    public void loadShareData(String id) {
        // Sharing is not login-guarded either, unlike the actions that follow.
        operate(Api.getDataService().appappVediooperationAddShare(id, App.userid), new Runnable() {
            @Override
            public void run() {
                getV().showShareSuccess();
            }
        });
    }

    public void loadGoodsData(String id) {
        // Without braces, the if covers only the operate call. When it is false, isLoginAndGoto
        // has already opened the login screen.
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationAddGood(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showGoodSuccess();
                }
            });
    }

    public void loadUnGoodsData(String id) {
        // Removing a like uses its own endpoint rather than a toggle on the add call.
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationDeleteGood(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showUnGoodSuccess();
                }
            });
    }

    public void loadBadsData(String id) {
        // Dislike and its undo follow the same login guard and success pattern as like.
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationaddBad(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showBadSuccess();
                }
            });
    }

    public void loadUnBadsData(String id) {
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationdeleteBad(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showUnBadSuccess();
                }
            });
    }

    public void loadCollectionData(String id) {
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationAddCollection(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showCollectionSuccess();
                }
            });
    }

    public void loadUnCollectionData(String id) {
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appappVediooperationDeleteCollection(id, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showUnCollectionSuccess();
                }
            });
    }

    /**
     * target_userid is the user to follow. The follower comes from App.userid.
     */
    public void loadFollowsData(String target_userid) {
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appMeAddFollow(target_userid, App.userid), new Runnable() {
                @Override
                public void run() {
                    getV().showFollowSuccess();
                }
            });
    }

    public void loadDeleteFollowsData(String target_userid) {
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appMeDeleteFollow(target_userid, App.userid), new Runnable() {
                @Override
                public void run() {
                    // The same showFollowSuccess as in follow, so that callback alone does not
                    // tell which change was made.
                    getV().showFollowSuccess();
                }
            });
    }

    /**
     * Spends num coins of the user on the video of author_userid: type 1 a reward, 2 a purchase.
     */
    public void loadCoinoperationAddconsumeData(String video_id, String author_userid, Integer num, final Integer type) {
        // type is final so the success callback can hand it back, letting the view tell a reward
        // from a purchase. num is sent as given, with no range check.
        if (App.isLoginAndGoto())
            operate(Api.getDataService().appCoinoperationAddconsume(video_id, author_userid, App.userid, num, type),
                    new Runnable() {
                        @Override
                        public void run() {
                            getV().showCoinoperationAddconsumeSuccess(type);
                        }
                    });
    }

    /**
     * Runs one action; code "0" runs onSuccess, any other code or a failure shows the message.
     */
    private void operate(Flowable<BaseModel> flowable, final Runnable onSuccess) {
        // The same transformer, scheduler and lifecycle chain as the loads, so every action shares
        // this one reply handler.
        flowable.compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Silent calls, with onSuccess null, drop network failures. The others
                        // show only the message text.
                        if (onSuccess != null) getV().showError(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel gankResults) {
                        // A silent call stops here, before the code is read.
                        if (onSuccess == null) return;
                        // For example, code "0" runs onSuccess, while code "1" shows msg and
                        // onSuccess never runs.
                        if ("0".equals(gankResults.getCode())) {
                            onSuccess.run();
                        } else {
                            getV().showError(gankResults.getMsg());
                        }
                    }
                });
    }
}
