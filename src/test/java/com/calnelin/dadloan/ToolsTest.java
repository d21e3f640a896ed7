/*
 * Drives the app's screens under Robolectric and checks what they show, the intents they start,
 * and the toasts and dialogs they raise, with data from the test server that ServerTest provides.
 * The small helpers write and read TextViews by id, switch bottom or strategy tabs, and find
 * nested tax fragments, running the main looper so fragment transactions and pager scrolls finish
 * before a test looks. Many tests tap a control, take the next started intent, and build the
 * target activity from that intent to check its output. The About and WeChat tests read prefs that
 * the launcher's fetch writes, so they call fetchGlobalInfo first.
 */
package com.calnelin.dadloan;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelin.dadloan.check.ApplyCardActivity;
import com.calnelin.dadloan.fragment.TaxOneFragment;
import com.calnelin.dadloan.fragment.TaxThreeFragment;
import com.calnelin.dadloan.fragment.TaxTwoFragment;
import com.calnelin.dadloan.ui.AboutUsActivity;
import com.calnelin.dadloan.ui.CarLoanActivity;
import com.calnelin.dadloan.ui.ContactServiceActivity;
import com.calnelin.dadloan.ui.WeChatAccountActivity;
import com.calnelin.dadloan.ui.WebActivity;
import com.calnelin.dadloan.ui.blacklist.DemandBlackActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The strategy pages, the about/contact/WeChat pages, the review switch at start and the
 * calculators of the tools shell.
 */
public class ToolsTest extends ServerTest {

    /**
     * The cast needs the id to name a TextView or a subclass such as EditText; any other view type
     * throws ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The texts come back in the order of the ids given, so the assertions compare ordered lists.
     */
    private static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(root, id));
        }
        return out;
    }

    /** Selects a bottom tab and returns the fragment it shows. */
    private static Fragment tab(FragmentActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.tab_view)).getChildAt(index).performClick();
        // Running the queued main-looper tasks lets the fragment transaction started by the click
        // complete before the fragments are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment, in manager order, that is visible and has a view; the other
        // bottom-tab fragments are expected to be hidden.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Taps tab i of the strategy tabs and runs the pager's scroll to its end, as its frames do. */
    private static void select(FragmentActivity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = activity.findViewById(R.id.viewpager);
        // With the clock moved a second on, the pager's scroller is past its end, so computeScroll
        // moves the pager to its target page as drawn frames would; the idle after runs whatever
        // that posts.
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of parent's child fragment of the given type. */
    private static View child(Fragment parent, Class<?> type) {
        // Only the first child of the given type is used, and its view may still be null if that
        // fragment has not created one.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Starts the launcher and waits until its global info fetch has filled the prefs. */
    private static void fetchGlobalInfo() {
        // setupActivity runs the launcher up to onResume, which starts the fetch that fills the
        // prefs.
        Robolectric.setupActivity(MainActivity.class);
        // A non-empty ContactWXNO is taken as the sign that the fetched info has been stored.
        waitFor(() -> !SharedPrefsUtil.getValue("ContactWXNO", "").isEmpty());
    }

    @Test
    public void strategyHomeShowsGridAndThemesAndOpensAnEntry() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View page = tab(main, 2).getView();
        waitFor(() -> texts(page).containsAll(Arrays.asList("用卡安全", "新手第一张信用卡怎么选", "热门")));
        ListView list = page.findViewById(R.id.myListView);
        // The strategy home's list is expected to hold four rows.
        assertEquals(4, list.getAdapter().getCount());
        // Clicking row 0 should start WebActivity with the page URL under the test server and the
        // row's title as extras.
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/static/page/s301.html", web.getStringExtra("url"));
        assertEquals("新手第一张信用卡怎么选", web.getStringExtra("titleName"));
    }

    @Test
    public void strategyCategoriesBuildTabsAndLoadTheChosenList() {
        // The Type extra picks the starting tab: 1 here, as checked below.
        ApplyCardActivity activity = Robolectric.buildActivity(ApplyCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyCardActivity.class).putExtra("Type", 1)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tabs come from the fetched categories, so the test waits until all five exist.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("提额技巧", tabs.getTabAt(1).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment for page 1.
        Fragment second = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        waitFor(() -> texts(second.getView()).containsAll(Arrays.asList("固定额度如何快速提升", "临时额度该不该用")));
        // An entry from the home list must not appear in this category's list.
        assertFalse(texts(second.getView()).contains("新手第一张信用卡怎么选"));

        // Left for a far tab (its view goes) and shown again, the page lists its strategies once.
        settle();
        select(activity, 4);
        select(activity, 1);
        // Coming back to tab 1 recreates the page's view, so the test waits for it before reading.
        waitFor(() -> second.getView() != null);
        quiet();
        settle();
        // A count of one shows that the reloaded strategies replaced the old rows instead of being
        // appended to them.
        assertEquals(1, Collections.frequency(texts(second.getView()), "固定额度如何快速提升"));

        // Opened without a Type, the tabs load and the first stays selected.
        TabLayout plain = Robolectric.setupActivity(ApplyCardActivity.class).findViewById(R.id.tab_layout);
        // Without a Type extra, the selection must stay on tab 0.
        waitFor(() -> plain.getTabCount() == 5);
        assertEquals(0, plain.getSelectedTabPosition());
    }

    /** The strategy home's reply, arriving after its screen has closed, is dropped. */
    @Test
    public void strategyHomeClosedBeforeItsReplyDoesNotCrash() {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        settle();
        ((ViewGroup) c.get().findViewById(R.id.tab_view)).getChildAt(2).performClick();
        // Running the transaction now creates the strategy fragment and sends its request before
        // the activity is destroyed.
        c.get().getSupportFragmentManager().executePendingTransactions();
        c.pause().stop().destroy();
        // The reply is let in after destroy; the test passes as long as nothing throws.
        quiet();
        settle();
    }

    @Test
    public void aboutUsShowsTheFetchedDescription() {
        fetchGlobalInfo();
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        // The expected text is eight spaces, then the app name, then the fetched description.
        assertEquals("        " + about.getString(R.string.app_name) + "一款帮您管理借款、计算还款的小工具。",
                text(about.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("V1.1.1", text(about.getWindow().getDecorView(), R.id.tv_version));
    }

    @Test
    public void contactServiceAsksForThePermissionThenCalls() {
        ContactServiceActivity activity = Robolectric.setupActivity(ContactServiceActivity.class);
        View root = activity.getWindow().getDecorView();
        // CALL_PHONE is not granted yet, so the first tap asks for it and shows no dialog.
        click(root, R.id.rl_call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the same tap opens the confirm dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root, R.id.rl_call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertEquals(Arrays.asList("联系客服", "021-00000000"), texts(content, R.id.tv_title, R.id.tv_content));
        // Confirming starts ACTION_CALL with a tel: URI built from the number and closes the
        // dialog.
        content.findViewById(R.id.btn_commit).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-00000000", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatAccountShowsThePrefsAndCopiesTheId() {
        fetchGlobalInfo();
        WeChatAccountActivity activity = Robolectric.setupActivity(WeChatAccountActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("扫码添加客服微信", text(root, R.id.tv_qr_describe));
        assertEquals("demoaccount", text(root, R.id.tv_wx_no));
        // Copy puts the WeChat id from prefs on the clipboard and shows a toast.
        click(root, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demoaccount", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewSwitchKeepsTheLoanShellUnlessTheBuildIsUnderReview() {
        // needHide starts out true; a launch that is not under review sets it to false, keeps the
        // loan shell open and starts nothing.
        SharedPrefsUtil.putValue("needHide", true);
        MainActivity loans = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> !SharedPrefsUtil.getValue("needHide", true));
        settle();
        assertFalse(loans.isFinishing());
        assertNull(shadowOf(loans).getNextStartedActivity());

        // The catalogue lists channel xiaomi at this version (1.1.1) as under review.
        Application app = RuntimeEnvironment.getApplication();
        // This writes the channel into the manifest meta-data of the package info Robolectric
        // reports, so the next launch reads xiaomi.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "xiaomi");
        MainActivity tools = Robolectric.setupActivity(MainActivity.class);
        // Under review, the launcher finishes itself and starts MainActivity2.
        waitFor(tools::isFinishing);
        assertEquals(MainActivity2.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        settle();
        // The under-review launch stores needHide as true.
        assertTrue(SharedPrefsUtil.getValue("needHide", false));
    }

    @Test
    public void taxCalculatorsShowTheirResults() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        Fragment tax = tab(main, 2);
        View one = child(tax, TaxOneFragment.class);
        type(one, R.id.sre, "10000");
        type(one, R.id.wx_yj, "上海");
        click(one, R.id.sure);
        // For 10000 in Shanghai, 7590.0 is 10000 less the 1750.0 contribution and the 660.0 tax.
        assertEquals(Arrays.asList("1750.0", "660.0", "7590.0"), texts(one, R.id.wx_jn, R.id.ns, R.id.ds_gz));
        View two = child(tax, TaxTwoFragment.class);
        type(two, R.id.sq_yx, "8000");
        type(two, R.id.nzj, "50000");
        click(two, R.id.sure);
        // A bonus of 50000 with 1500 tax nets 48500.0, which is 50000 − 1500.
        assertEquals(Arrays.asList("1500", "48500.0"), texts(two, R.id.js, R.id.ds_je));
        // The net is the income less the tax shown
        View three = child(tax, TaxThreeFragment.class);
        type(three, R.id.sr_lx, "劳务报酬");
        type(three, R.id.sre, "1000");
        click(three, R.id.sure);
        assertEquals(Arrays.asList("30", "970.0"), texts(three, R.id.js, R.id.ds_je));
    }

    @Test
    public void taxCalculatorsAskForMissingInputs() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        Fragment tax = tab(main, 2);
        // Each case gives the fragment, the field to empty and the toast expected. Within a
        // fragment, the cases follow the order in which it checks its fields.
        Object[][] cases = {
                {TaxOneFragment.class, R.id.sre, "请输入收入额"}, {TaxOneFragment.class, R.id.wx_yj, "请输入工作地址"},
                {TaxTwoFragment.class, R.id.sq_yx, "请输入税前月薪"}, {TaxTwoFragment.class, R.id.nzj, "请输入年终奖"},
                {TaxThreeFragment.class, R.id.sr_lx, "请输入收入类型"}, {TaxThreeFragment.class, R.id.sre, "请输入收入额"}};
        for (Object[] c : cases) {
            View page = child(tax, (Class<?>) c[0]);
            type(page, (Integer) c[1], "");
            click(page, R.id.sure);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // The field is refilled so that, in the next case for the same fragment, only the
            // newly emptied field fails; this is why the case order matters.
            type(page, (Integer) c[1], "1000");
        }
    }

    @Test
    public void carLoanShowsEqualInstalmentsAtTheBenchmarkRate() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        View page = tab(main, 1).getView();
        type(page, R.id.price, "100000");
        click(page, R.id.submit);
        View result = carLoanResult(main);
        // The down payment is 30% of the price (30000 of 100000) and the loan is the rest (70000).
        // The total 71660.32 is the loan plus the 1660.32 interest.
        assertEquals(Arrays.asList("5971.69元", "30000.00元", "70000.00元", "1年(12期)", "1660.32元", "71660.32元"),
                texts(result, R.id.yue, R.id.down_payment, R.id.je, R.id.qx, R.id.lx, R.id.bx));
    }

    @Test
    public void carLoanChecksThePriceAndParsesThePickedTermAndDiscount() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        View page = tab(main, 1).getView();
        // An empty price, a lone dot and zero all get the same toast and start no activity.
        for (String price : new String[]{"", ".", "0"}) {
            type(page, R.id.price, price);
            click(page, R.id.submit);
            assertEquals("裸车价要大于0", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // over a year: 4.75%; a discount of 9.5折 makes it 4.5125%
        pick(page, R.id.loan_time, 2);
        pick(page, R.id.rate, 1);
        assertEquals(Arrays.asList("1年半(18期)", "9.5折"), texts(page, R.id.loan_time, R.id.rate));
        type(page, R.id.price, "100000");
        click(page, R.id.submit);
        View result = carLoanResult(main);
        // Over 18 months, 4029.29 × 18 ≈ 72527, which is the 70000 loan plus 2527.27 interest.
        assertEquals(Arrays.asList("4029.29元", "2527.27元"), texts(result, R.id.yue, R.id.lx));
    }

    /** Opens a picker popup of the car-loan form and picks the item at position. */
    private static void pick(View page, int id, int position) {
        click(page, id);
        // The picker's list is taken from the latest popup window the application has shown.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        list.performItemClick(null, position, position);
    }

    private static View carLoanResult(MainActivity2 main) {
        // getNextStartedActivity consumes the intent, so each result is read only once; the result
        // screen is built from that same intent so it gets the form's extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarLoanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CarLoanActivity.class, next).setup().get().getWindow().getDecorView();
    }

    @Test
    public void blacklistFormShowsItsInputChecks() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(tab(main, 3).getView(), R.id.linear_black);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DemandBlackActivity.class.getName(), next.getComponent().getClassName());
        View form = Robolectric.buildActivity(DemandBlackActivity.class, next).setup().get().getWindow().getDecorView();
        // Each step fills one field and taps assess. The expected toast is the next check that
        // fails, so the steps follow the form's check order and end with every field valid.
        Object[][] steps = {{R.id.name_et, "", "姓名不能为空"}, {R.id.name_et, "张三", "身份证号不能为空"},
                {R.id.card_et, "1234", "请输入正确的身份证号"}, {R.id.card_et, "110101199001011234", "手机号不能为空"},
                {R.id.phone_et, "139", "请输入正确的手机号"}, {R.id.phone_et, "13900040001", "验证码不能为空"},
                {R.id.code_et, "123456", null}};
        for (Object[] step : steps) {
            type(form, (Integer) step[0], (String) step[1]);
            click(form, R.id.assess);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // With every field valid, tapping agree_iv makes assess refuse with the agreement toast.
        click(form, R.id.agree_iv);
        click(form, R.id.assess);
        assertEquals("请先同意用户协议及隐私说明", ShadowToast.getTextOfLatestToast());
    }
}
