/*
 * Feedback answer whose data is typed as a plain Object.
 */
package com.valrobex.newexcel.bean;

public class FeedbackBean extends BaseBean<Object> {
}
