/*
 * Fetches the list of new arrivals; the call takes no parameters.
 */
package com.calnelin.dadloan.mvp.account.model;

/**
 * 获取新到的Model
 */

public interface NewArrivalModel {
    void arrivalList();
}
