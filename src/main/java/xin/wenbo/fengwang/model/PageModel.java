/*
 * Nests the page under data, so callers read getData().getResult() for the items and
 * getData().getTotal() for the total.
 */
package xin.wenbo.fengwang.model;

import java.util.List;

/**
 * 分页返回：data.result 为本页数据，data.total 为总页数
 */
public class PageModel<T> extends BaseModel {

    private Page<T> data;

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        private List<T> result;
        /**
         * A primitive int, so it reads 0 unless it is set.
         */
        private int total;

        public List<T> getResult() {
            return result;
        }

        public int getTotal() {
            return total;
        }
    }
}
