package xin.wenbo.fengwang.net;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.LoginModel;

/**
 * 此类用于各种接口
 */

public interface BaseService {

    /**
     * 注册
     *
     * @param phone 电话
     * @param password 密码
     * @param code 验证码
     */
    @POST("app/tuser/regist")
    Flowable<BaseModel> tuserRegist(@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

    /**
     * 登录
     *
     * @param phone 电话
     * @param password 密码
     */
    @POST("app/login")
    Flowable<LoginModel> appLogin(@Query("phone") String phone, @Query("password") String password);

    /**
     * 发送验证码
     *
     * @param type 验证码类型
     * @param phone 电话号码
     */
    @POST("app/tuser/sendcode")
    Flowable<BaseModel> sendCode(@Query("type") String type, @Query("phone") String phone);

    /**
     * 更新密码
     *
     * @param phone 电话
     * @param password 密码
     * @param code 验证码
     */
    @POST("app/tuser/update_password")
    Flowable<BaseModel> updatePassword(@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

}
