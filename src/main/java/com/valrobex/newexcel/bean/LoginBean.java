/*
 * Login answer whose data carries a single token string.
 */
package com.valrobex.newexcel.bean;

public class LoginBean extends BaseBean<LoginBean.DataDTO> {
    public static class DataDTO {
        public String token;

        public String getToken() {
            return token;
        }
    }
}
