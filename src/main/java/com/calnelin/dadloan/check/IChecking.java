package com.calnelin.dadloan.check;

/**
 * The request CheckingFragment makes to load its home-page strategy data. CheckingPresenter
 * implements it.
 */
public interface IChecking {
    void getStrategy();
}
