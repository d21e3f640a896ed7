package com.calnelin.dadloan.mvp.account.model;

/**
 * Loads one page of products in a category, with the page size given.
 */
public interface ProductListModel {
    void productList(int CategoryId, int PageIndex, int PageSize);
}
