/*
 * Holds one user's play, like, dislike, share and collection state for a video, as the
 * operation-status query in DataService returns it inside a DataModel; it is plain getters and
 * setters with no logic.
 */
package xin.wenbo.fengwang.entity;

/**
 * 播放，点赞，吐槽，分享，收藏状态
 */
public class ApiVedioOperationStatueEntity {

    /**
     * Each flag is a boxed Integer, so it can be null, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer is_play;
    private Integer is_good;
    private Integer is_bad;
    private Integer is_share;
    private Integer is_collection;

    public Integer getIs_play() {
        return is_play;
    }

    public void setIs_play(Integer is_play) {
        this.is_play = is_play;
    }

    public Integer getIs_good() {
        return is_good;
    }

    public void setIs_good(Integer is_good) {
        this.is_good = is_good;
    }

    public Integer getIs_bad() {
        return is_bad;
    }

    public void setIs_bad(Integer is_bad) {
        this.is_bad = is_bad;
    }

    public Integer getIs_share() {
        return is_share;
    }

    public void setIs_share(Integer is_share) {
        this.is_share = is_share;
    }

    public Integer getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(Integer is_collection) {
        this.is_collection = is_collection;
    }
}
