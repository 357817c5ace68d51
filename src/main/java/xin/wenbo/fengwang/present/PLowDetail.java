package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import xin.wenbo.fengwang.ui.LawDetailActivity;

/**
 * Description: 法律法规的Present
 */

public class PLowDetail extends XPresent<LawDetailActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * Bound to LawDetailActivity. The body is empty, so calling it does nothing.
     */
    public void loadData(final Integer page) {

    }

}
