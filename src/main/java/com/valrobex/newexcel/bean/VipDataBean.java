/*
 * VIP offers: each has an id, a title, and a price and original price kept as strings.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class VipDataBean extends BaseBean<List<VipDataBean.DataDTO>> {
    public static class DataDTO {
        public int id;
        public String title;
        /**
         * Kept as text; no arithmetic is done on them here.
         */
        public String price;
        public String originalPrice;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }
    }
}
