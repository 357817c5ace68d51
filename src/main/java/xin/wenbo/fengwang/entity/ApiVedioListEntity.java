/*
 * Video list item that is Serializable and also extends LitePalSupport, so the same class serves
 * list data and rows saved with LitePal. Every field has a getter and a setter except time, which
 * has only a getter, so it can only be filled by whatever builds the object, such as
 * deserialization or a database read.
 */
package xin.wenbo.fengwang.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 视频列表项，也作为本地轨迹保存
 */
public class ApiVedioListEntity extends LitePalSupport implements Serializable {

    private String id;
    private String vedioid;
    private String title;
    private String pic_url;
    /**
     * A boxed Integer that can be null, so unboxing it needs a check.
     */
    private Integer coin;
    private String plays;
    private String comments;
    /**
     * No setter exists, so this stays null on objects built by
     * ApiVedioEntity.getApiVedioListEntity.
     */
    private String time;
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVedioid() {
        return vedioid;
    }

    public void setVedioid(String vedioid) {
        this.vedioid = vedioid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public String getPlays() {
        return plays;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
