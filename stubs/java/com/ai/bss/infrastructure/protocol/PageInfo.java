// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.protocol;

public class PageInfo {

    /** 0-based, as PageRequest takes it */
    private int pageNumber;
    private int pageSize;
    private long totalNumber;

    public PageInfo(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
