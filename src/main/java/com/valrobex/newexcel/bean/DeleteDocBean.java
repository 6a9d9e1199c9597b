/*
 * Delete answer with its own success flag beside status and msg.
 */
package com.valrobex.newexcel.bean;

public class DeleteDocBean extends BaseBean<Object> {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
