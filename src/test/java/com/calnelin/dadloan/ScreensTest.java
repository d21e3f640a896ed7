/*
 * Opens every activity declared in the manifest with one shared set of extras, asserts each
 * reaches RESUMED, and asserts every View field the activity class declares is non-null
 * afterwards. It then clicks each tab of MainActivity2 and asserts that exactly one visible
 * fragment is shown, of the type expected for that tab.
 */
package com.calnelin.dadloan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calnelin.dadloan.fragment.CarLoanFragment;
import com.calnelin.dadloan.fragment.MineFragment;
import com.calnelin.dadloan.fragment.TallyBookFragment;
import com.calnelin.dadloan.fragment.TaxFragment;
import com.calnelin.dadloan.mvp.account.entity.TallyBookInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every activity of the manifest opens (with the extras it needs) and binds its views; the tools
 * shell switches between its four pages.
 */
public class ScreensTest extends ServerTest {

    @Test
    public void everyScreenOpensWithItsViewsBoundAndTheToolsShellShowsEachTab() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES lists every activity in the manifest; adding or removing one changes the
        // count asserted next.
        ActivityInfo[] screens = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(28, screens.length);
        // The bill parsed by Gson is passed as the Data extra to every screen.
        TallyBookInfo.ModelsBean bill = new Gson().fromJson("{\"LoanName\":\"快易借\",\"RepaymentCycle\":1,\"Remark\":\"\",\"CanEdit\":true}",
                TallyBookInfo.ModelsBean.class);
        for (ActivityInfo screen : screens) {
            Class<?> type = Class.forName(screen.name);
            // A single intent carries every extra any screen reads, so each activity gets the same
            // bundle; setClassName picks the screen.
            Intent intent = new Intent().setClassName(app, screen.name)
                    .putExtra("url", server.url() + "/static/page/p101.html").putExtra("titleName", "快易借")
                    .putExtra("price", "100000").putExtra("down", "3成").putExtra("qx", "1年(12期)").putExtra("zk", "无折扣")
                    .putExtra("Data", bill).putExtra("Type", 0).putExtra("pid", 101);
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            // The message names the failing screen; RESUMED means setup's create, start and resume
            // ran without the activity finishing.
            assertEquals(screen.name, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
            // getDeclaredFields covers only the class's own fields, not inherited ones.
            for (Field field : type.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(screen.name + "." + field.getName(), field.get(activity));
                }
            }
        }

        // the tools shell: each of its four tabs selected once shows its own page
        Class<?>[] pages = {TallyBookFragment.class, CarLoanFragment.class, TaxFragment.class, MineFragment.class};
        MainActivity2 shell = Robolectric.setupActivity(MainActivity2.class);
        ViewGroup tabs = shell.findViewById(R.id.tab_view);
        assertEquals(4, tabs.getChildCount());
        // Ends on tab 0, so the first page is checked again after it has been hidden.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            // Idling lets the fragment transaction started by the click commit before fragments
            // are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> shown = new ArrayList<>();
            for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
                // Fragments that are hidden or have no view do not count as shown.
                if (!f.isHidden() && f.getView() != null) {
                    shown.add(f);
                }
            }
            assertEquals(1, shown.size());
            // pages is indexed by tab position, so pages[i] is the fragment type expected for the
            // tab just clicked.
            assertTrue(pages[i].isInstance(shown.get(0)) && shown.get(0).getView().isShown());
        }
    }
}
