/*
 * Wraps a single Ad so MaiDianParam can carry it as its context.
 */
package com.valrobex.newexcel.bean

data class ContextAD(
    val ad: Ad
)
