/*
 * Serializable holder for one comment on a video, carrying its author's id, nickname, avatar, fan
 * count and follow flag. Only user_is_follow has a setter, so the follow state is the one field
 * that can change after the object is filled.
 */
package xin.wenbo.fengwang.entity;

import java.io.Serializable;

/**
 * 评论
 */
public class ApiVedioCommentEntity implements Serializable {

    private String id;
    private String comment;
    private String create_userid;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private String user_fans;
    /**
     * A boxed Integer that can be null, so unboxing it needs a check first.
     */
    private Integer user_is_follow;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_userid() {
        return create_userid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_fans() {
        return user_fans;
    }

    public Integer getUser_is_follow() {
        return user_is_follow;
    }

    public void setUser_is_follow(Integer user_is_follow) {
        this.user_is_follow = user_is_follow;
    }

    public String getCreate_time() {
        return create_time;
    }
}
