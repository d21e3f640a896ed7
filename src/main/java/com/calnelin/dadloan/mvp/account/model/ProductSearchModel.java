package com.calnelin.dadloan.mvp.account.model;

/**
 * 搜索产品Model
 */
public interface ProductSearchModel {
    /**
     * Searches products by category, page index and page size.
     */
    void searchProduct(int CategoryId, int PageIndex, int PageSize);
}
