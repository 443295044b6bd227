/*
 * Paging fields shared with subclasses such as OrderPage; total starts at the same value
 * clearOrders restores.
 */
package com.dramevo.model;

public class PagingBase {
    protected int pageSize;
    protected String keyword = "";
    protected int total = 11982;
    protected int pageIndex = 1;
    public static String version = "10";

    public int getTotal() {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
