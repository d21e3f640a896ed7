/*
 * Checks MainActivity's starting state: six tabs carrying the listed labels, and a first fragment
 * that is the home list showing data from the server.
 */
package com.calnelin.dadloan;

import android.support.v4.app.Fragment;

import com.calnelin.dadloan.custom.tabview.TabView;
import com.calnelin.dadloan.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ServerTest {

    @Test
    public void startsWithSixTabsAndTheHomeList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabView tabs = activity.findViewById(R.id.tab_view);
        assertEquals(6, tabs.getChildCount());
        assertTrue(texts(tabs).containsAll(java.util.Arrays.asList("首页", "贷款", "攻略", "黑名单", "信用卡", "我的")));
        // Index 0 is the first fragment added to the activity's manager.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment);
        // waitFor polls the looper until the reply from OkHttp's threads has been bound.
        waitFor(() -> texts(home.getView()).contains("申请人数:1000"));
    }
}
