/*
 * Backend answer whose data is a single string value.
 */
package com.valrobex.newexcel.bean;

public class TempWebBean extends BaseBean<String> {
}
