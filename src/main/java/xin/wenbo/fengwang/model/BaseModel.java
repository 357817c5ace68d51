/*
 * Base that DataModel, LoginModel and PageModel extend for the shared code and msg strings.
 */
package xin.wenbo.fengwang.model;

/**
 * 服务器返回的基本结构：code 为 "0" 表示成功，msg 为提示或附带的值
 */
public class BaseModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
