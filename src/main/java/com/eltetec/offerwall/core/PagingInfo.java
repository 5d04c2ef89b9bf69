/*
 * Serializable paging state for a list query: query text, cursor, current page, total pages, page
 * size and a more-results flag. It starts at page 1 of 1, with size 5, an empty query, an empty
 * cursor and no more results. It only stores values and does no checks or arithmetic.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class PagingInfo implements Serializable {
    private String query = "";
    private boolean hasMore = false;
    private int page = 1;
    private int totalPages = 1;
    private String cursor = "";
    private int pageSize = 5;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public String getCursor() {
        return cursor;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
