/*
 * Serializable record of one coin change: a description, an amount as a boxed Integer and a
 * creation time as a string, with getters only.
 */
package xin.wenbo.fengwang.entity;

import java.io.Serializable;

/**
 * 蜜蜂糖明细
 */
public class CoinHistoryEntity implements Serializable {

    private String discription;
    private Integer num;
    private String create_time;

    public String getDiscription() {
        return discription;
    }

    public Integer getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
