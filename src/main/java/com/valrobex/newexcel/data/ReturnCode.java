/*
 * Constants for the channel name, the WeChat app id and the login-expired status 401.
 */
package com.valrobex.newexcel.data;

public class ReturnCode {
    //包名渠道
    public static final String CHANNEL = "main";
    //微信 AppID
    public static final String AppID = "wx0000000000000000";
    //登录失效，需要重新登录
    public static final int LOGIN_INVALID = 401;
}
