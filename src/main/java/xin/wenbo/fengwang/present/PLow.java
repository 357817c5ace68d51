package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.ui.LawActivity;

/**
 * Description: 法律法规的Present
 */

public class PLow extends XPresent<LawActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * Empty body: calling it sends no request and does nothing.
     */
    public void loadData(final Integer page) {

    }

}
