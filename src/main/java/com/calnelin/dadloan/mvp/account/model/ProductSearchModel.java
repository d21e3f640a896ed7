package com.calnelin.dadloan.mvp.account.model;

/**
 * 搜索产品Model
 */
public interface ProductSearchModel {
    /**
     * Searches products by page index, page size and sort order.
     */
    void searchProduct(int pageIndex, int pageNo, int sortBy);
}
