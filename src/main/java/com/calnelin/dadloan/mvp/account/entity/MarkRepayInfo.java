/*
 * Holds a next-repayment date kept as unparsed text and an edit flag that reads false until set.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 标记还款的详情信息
 */

public class MarkRepayInfo {

    private String RepaymentDateNext;
    private boolean CanEdit;

    public String getRepaymentDateNext() {
        return RepaymentDateNext;
    }

    public void setRepaymentDateNext(String repaymentDateNext) {
        RepaymentDateNext = repaymentDateNext;
    }

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }
}
