package com.valrobex.newexcel.bean;

import java.util.List;

/**
 * One page of a paged list: the number of records and this page's records.
 */
public class PageData<R> {
    public int total;
    public List<R> records;

    public int getTotal() {
        return total;
    }

    public List<R> getRecords() {
        return records;
    }
}
