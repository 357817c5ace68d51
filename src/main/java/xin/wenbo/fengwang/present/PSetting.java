package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.ui.SettingActivity;

/**
 * The view type is SettingActivity, so getV() returns that activity.
 */
public class PSetting extends XPresent<SettingActivity> {
    protected static final int PAGE_SIZE = 10;


    public void loadData(final Integer page) {
    }

}
