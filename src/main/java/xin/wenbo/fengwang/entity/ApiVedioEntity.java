/*
 * Serializable holder for one video's full details: links, price in coins, author id, counters
 * kept as strings, creation time and author nickname. getApiVedioListEntity turns it into the
 * lighter list item, which can also be saved through LitePal.
 */
package xin.wenbo.fengwang.entity;

import java.io.Serializable;

/**
 * 视频详情
 */
public class ApiVedioEntity implements Serializable {

    private String id;
    private String title;
    private String url;
    private String pic_url;
    private String introduce;
    /**
     * Boxed and passed to the list item as is, so a null price stays null in the copy.
     */
    private Integer coin;
    private String create_userid;
    private String plays;
    private String comments;
    private String goods;
    private String bads;
    private String shares;
    private String collections;
    private String create_time;
    /**
     * Has no getter here, so it only leaves this object through the copy into the list item.
     */
    private String nickname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getCreate_userid() {
        return create_userid;
    }

    public String getPlays() {
        return plays;
    }

    public String getComments() {
        return comments;
    }

    public String getGoods() {
        return goods;
    }

    public String getBads() {
        return bads;
    }

    public String getShares() {
        return shares;
    }

    public String getCollections() {
        return collections;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * 转为保存到本地轨迹的列表项，id 与 vedioid 都是视频ID
     */
    public ApiVedioListEntity getApiVedioListEntity() {
        // Copies the eight fields the list item takes. url, introduce, create_userid, goods, bads,
        // shares, collections and create_time are left out, and the list item's time stays null.
        ApiVedioListEntity entity = new ApiVedioListEntity();
        entity.setId(id);
        entity.setVedioid(id);
        entity.setTitle(title);
        entity.setPic_url(pic_url);
        entity.setCoin(coin);
        entity.setPlays(plays);
        entity.setComments(comments);
        entity.setNickname(nickname);
        return entity;
    }
}
