/*
 * Models the whole chapter-page answer by reusing ApiResult's code and msg, with a nested result
 * that holds the paging totals and the chapters. getChapters parses into it.
 */
package com.jaltafen.nightreading.bean;

import com.jaltafen.nightreading.api.ApiResult;
import com.jaltafen.nightreading.bean.book.ChapterBean2;

import java.util.List;

/** The server's whole answer for a page of a book's chapters. */
public class ChapterPageBean extends ApiResult<ChapterPageBean.ResultBean> {

    /**
     * Getter for the inherited public result field, typed as ResultBean.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private PageDataBean pageData;
        private List<ChapterBean2> list;

        public PageDataBean getPageData() {
            return pageData;
        }

        public List<ChapterBean2> getList() {
            return list;
        }

        /**
         * Gson fills these from the pageData object; any the JSON lacks stay 0.
         */
        public static class PageDataBean {
            private int totalCount;
            private int pageSize;

            public int getTotalCount() {
                return totalCount;
            }

            public int getPageSize() {
                return pageSize;
            }
        }
    }
}
