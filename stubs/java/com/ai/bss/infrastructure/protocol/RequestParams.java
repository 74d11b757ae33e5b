// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.protocol;

public class RequestParams<T> {

    private T businessParams;
    /** 1-based */
    private Integer pageNumber;
    private Integer pageSize;

    public T getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
