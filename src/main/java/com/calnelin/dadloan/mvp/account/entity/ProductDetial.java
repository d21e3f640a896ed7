/*
 * Describes a single loan product with the same core fields as the listing beans, plus the two
 * converted string lists and a recommend flag. Values are held as given by plain accessors with no
 * parsing, copying or checks. It implements Serializable, so whatever is stored in its fields must
 * also be serializable at run time for Java serialization to succeed.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情信息类
 */

public class ProductDetial implements Serializable {

    private int Pid;
    private String Name;
    private String Rate;
    private String MinLimit;
    private String Limit;
    private String ServiceRate;
    private String FastestTime;
    private String LatestTime;
    /**
     * ApplyCounts is text here, as in the listing beans, while CreditCards holds it as an int.
     */
    private String ApplyCounts;
    private String Extend1;
    private String Extend2;
    private String Extend3;
    private String Extend4;
    private String Extend5;
    private String Extend6;
    private String Extend7;
    private boolean IsRecommend;
    /**
     * Tags is typed Object rather than a tag list, so callers must test its runtime type before
     * casting; and if the stored value is not serializable, serializing this object throws
     * NotSerializableException.
     */
    private Object Tags;

    /**
     * Nothing links these lists to Extend6 and Extend7; each is set and read on its own.
     */
    private List<String> Extend6Convert;
    private List<String> Extend7Convert;

    public Object getTags() {
        return Tags;
    }

    public void setTags(Object tags) {
        Tags = tags;
    }

    /**
     * False until set, since the field is a primitive boolean.
     */
    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    /**
     * 0 until set; an int cannot be null, so a missing id is indistinguishable from 0 here.
     */
    public int getPid() {
        return Pid;
    }

    public void setPid(int Pid) {
        this.Pid = Pid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getMinLimit() {
        return MinLimit;
    }

    public void setMinLimit(String MinLimit) {
        this.MinLimit = MinLimit;
    }

    public String getLimit() {
        return Limit;
    }

    public void setLimit(String Limit) {
        this.Limit = Limit;
    }

    public String getServiceRate() {
        return ServiceRate;
    }

    public void setServiceRate(String ServiceRate) {
        this.ServiceRate = ServiceRate;
    }

    public String getFastestTime() {
        return FastestTime;
    }

    public void setFastestTime(String FastestTime) {
        this.FastestTime = FastestTime;
    }

    public String getLatestTime() {
        return LatestTime;
    }

    public void setLatestTime(String LatestTime) {
        this.LatestTime = LatestTime;
    }

    public String getApplyCounts() {
        return ApplyCounts;
    }

    public void setApplyCounts(String ApplyCounts) {
        this.ApplyCounts = ApplyCounts;
    }

    public String getExtend1() {
        return Extend1;
    }

    public void setExtend1(String Extend1) {
        this.Extend1 = Extend1;
    }

    public String getExtend2() {
        return Extend2;
    }

    public void setExtend2(String Extend2) {
        this.Extend2 = Extend2;
    }

    public String getExtend3() {
        return Extend3;
    }

    public void setExtend3(String Extend3) {
        this.Extend3 = Extend3;
    }

    public String getExtend4() {
        return Extend4;
    }

    public void setExtend4(String Extend4) {
        this.Extend4 = Extend4;
    }

    public String getExtend5() {
        return Extend5;
    }

    public void setExtend5(String Extend5) {
        this.Extend5 = Extend5;
    }

    public String getExtend6() {
        return Extend6;
    }

    public void setExtend6(String Extend6) {
        this.Extend6 = Extend6;
    }

    public String getExtend7() {
        return Extend7;
    }

    public void setExtend7(String Extend7) {
        this.Extend7 = Extend7;
    }

    public List<String> getExtend6Convert() {
        return Extend6Convert;
    }

    public void setExtend6Convert(List<String> extend6Convert) {
        Extend6Convert = extend6Convert;
    }

    public List<String> getExtend7Convert() {
        return Extend7Convert;
    }

    public void setExtend7Convert(List<String> extend7Convert) {
        Extend7Convert = extend7Convert;
    }

}
