package xin.wenbo.fengwang.event;

/**
 * 用户事件
 */

public class UserEvent {

}
