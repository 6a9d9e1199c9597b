/*
 * The user's profile: name, picture, VIP flag and VIP time.
 */
package com.valrobex.newexcel.bean;

public class UserInfoBean extends BaseBean<UserInfoBean.DataDTO> {
    public static class DataDTO {
        /**
         * These defaults mean a field missing from the answer reads as an empty string, or "0" for
         * bvip.
         */
        public String bname = "";
        public String bpic = "";
        public String bvip = "0";
        public String vipTime = "";

        public String getBname() {
            return bname;
        }

        public String getBpic() {
            return bpic;
        }

        public String getBvip() {
            return bvip;
        }

        public String getVipTime() {
            return vipTime;
        }
    }
}
