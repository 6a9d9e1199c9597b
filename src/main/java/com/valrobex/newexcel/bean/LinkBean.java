/*
 * Backend answer whose data is a single link string.
 */
package com.valrobex.newexcel.bean;

public class LinkBean extends BaseBean<String> {
}
