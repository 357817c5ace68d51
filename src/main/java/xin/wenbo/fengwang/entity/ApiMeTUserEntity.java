/*
 * Serializable holder for one user's profile as the server returns it: identity, display fields,
 * VIP expiry, counts of follows, fans and comments, a coin balance and a follow flag. Only sex,
 * city, birthday and is_follow have setters, so those are the only fields that can change after
 * the object is filled.
 */
package xin.wenbo.fengwang.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class ApiMeTUserEntity implements Serializable {

    private String id;
    private String account;
    private String nickname;
    private String avatar;
    /**
     * A boxed Integer, so it can be null; unboxing it unchecked would throw.
     */
    private Integer sex;
    private String city;
    private String birthday;
    private String signature;
    private String vip_expire;
    /**
     * Follows, fans and comments arrive as strings, unlike coin, which is an Integer.
     */
    private String follows;
    private String fans;
    private String comments;
    private Integer coin;
    /**
     * Also boxed and possibly null, so compare it with care before unboxing.
     */
    private Integer is_follow;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public String getVip_expire() {
        return vip_expire;
    }

    public String getFollows() {
        return follows;
    }

    public String getFans() {
        return fans;
    }

    public String getComments() {
        return comments;
    }

    public Integer getCoin() {
        return coin;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }
}
