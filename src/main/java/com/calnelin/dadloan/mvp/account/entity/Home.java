/*
 * Holds the home screen data.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

/**
 * 首页数据: Models 为首页展示的产品行, 与 HomeListAdapter 的行类型一致。
 */
public class Home {

    /**
     * Uses the product list's row type, so the home list and the product lists share one row
     * model.
     */
    private List<ProductList.ModelsBean> Models;

    public List<ProductList.ModelsBean> getModels() {
        return Models;
    }

    public void setModels(List<ProductList.ModelsBean> Models) {
        this.Models = Models;
    }
}
