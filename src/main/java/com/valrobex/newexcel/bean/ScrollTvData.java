/*
 * Backend answer whose data is a list of strings.
 */
package com.valrobex.newexcel.bean;

import java.util.List;

public class ScrollTvData extends BaseBean<List<String>> {
}
