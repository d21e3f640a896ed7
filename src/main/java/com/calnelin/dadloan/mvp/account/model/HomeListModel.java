/*
 * Requests the home-page data; the call takes no parameters.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface HomeListModel {
    void getHomeList();
}
