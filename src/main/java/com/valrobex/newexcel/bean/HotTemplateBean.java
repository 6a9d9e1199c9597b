package com.valrobex.newexcel.bean;

/**
 * A page of hot templates; each record has the fields of a category's template.
 */
public class HotTemplateBean extends BaseBean<HotTemplateBean.DataDTO> {
    public static class DataDTO extends PageData<DataDTO.RecordsDTO> {

        public static class RecordsDTO extends TemplateContentBean.DataDTO {
        }
    }
}
