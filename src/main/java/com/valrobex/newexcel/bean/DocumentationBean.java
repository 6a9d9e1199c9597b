/*
 * A page of documents: PageData supplies total and records, and each record has an id, a name and
 * a url.
 */
package com.valrobex.newexcel.bean;

public class DocumentationBean extends BaseBean<DocumentationBean.DataDTO> {
    public static class DataDTO extends PageData<DataDTO.RecordsDTO> {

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

            /**
             * The only setter, so a record's name can be changed in place.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
