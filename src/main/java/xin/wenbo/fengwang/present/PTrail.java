/*
 * Reads one page of locally stored videos through LitePal and gives it to TrailActivity together
 * with the total page count. No network call is made, so results arrive at once, on the caller's
 * thread.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.List;

import org.litepal.LitePal;

import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.ui.TrailActivity;

public class PTrail extends XPresent<TrailActivity> {
    protected static final int PAGE_SIZE = 10;


    public void loadData(final Integer page) {
        List<ApiVedioListEntity> list;
        list = LitePal.limit(PAGE_SIZE).offset((page - 1) * PAGE_SIZE).find(ApiVedioListEntity.class);
        System.out.println("PTrail-----------");
        if (list != null) {
            // This is ceiling division. For example, 21 stored rows with PAGE_SIZE 10 give
            // (21+9)/10 = 3 pages. page is 1-based, so page 2 reads rows 11 to 20.
            int totail = (LitePal.count(ApiVedioListEntity.class) + PAGE_SIZE - 1) / PAGE_SIZE;
            getV().showData(page, list, totail);
        }
    }

}
