package com.valrobex.newexcel.data;

/**
 * Build settings. BASE_HOST is the backend's address: the system property "newexcel.host", or this
 * machine when it is not set.
 */
public class AppConfig {
    public static final String BASE_HOST = System.getProperty("newexcel.host", "http://127.0.0.1:8080");
    //应用市场渠道
    public static final String CHANNEL = "huawei";
}
