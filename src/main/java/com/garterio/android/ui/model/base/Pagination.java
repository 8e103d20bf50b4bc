/*
 * Paging state: current page, total pages and whether more pages remain.
 */
package com.garterio.android.ui.model.base;

public class Pagination {
    public int currentPage;
    public int totalPages;
    public boolean hasMore;
}
