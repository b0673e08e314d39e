package com.jaltafen.nightreading.bean;

import com.jaltafen.nightreading.api.ApiResult;

import java.util.List;

/** The server's whole answer for a page of the user's withdrawals. */
public class WithdrawBean extends ApiResult<WithdrawBean.ResultBean> {

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One withdrawal: the coins taken out, when (seconds), and the server's note. */
        public static class ListBean {
            private int withdraw_count;
            private long withdraw_time;
            private String remark;

            public int getWithdraw_count() {
                return withdraw_count;
            }

            public long getWithdraw_time() {
                return withdraw_time;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
