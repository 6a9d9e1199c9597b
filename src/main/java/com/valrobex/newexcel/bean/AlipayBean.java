/*
 * Backend answer whose data is one string, read through getData.
 */
package com.valrobex.newexcel.bean;

public class AlipayBean extends BaseBean<String> {
}
