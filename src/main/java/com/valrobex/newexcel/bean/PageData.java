package com.valrobex.newexcel.bean;

import java.util.List;

/**
 * One page of a paged list: the number of pages and this page's records.
 */
public class PageData<R> {
    public int pages;
    public List<R> records;

    public int getPages() {
        return pages;
    }

    public List<R> getRecords() {
        return records;
    }
}
