package com.valrobex.newexcel.bean;

/**
 * An answer whose content is not read.
 */
public class Null {
}
