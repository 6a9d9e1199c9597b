/*
 * Holds one callback string, which ContextAD wraps as its ad field.
 */
package com.valrobex.newexcel.bean

data class Ad(
    val callback: String
)
