/*
 * Holds one page of tally-book entries together with page-level totals: a has-next-page flag, a
 * total repayment amount, a total interest amount and a list of ModelsBean records. Each record
 * carries ids, loan and bank-card details, borrow and repayment amounts and dates, repayment
 * counts, status codes, reminder and display fields, and an edit flag. Nothing here computes
 * anything. The totals are stored apart from the records, and each raw value and its text
 * counterpart are set independently, so consistency depends on whoever fills the object. The outer
 * class and ModelsBean both implement Serializable, so the page can travel as one object graph.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field of this class or ModelsBean changes the
 * derived value, and older serialized copies then fail to deserialize with InvalidClassException.
 */
public class TallyBookInfo  implements Serializable{

    private boolean HasNextPage;
    /**
     * Set independently of Models, so it is not recomputed when the list changes. Amounts are
     * binary doubles; for instance, 0.1 + 0.2 evaluates to 0.30000000000000004, so exact display
     * needs rounding.
     */
    private double TotalRepaymentMoney;
    private double TotalInteres;
    private List<ModelsBean> Models;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public double getTotalRepaymentMoney() {
        return TotalRepaymentMoney;
    }

    public void setTotalRepaymentMoney(double TotalRepaymentMoney) {
        this.TotalRepaymentMoney = TotalRepaymentMoney;
    }

    public double getTotalInteres() {
        return TotalInteres;
    }

    public void setTotalInteres(double TotalInteres) {
        this.TotalInteres = TotalInteres;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null until setModels runs.
     */
    public List<ModelsBean> getModels() {
        return Models;
    }

    public void setModels(List<ModelsBean> Models) {
        this.Models = Models;
    }

    public static class ModelsBean implements Serializable{

        /**
         * Primitive ids default to 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int Id;
        private int LoanId;
        private String NativeId;
        private String Img;
        private String LoanName;
        /**
         * BorrowMoney, RepaymentMoney and the two repayment totals are doubles and read 0.0 when
         * unset.
         */
        private double BorrowMoney;
        private String Name;
        private int BankCardId;
        private String CardNo;
        /**
         * Both the full card number and a masked form are held. Nothing here derives one from the
         * other, so updating CardNo leaves CardNoMask unchanged.
         */
        private String CardNoMask;
        private String RealName;
        private String BorrowDate;
        /**
         * Paired with BorrowDate, but each field has its own setter and neither is computed from
         * the other.
         */
        private String BorrowDateConvert;
        private int RepaymentCycle;
        private int RepaymentPeriod;
        /**
         * RepaymentPeriodDone is not checked against RepaymentPeriod; a value of 5 done out of 3
         * is stored as given.
         */
        private int RepaymentPeriodDone;
        private double RepaymentMoney;
        private double RepaymentMoneyTotal;
        private double RepaymentMoneyTotalInterest;
        private String RepaymentDateOfOnce;
        private String RepaymentDateOfOnceConvert;
        /**
         * Unlike RepaymentDateOfOnce, which is a String, this field is an int, so it cannot hold
         * date text.
         */
        private int RepaymentDateOfUnOnce;
        private String RepaymentDateNext;
        private String RepaymentDateNextConvert;
        private String RepaymentDateDescribe;
        private int Status;
        private int IsDelete;
        /**
         * Status is an int code and StatusConvert a separate string. setStatus does not update
         * StatusConvert, so the caller must keep the two in step.
         */
        private String StatusConvert;
        private int RemindTime;
        private String Remark;
        private String Tips;
        private String TipsColor;
        /**
         * The BorrowLedger text and the BorrowLedgerType code are separate fields with separate
         * setters.
         */
        private String BorrowLedger;
        private int BorrowLedgerType;
        /**
         * A primitive boolean, so it reads false unless set to true.
         */
        private boolean CanEdit;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getLoanId() {
            return LoanId;
        }

        public void setLoanId(int LoanId) {
            this.LoanId = LoanId;
        }

        public String getNativeId() {
            return NativeId;
        }

        public void setNativeId(String NativeId) {
            this.NativeId = NativeId;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getLoanName() {
            return LoanName;
        }

        public void setLoanName(String LoanName) {
            this.LoanName = LoanName;
        }

        public double getBorrowMoney() {
            return BorrowMoney;
        }

        public void setBorrowMoney(double BorrowMoney) {
            this.BorrowMoney = BorrowMoney;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getBankCardId() {
            return BankCardId;
        }

        public void setBankCardId(int BankCardId) {
            this.BankCardId = BankCardId;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getCardNoMask() {
            return CardNoMask;
        }

        public void setCardNoMask(String CardNoMask) {
            this.CardNoMask = CardNoMask;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getBorrowDate() {
            return BorrowDate;
        }

        public void setBorrowDate(String BorrowDate) {
            this.BorrowDate = BorrowDate;
        }

        public String getBorrowDateConvert() {
            return BorrowDateConvert;
        }

        /**
         * The parameter differs from the field only in case, so the field is not shadowed and the
         * unqualified assignment writes BorrowDateConvert. The same holds for the other setters
         * below that take lowercase parameters.
         */
        public void setBorrowDateConvert(String borrowDateConvert) {
            BorrowDateConvert = borrowDateConvert;
        }

        public int getRepaymentCycle() {
            return RepaymentCycle;
        }

        public void setRepaymentCycle(int RepaymentCycle) {
            this.RepaymentCycle = RepaymentCycle;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public void setRepaymentPeriod(int RepaymentPeriod) {
            this.RepaymentPeriod = RepaymentPeriod;
        }

        public int getRepaymentPeriodDone() {
            return RepaymentPeriodDone;
        }

        public void setRepaymentPeriodDone(int RepaymentPeriodDone) {
            this.RepaymentPeriodDone = RepaymentPeriodDone;
        }

        public double getRepaymentMoney() {
            return RepaymentMoney;
        }

        public void setRepaymentMoney(double RepaymentMoney) {
            this.RepaymentMoney = RepaymentMoney;
        }

        public double getRepaymentMoneyTotal() {
            return RepaymentMoneyTotal;
        }

        public void setRepaymentMoneyTotal(double RepaymentMoneyTotal) {
            this.RepaymentMoneyTotal = RepaymentMoneyTotal;
        }

        public double getRepaymentMoneyTotalInterest() {
            return RepaymentMoneyTotalInterest;
        }

        public void setRepaymentMoneyTotalInterest(double RepaymentMoneyTotalInterest) {
            this.RepaymentMoneyTotalInterest = RepaymentMoneyTotalInterest;
        }

        public String getRepaymentDateOfOnce() {
            return RepaymentDateOfOnce;
        }

        public void setRepaymentDateOfOnce(String RepaymentDateOfOnce) {
            this.RepaymentDateOfOnce = RepaymentDateOfOnce;
        }

        public int getRepaymentDateOfUnOnce() {
            return RepaymentDateOfUnOnce;
        }

        public void setRepaymentDateOfUnOnce(int RepaymentDateOfUnOnce) {
            this.RepaymentDateOfUnOnce = RepaymentDateOfUnOnce;
        }

        public String getRepaymentDateNext() {
            return RepaymentDateNext;
        }

        public void setRepaymentDateNext(String RepaymentDateNext) {
            this.RepaymentDateNext = RepaymentDateNext;
        }

        public String getRepaymentDateNextConvert() {
            return RepaymentDateNextConvert;
        }

        public void setRepaymentDateNextConvert(String repaymentDateNextConvert) {
            RepaymentDateNextConvert = repaymentDateNextConvert;
        }

        public String getRepaymentDateDescribe() {
            return RepaymentDateDescribe;
        }

        public void setRepaymentDateDescribe(String RepaymentDateDescribe) {
            this.RepaymentDateDescribe = RepaymentDateDescribe;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusConvert() {
            return StatusConvert;
        }

        public void setStatusConvert(String StatusConvert) {
            this.StatusConvert = StatusConvert;
        }

        public int getRemindTime() {
            return RemindTime;
        }

        public void setRemindTime(int RemindTime) {
            this.RemindTime = RemindTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public String getTipsColor() {
            return TipsColor;
        }

        public void setTipsColor(String TipsColor) {
            this.TipsColor = TipsColor;
        }

        /**
         * The is-prefixed getter follows the boolean bean pattern, so bean introspection sees this
         * as a property named canEdit.
         */
        public boolean isCanEdit() {
            return CanEdit;
        }

        public void setCanEdit(boolean canEdit) {
            CanEdit = canEdit;
        }

        public String getRepaymentDateOfOnceConvert() {
            return RepaymentDateOfOnceConvert;
        }

        public void setRepaymentDateOfOnceConvert(String repaymentDateOfOnceConvert) {
            RepaymentDateOfOnceConvert = repaymentDateOfOnceConvert;
        }

        public String getBorrowLedger() {
            return BorrowLedger;
        }

        public void setBorrowLedger(String borrowLedger) {
            BorrowLedger = borrowLedger;
        }

        public int getBorrowLedgerType() {
            return BorrowLedgerType;
        }

        public void setBorrowLedgerType(int borrowLedgerType) {
            BorrowLedgerType = borrowLedgerType;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        /**
         * Stored as an int rather than a boolean, so any nonzero value is kept as given and
         * callers decide how to read it.
         */
        public void setIsDelete(int isDelete) {
            IsDelete = isDelete;
        }
    }
}
