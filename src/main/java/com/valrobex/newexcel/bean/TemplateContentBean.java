/*
 * A category's templates: each has an id, title, icon and pay value, and hot and search results
 * reuse this record.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class TemplateContentBean extends BaseBean<List<TemplateContentBean.DataDTO>> {
    public static class DataDTO {
        /**
         * Boxed, so it stays null when the answer omits it.
         */
        public Integer id;
        public String title;
        public String icon;
        public String pay;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getPay() {
            return pay;
        }
    }
}
