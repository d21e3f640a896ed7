package com.calnelin.dadloan.mvp.account.model;

/**
 * Loads one page of products, with the page size and sort order given.
 */
public interface ProductListModel {
    void productList(int pageIndex, int pageNo, int sortBy);
}
