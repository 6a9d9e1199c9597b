/*
 * Backend answer whose data is a boxed Boolean, null when absent.
 */
package com.valrobex.newexcel.bean;

public class SwichTemplateBean extends BaseBean<Boolean> {
}
