/*
 * Wraps a list of saved bank card records, each holding an int id and string fields, with plain
 * getters and setters that keep references as given. Both classes implement Serializable, so the
 * whole object graph, list elements included, can go through Java serialization.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

public class MyBanksInfo implements Serializable{

    private List<ModelsBean> Models;

    public List<ModelsBean> getModels() {
        return Models;
    }

    public void setModels(List<ModelsBean> Models) {
        this.Models = Models;
    }

    public static class ModelsBean implements Serializable{

        private int Id;
        /**
         * The full number and the masked number are separate fields; neither setter updates the
         * other, so callers must set both to keep them consistent.
         */
        private String CardNo;
        private String CardNoMask;
        private String RealName;
        private String BankName;
        private String BankImg;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankImg() {
            return BankImg;
        }

        public void setBankImg(String BankImg) {
            this.BankImg = BankImg;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
