/*
 * Gson model for one page of strategy items. Fields are capitalised to match the JSON keys
 * HasNextPage and Models, because Gson maps fields by name by default.
 */
package com.calnelin.dadloan.check;

import java.util.List;

public class StrategyListInfo {

    /**
     * Tells ApplyCardFragment whether load-more may request another page.
     */
    private boolean HasNextPage;
    private List<StrategyInfo.ThemeListBean> Models;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public List<StrategyInfo.ThemeListBean> getModels() {
        return Models;
    }

    public void setModels(List<StrategyInfo.ThemeListBean> Models) {
        this.Models = Models;
    }

}
