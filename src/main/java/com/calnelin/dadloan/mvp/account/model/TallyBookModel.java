package com.calnelin.dadloan.mvp.account.model;

public interface TallyBookModel {
    /**
     * Loads one page of tally entries for the session.
     */
    void getTallyList(String sessionId, int PageIndex, int PageSize);
}
