/*
 * Presenter bound to AboutMeActivity; its loadData takes a page number but does nothing when
 * called.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.ui.AboutMeActivity;

/**
 * Description: 关于我们的Present
 */

public class PAboutMe extends XPresent<AboutMeActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {

    }

}
