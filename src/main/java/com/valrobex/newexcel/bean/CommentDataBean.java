/*
 * Backend answer holding a list of comments, each with a name and content.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class CommentDataBean extends BaseBean<List<CommentDataBean.DataDTO>> {
    public static class DataDTO {
        public String name;
        public String content;
    }
}
