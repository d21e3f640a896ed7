package com.calnelin.dadloan.check;

/**
 * Requests the list of strategy categories. ApplyCardActivity calls it once in onCreate.
 */
public interface IStrategyType {
    void getStrategyTypeList();
}
