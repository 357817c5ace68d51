package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.ui.VipActivity;

/**
 * The view type is VipActivity, so getV() returns that activity.
 */
public class PSetting extends XPresent<VipActivity> {
    protected static final int PAGE_SIZE = 10;


    public void loadData(final Integer page) {
    }

}
