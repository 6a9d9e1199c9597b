package com.valrobex.newexcel.bean;

import java.util.List;

public class DocumentationBean extends BaseBean<DocumentationBean.DataDTO> {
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
            public int id;
            public String name;
            public String url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
