/*
 * Template categories, each with an id and the ename that TextTitleAda shows as a tab.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class TemplateTitleBean extends BaseBean<List<TemplateTitleBean.DataDTO>> {
    public static class DataDTO {
        public Integer id;
        public String ename;

        public Integer getId() {
            return id;
        }

        public String getEname() {
            return ename;
        }
    }
}
