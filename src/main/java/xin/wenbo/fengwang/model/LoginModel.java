/*
 * Extends BaseModel with one extra string, read through getUserid.
 */
package xin.wenbo.fengwang.model;

/**
 * 登录返回，附带用户ID
 */
public class LoginModel extends BaseModel {

    private String userid;

    public String getUserid() {
        return userid;
    }
}
