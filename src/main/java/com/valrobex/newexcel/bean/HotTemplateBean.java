package com.valrobex.newexcel.bean;

import java.util.List;

public class HotTemplateBean extends BaseBean<HotTemplateBean.DataDTO> {
    public static class DataDTO {
        public int pages;
        public List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            public Integer id;
            public String title;
            public String icon;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
