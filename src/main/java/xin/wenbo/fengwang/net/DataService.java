package xin.wenbo.fengwang.net;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.entity.ApiVedioEntity;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.entity.ApiVedioOperationStatueEntity;
import xin.wenbo.fengwang.entity.CoinHistoryEntity;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.model.PageModel;

/**
 * 此类用于各种接口
 */

public interface DataService {

    /**
     * 关注
     * @param target_userid
     * @param create_userid
     */
    @POST("app/me/addFollow")
    Flowable<BaseModel> appMeAddFollow(@Query("target_userid") String target_userid,
                                       @Query("create_userid") String create_userid);

    /**
     * 取关
     * @param target_userid
     * @param create_userid
     */
    @POST("app/me/deleteFollow")
    Flowable<BaseModel> appMeDeleteFollow(@Query("target_userid") String target_userid,
                                          @Query("create_userid") String create_userid);

    /**
     * 二级评论
     * @param target_id
     * @param create_userid
     * @param comment
     */
    @POST("app/vediosecondcomment/edit")
    Flowable<BaseModel> appVediosecondCommentEdit(@Query("target_id") String target_id,
                                                  @Query("create_userid") String create_userid,
                                                  @Query("comment") String comment);

    /**
     * 点赞
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/addGood")
    Flowable<BaseModel> appappVediooperationAddGood(@Query("video_id") String video_id,
                                                    @Query("create_userid") String create_userid);

    /**
     * 取消点赞
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/deleteGood")
    Flowable<BaseModel> appappVediooperationDeleteGood(@Query("video_id") String video_id,
                                                       @Query("create_userid") String create_userid);

    /**
     * 播放视频
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/addPlay")
    Flowable<BaseModel>  appappVediooperationAddPlay(@Query("video_id") String video_id,
                                                     @Query("create_userid") String create_userid);

    /**
     * 视频分享
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/addShare")
    Flowable<BaseModel> appappVediooperationAddShare(@Query("video_id") String video_id,
                                                     @Query("create_userid") String create_userid);

    /**
     * 评论
     * @param video_id
     * @param create_userid
     * @param comment
     */
    @POST("/app/vediocomment/edit")
    Flowable<BaseModel> appVedioCommentEdit(@Query("video_id") String video_id,
                                            @Query("create_userid") String create_userid,
                                            @Query("comment") String comment);

    /**
     * 收藏
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/addCollection")
    Flowable<BaseModel> appappVediooperationAddCollection(@Query("video_id") String video_id,
                                                          @Query("create_userid") String create_userid);

    /**
     * 取消收藏
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/deleteCollection")
    Flowable<BaseModel> appappVediooperationDeleteCollection(@Query("video_id") String video_id,
                                                             @Query("create_userid") String create_userid);

    /**
     * 点踩
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/addBad")
    Flowable<BaseModel> appappVediooperationaddBad(@Query("video_id") String video_id,
                                                   @Query("create_userid") String create_userid);

    /**
     * 取消点踩
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/deleteBad")
    Flowable<BaseModel> appappVediooperationdeleteBad(@Query("video_id") String video_id,
                                                      @Query("create_userid") String create_userid);

    /**
     * 视频操作统计状态
     * @param video_id
     * @param create_userid
     */
    @POST("/app/vediooperation/queryVedioOperationStatue")
    Flowable<DataModel<ApiVedioOperationStatueEntity>> appVediooperationQueryVedioOperationStatue(@Query("video_id") String video_id,
                                                                                                  @Query("create_userid") String create_userid);

    /**
     * 视频信息
     * @param userid  用户ID
     * @param id  视频ID
     */
    @POST("/app/vedio/info")
    Flowable<DataModel<ApiVedioEntity>> appVedioInfo(@Query("userid") String userid,
                                                     @Query("id") String id);

    /**
     * 视频编辑
     * @param create_userid
     * @param id 视频ID
     * @param url  视频url
     * @param pic_url 视频图片封面
     * @param title  视频标题
     * @param introduce 视频描述
     * @param time  时间
     * @param coin 金币
     * @param lng 经度
     * @param lat 纬度
     * @param city 城市信息
     */
    @POST("/app/vedio/edit")
    Flowable<BaseModel> appVedioEdit(@Query("create_userid") String create_userid,
                                     @Query("id") String id,
                                     @Query("url") String url,
                                     @Query("pic_url") String pic_url,
                                     @Query("title") String title,
                                     @Query("introduce") String introduce,
                                     @Query("time") String time,
                                     @Query("coin") String coin,
                                     @Query("lng") String lng,
                                     @Query("lat") String lat,
                                     @Query("city") String city);

    /**
     * 用户信息
     * @param userid 用户ID
     * @param id 信息ID
     */
    @POST("/app/tuser/info")
    Flowable<DataModel<ApiMeTUserEntity>> appTuserInfo(@Query("userid") String userid,
                                                       @Query("id") String id);

    /**
     * 编辑用户信息
     * @param id
     * @param nickname
     * @param avatar
     * @param sex
     * @param city
     * @param birthday
     * @param signature
     */
    @POST("/app/tuser/edit")
    Flowable<BaseModel> appTuserEdit(@Query("id") String id,
                                     @Query("nickname") String nickname,
                                     @Query("avatar") String avatar,
                                     @Query("sex") String sex,
                                     @Query("city") String city,
                                     @Query("birthday") String birthday,
                                     @Query("signature") String signature);

    /**
     * 关注列表
     * @param title 视频标题
     * @param id 用户id
     * @param pageNum 分页参数
     */
    @POST("/app/vedio/followlist")
    Flowable<PageModel<ApiVedioListEntity>> appVedioFollowlist(@Query("title") String title,
                                                               @Query("id")String id,
                                                               @Query("pageNum") Integer pageNum);

    /**
     * 附近列表
     * @param title
     * @param city 城市
     * @param pageNum
     */
    @POST("/app/vedio/nearlist")
    Flowable<PageModel<ApiVedioListEntity>> appVedioNearlist(@Query("title") String title,
                                                             @Query("city") String city,
                                                             @Query("pageNum") Integer pageNum);

    /**
     * 推荐列表
     * @param title
     * @param pageNum
     */
    @POST("/app/vedio/recommendlist")
    Flowable<PageModel<ApiVedioListEntity>> appVedioRecommendlist(@Query("title") String title,
                                                                  @Query("pageNum") Integer pageNum);

    /**
     * 按视频推荐列表
     * @param title
     * @param pageNum
     */
    @POST("/app/vedio/recommendlistbyvedio")
    Flowable<PageModel<ApiVedioListEntity>> appVedioRecommendlistbyvedio(@Query("title") String title,
                                                                  @Query("pageNum") Integer pageNum);

    /**
     * 视频发布最大金币
     * @param create_userid
     */
    @POST("/app/vedio/publishmaxcoin")
    Flowable<BaseModel> appVedioPublishmaxcoin(@Query("create_userid") String create_userid);

    /**
     * 二级评论列表
     * @param target_id
     * @param pageNum
     */
    @POST("/app/vediosecondcomment/list")
    Flowable<PageModel<ApiVedioCommentEntity>> appVediosecondCommentList(@Query("target_id") String target_id,
                                                                         @Query("pageNum") Integer pageNum);

    /**
     * 评论列表
     * @param video_id
     * @param pageNum
     */
    @POST("/app/vediocomment/list")
    Flowable<PageModel<ApiVedioCommentEntity>> appVediocommentListt(@Query("video_id") String video_id,
                                                                    @Query("pageNum") Integer pageNum);

    /**
     * 我的评论列表
     * @param userid
     * @param pageNum
     */
    @POST("/app/me/commentlist")
    Flowable<PageModel<ApiVedioCommentEntity>> appMeCommentlist(@Query("userid") String userid,
                                                                @Query("pageNum") Integer pageNum);

    /**
     * 我收藏的视频列表
     * @param userid
     * @param pageNum
     */
    @POST("app/me/collectionvediolist")
    Flowable<PageModel<ApiVedioListEntity>> appMeCollectionvediolist(@Query("userid") String userid,
                                                                     @Query("pageNum") Integer pageNum);

    /**
     * 我的视频列表
     * @param userid
     * @param pageNum
     */
    @POST("/app/me/vediolist")
    Flowable<PageModel<ApiVedioListEntity>> appMeVediolist(@Query("userid") String userid,
                                                           @Query("pageNum") Integer pageNum);

    /**
     * 我的粉丝列表
     * @param userid
     * @param pageNum
     */
    @POST("/app/me/fanslist")
    Flowable<PageModel<ApiMeTUserEntity>> appMeFanslist(@Query("userid") String userid,
                                                        @Query("pageNum") Integer pageNum);

    /**
     * 我的关注列表
     * @param userid
     * @param pageNum
     */
    @POST("/app/me/followlist")
    Flowable<PageModel<ApiMeTUserEntity>> appMeFollowlist(@Query("userid") String userid,
                                                          @Query("pageNum") Integer pageNum);

    /**
     * 金币兑换VIP
     * @param user_id
     * @param month
     * @param coin
     */
    @POST("/app/coinoperation/addvip")
    Flowable<BaseModel> appCoinoperationAddvip(@Query("user_id") String user_id,
                                               @Query("month") Integer month,
                                               @Query("coin") Double coin);

    /**
     * 金币消费
     * @param video_id   视频的ID
     * @param target_userid   该视频发布者ID
     * @param user_id  用户ID
     * @param num   次数
     * @param type  类型
     */
    @POST("/app/coinoperation/addconsume")
    Flowable<BaseModel> appCoinoperationAddconsume(@Query("video_id") String video_id,
                                                   @Query("target_userid") String target_userid,
                                                   @Query("user_id") String user_id,
                                                   @Query("num") Integer num,
                                                   @Query("type") Integer type);

    /**
     * 获取微信预支付ID
     * @param create_userid
     * @param money  价格
     * @param coin  金币
     * @param type  类型
     */
    @POST("/app/wxpay/getprepayid")
    Flowable<BaseModel> appWxpayGetprepayid(@Query("create_userid") String create_userid,
                                            @Query("money") Double money,
                                            @Query("coin") Integer coin,
                                            @Query("type") Integer type);

    /**
     * 获取支付宝订单号
     * @param create_userid
     * @param money  价格
     * @param coin  金币
     * @param type  类型
     */
    @POST("/app/pay/getouttradeno")
    Flowable<BaseModel> appPayGetouttradeno(@Query("create_userid") String create_userid,
                                            @Query("money") Double money,
                                            @Query("coin") Integer coin,
                                            @Query("type") Integer type);

    /**
     * 金币明细
     * @param create_userid
     * @param pageNum
     */
    @POST("/app/coinoperation/coinhistory")
    Flowable<PageModel<CoinHistoryEntity>> appCoinoperationCoinhistory(@Query("create_userid") String create_userid,
                                                                       @Query("pageNum") Integer pageNum);

    /**
     * 反馈
     * @param create_userid
     * @param content
     */
    @POST("/app/feedback/edit")
    Flowable<BaseModel> appFeecbackEdit(@Query("create_userid") String create_userid,
                                        @Query("content") String content);

    /**
     * 举报
     * @param create_userid
     * @param content
     * @param target_id
     * @param type  类型
     */
    @POST("/app/report/edit")
    Flowable<BaseModel> appReportEdit(@Query("create_userid") String create_userid,
                                      @Query("content") String content,
                                      @Query("target_id") String target_id,
                                      @Query("type") String type);

    /**
     * 申请提现
     * @param create_userid
     * @param alipay  支付宝账户
     * @param wechatpay   微信账户
     * @param money  金额
     */
    @POST("/app/pickmoney/edit")
    Flowable<BaseModel> appPickMoneyEdit(@Query("create_userid") String create_userid,
                                         @Query("alipay") String alipay,
                                         @Query("wechatpay") String wechatpay,
                                         @Query("money") String money);
}
