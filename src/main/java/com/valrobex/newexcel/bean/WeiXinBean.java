/*
 * Pay answer whose data carries seven string fields, from appid to sign.
 */
package com.valrobex.newexcel.bean;

/**
 * WeChat pay parameters of an order.
 */
public class WeiXinBean extends BaseBean<WeiXinBean.DataDTO> {
    public static class DataDTO {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
