package com.valrobex.newexcel.bean;

import java.util.List;

/**
 * Search results are templates, with the same fields as a category's templates.
 */
public class SearchBean extends BaseBean<List<SearchBean.DataDTO>> {
    public static class DataDTO extends TemplateContentBean.DataDTO {
    }
}
