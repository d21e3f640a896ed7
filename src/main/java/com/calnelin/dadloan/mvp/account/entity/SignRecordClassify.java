/*
 * Pairs a title string with a list of content strings, both set at construction and replaceable
 * later; getTitle and setTitle read and write the leftTitle field.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

public class SignRecordClassify {
    private String leftTitle;
    private List<String>contents;

    public SignRecordClassify(String leftTitle, List<String> contents) {
        this.leftTitle = leftTitle;
        this.contents = contents;
    }

    @Override
    public String toString() {
        // With title "A" and contents [x, y], this yields SignRecordClassify{leftTitle='A',
        // contents=[x, y]}.
        return "SignRecordClassify{" +
                "leftTitle='" + leftTitle + '\'' +
                ", contents=" + contents +
                '}';
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getTitle() {
        return leftTitle;
    }

    public void setTitle(String title) {
        this.leftTitle = title;
    }
}
