package com.calnelin.dadloan.check;

/**
 * Requests one page of strategy items for a category id. StrategyListPresenter implements it for
 * ApplyCardFragment.
 */
public interface IStrategyList {
    void getStrategyList(int pageIndex, int categoryId);
}
