/*
 * Callback invoked with the Tab that has just been selected.
 */
package com.calnelin.dadloan.custom.tabview;

public interface OnTabSelectedListener {
    void onTabSelected(final Tab tab);
}
