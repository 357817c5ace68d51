/*
 * Immutable pair set only in the constructor, with getters and no setters, so no receiver can
 * change it.
 */
package xin.wenbo.fengwang.event;

/**
 * 二级评论回复事件：被回复的用户昵称和内容
 */
public class SecondBackEvent {

    private String user;
    private String msg;

    public SecondBackEvent(String user, String msg) {
        this.user = user;
        this.msg = msg;
    }

    public String getUser() {
        return user;
    }

    public String getMsg() {
        return msg;
    }
}
