/*
 * An event record made of an ad context, an event_type string and a Long timestamp.
 */
package com.valrobex.newexcel.bean

data class MaiDianParam(
    val context: ContextAD,
    val event_type: String,
    val timestamp: Long
)
