package com.calnelin.dadloan.mvp.account.model;

public interface TallyBookModel {
    /**
     * Loads one page of tally entries with the given status for the session.
     */
    void getTallyList(String sessionId, int pageIndex, int status);
}
