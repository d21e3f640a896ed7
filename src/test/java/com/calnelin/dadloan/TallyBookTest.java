/*
 * Exercises the tally book, MainActivity2, whose first fragment holds a ViewPager of four
 * BookItemFragment tabs (待还款, 还款中, 已还清, 已删除), together with the bill form, bank-card and detail
 * screens it leads to. Bills are seeded straight through post to the server, then the book is
 * opened and its rows, popups and confirm dialogs are driven by taps. `main` holds the controller
 * of the book opened last; openBook replaces it, and tab and fragment read through it, so they
 * only work after an openBook. Robolectric does not launch started activities, so next takes the
 * intent an activity asked to start, start builds that activity from it, and results are handed
 * back with receiveResult. Server failures come from an unreachable App.SERVER_PROPERTY restored
 * in finally; offline comes from changing the shadow ConnectivityManager's active network.
 */
package com.calnelin.dadloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnelin.dadloan.fragment.BookItemFragment;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.tallybook.*;
import com.calnelin.dadloan.utils.App;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tally book: the tabbed lists with their totals, adding and editing a bill, the bill actions
 * on the detail screen and on the rows, the form checks and paging offline.
 */
public class TallyBookTest extends ServerTest {
    /**
     * Controller of the current book; each openBook overwrites it without tearing down the
     * previous one.
     */
    private ActivityController<MainActivity2> main;

    @Test
    public void listsBillsByTabWithTotals() throws Exception {
        openBook();
        // Logged out, the first tab shows only its header and a prompt to log in before adding
        // bills.
        waitFor(() -> texts(tab(0)).containsAll(Arrays.asList("贷款名称", "登录后添加账单")));
        click(find(tab(0), "登录后添加账单"));
        assertEquals(LoginActivity.class.getName(), next(main.get()).getComponent().getClassName());

        String sid = logIn("13900030001");
        addBill(sid, 1, 2);
        // Takes the Id of the first bill listed with status 0, which is the two-period bill added
        // just above.
        int id = post("/1.0/cashbook/Cashbooks", false, "sessionId", sid, "status", 0).getAsJsonObject("InnerData")
                .getAsJsonArray("Models").get(0).getAsJsonObject().get("Id").getAsInt();
        // Repaying one of its two periods moves this bill to the 还款中 tab as 已还1/2期.
        post("/1.0/cashbook/RepaymentCashbook", true, "sessionid", sid, "cbid", id);
        // A one-off bill, which stays on the 待还款 tab.
        addBill(sid, -1, 1);
        openBook();
        // The totals agree with 600 still due on the one-off plus 600 for the unpaid period
        // (1200.00), and with interest of (1200 - 500) + (600 - 500) = 800.00.
        waitFor(() -> texts(tab(0)).contains("待还款") && texts(tab(1)).contains("已还1/2期")
                && "1200.00".equals(text(main.get(), R.id.tally_money)));
        assertEquals("800.00", text(main.get(), R.id.total_interest));
        // Each bill shows on one tab only: the part-repaid bill is not on 待还款 and nothing is on
        // 已还清.
        assertFalse(texts(tab(0)).contains("已还1/2期"));
        assertFalse(texts(tab(2)).contains("快易借"));
    }

    @Test
    public void addsABillWithANewBankCard() throws Exception {
        logIn("13900030002");
        openBook();
        waitFor(() -> find(tab(0), "添加账单") != null);
        click(find(tab(0), "添加账单"));
        // start builds the loan picker from the intent the book asked to start.
        AddBillActivity loans = start(AddBillActivity.class, next(main.get()));
        View grid = loans.findViewById(R.id.recyclerview);
        waitFor(() -> texts(grid).containsAll(Arrays.asList("快易借", "安心贷")));
        // Typing 易 filters the grid so that only matching loan names remain.
        type(loans, R.id.search_et, "易");
        waitFor(() -> !texts(grid).contains("安心贷"));
        // The tap goes to the row that holds the name, not to the text view itself.
        click((View) find(grid, "快易借").getParent());
        AddDetailActivity form = start(AddDetailActivity.class, next(loans));
        assertEquals("快易借", text(form, R.id.loan_name));
        type(form, R.id.borrow_money, "500");
        type(form, R.id.user_name, "张三");
        click(form, R.id.account_type);
        choose(R.id.bank_card);
        click(form, R.id.bank_num);
        // add_bank in the account popup starts AddBankActivity.
        choose(R.id.add_bank);
        Intent addBank = next(form);
        AddBankActivity bank = start(AddBankActivity.class, addBank);
        type(bank, R.id.name, "张三");
        type(bank, R.id.card_num, "6212345678901234");
        click(bank, R.id.submit);
        toast("添加成功");
        // The bank screen's result is handed to the form by hand, since Robolectric does not
        // deliver it.
        shadowOf(form).receiveResult(addBank, shadowOf(bank).getResultCode(), null);
        quiet();
        // The reloaded card list is what the bank-card picker offers.
        click(form, R.id.bank_num);
        pick(0);
        // The picker shows the new card masked down to its last four digits.
        assertEquals("**** **** **** 1234", text(form, R.id.bank_num));
        type(form, R.id.borrow_time, "2026-01-05");
        click(form, R.id.refund_period);
        pick(0);
        type(form, R.id.refund_date, "2026-02-05");
        type(form, R.id.refund_money, "600");
        type(form, R.id.remind_time, "提前1天提醒");
        click(form, R.id.add);
        toast("添加账单成功");
        assertEquals(9876, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // Pausing and resuming the book makes it reload, so the new bill and its 600.00 show.
        main.pause().resume();
        waitFor(() -> texts(tab(0)).contains("快易借") && "600.00".equals(text(main.get(), R.id.tally_money)));
    }

    @Test
    public void editSendsANewlyPickedRemindTime() throws Exception {
        // remindtime 1 in addBill is what the detail shows as 提前1天.
        addBill(logIn("13900030003"), -1, 1);
        openBook();
        BillDetailActivity detail = openBill(0);
        assertEquals("提前1天", text(detail, R.id.remind_time));
        click(detail, R.id.right_icon);
        Intent edit = next(detail);
        AddDetailActivity form = start(AddDetailActivity.class, edit);
        assertEquals("提前1天提醒", text(form, R.id.remind_time));
        click(form, R.id.remind_time);
        // Picking the third entry of the remind-time dialog gives 提前3天提醒.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("提前3天提醒", text(form, R.id.remind_time));
        click(form, R.id.add);
        toast("修改账单成功");
        // Handing the form's result back is what makes the detail finish.
        shadowOf(detail).receiveResult(edit, shadowOf(form).getResultCode(), null);
        assertTrue(detail.isFinishing());
        main.pause().resume();
        // The reopened detail shows the newly picked value, proving the edit sent it to the
        // server.
        assertEquals("提前3天", text(openBill(0), R.id.remind_time));
    }

    @Test
    public void detailRepaysEachPeriodThenDeletes() throws Exception {
        addBill(logIn("13900030004"), 1, 2);
        openBook();
        BillDetailActivity detail = openBill(0);
        // First of the two monthly periods, on the 5th of the month after borrowing.
        assertEquals("2026-02-05", text(detail, R.id.repay_date));
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        // The value follows its label in reading order: two periods of 600, 1200.0.
        assertEquals("1200.0", shown.get(shown.indexOf("还款总额") + 1));
        click(detail, R.id.repay);
        confirm("确定标记当前账单还款吗？");
        toast("标记还款成功");
        // Once one period is repaid the due date moves on a month.
        assertEquals("2026-03-05", text(detail, R.id.repay_date));
        // The edit icon is hidden once any period has been repaid.
        assertEquals(View.GONE, detail.findViewById(R.id.right_icon).getVisibility());
        click(detail, R.id.repay);
        confirm("确定标记当前账单还款吗？");
        // The second period pays the bill off.
        toast("已还清");
        click(detail, R.id.delete);
        confirm("确定删除该笔账单吗？");
        toast("删除成功");
        assertTrue(detail.isFinishing());
        // On the 已删除 tab the bill can only be deleted for good.
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        BillDetailActivity deleted = openBill(3);
        // A deleted bill offers no repay action.
        assertEquals(View.GONE, deleted.findViewById(R.id.repay).getVisibility());
        click(deleted, R.id.delete);
        confirm("确定彻底删除该笔账单吗？");
        toast("已彻底删除");
        assertTrue(deleted.isFinishing());
    }

    @Test
    public void rowButtonsRepayDeleteAndRestore() throws Exception {
        addBill(logIn("13900030005"), -1, 1);
        openBook();
        waitFor(() -> find(tab(0), "标记还款") != null);
        click(find(tab(0), "标记还款"));
        confirm("确定标记当前账单还款吗？");
        toast("已还清");
        // Once paid, the bill leaves 待还款 and only the header remains there.
        waitFor(() -> texts(tab(0)).contains("贷款名称"));
        ViewPager pager = main.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        waitFor(() -> texts(tab(2)).contains("快易借"));
        click(find(tab(2), "删除"));
        confirm("确定删除该笔账单吗？");
        toast("删除成功");
        waitFor(() -> !texts(tab(2)).contains("快易借"));
        pager.setCurrentItem(3);
        waitFor(() -> find(tab(3), "还原") != null);
        // A restored paid bill goes back to 已还清, not to 待还款.
        click(find(tab(3), "还原"));
        confirm("确定要还原该笔账单吗？");
        toast("还原成功");
        waitFor(() -> !texts(tab(3)).contains("快易借"));
        pager.setCurrentItem(2);
        waitFor(() -> texts(tab(2)).contains("快易借"));
    }

    @Test
    public void formChecksShowTheirMessages() throws Exception {
        String sid = logIn("13900030006");
        // Id -1 with the name 其他 opens the form for a loan of the user's own, which adds the loan
        // name field and its check.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), AddDetailActivity.class)
                .putExtra("id", -1).putExtra("name", "其他");
        AddDetailActivity form = start(AddDetailActivity.class, other);
        quiet();
        // Filling one field at a time walks the form's checks in order; each check taps add and
        // expects exactly one message.
        check(form, R.id.add, "借款金额不能为空！");
        type(form, R.id.borrow_money, "500");
        check(form, R.id.add, "借款人姓名不能为空！");
        type(form, R.id.user_name, "张三");
        check(form, R.id.add, "请选择借款账户！");
        click(form, R.id.account_type);
        choose(R.id.bank_card);
        // Bank card chosen but no card on record.
        check(form, R.id.add, "请添加银行卡！");
        click(form, R.id.account_type);
        // Switching to wx shows the free-text account field instead.
        choose(R.id.wx);
        check(form, R.id.add, "请填写借款账户！");
        type(form, R.id.account_num, "wx01");
        check(form, R.id.add, "请选择借款日期！");
        type(form, R.id.borrow_time, "2026-01-05");
        check(form, R.id.add, "还款金额不能为空！");
        type(form, R.id.refund_money, "600");
        check(form, R.id.add, "请选择还款日期！");
        type(form, R.id.refund_date, "2026-02-05");
        check(form, R.id.add, "请选择提醒时间！");
        type(form, R.id.remind_time, "提前1天提醒");
        check(form, R.id.add, "贷款名称不能为空！");
        // Filled in but for 借款日期: refused, and no bill is saved.
        type(form, R.id.loan_name_et, "小额贷");
        // Everything filled except the borrow date.
        type(form, R.id.borrow_time, "");
        check(form, R.id.add, "请选择借款日期！");
        quiet();
        // After pending work has run the latest toast is still the date message, so no success
        // toast followed.
        assertEquals("请选择借款日期！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post("/1.0/cashbook/Cashbooks", false, "sessionId", sid, "status", 0)
                .getAsJsonObject("InnerData").getAsJsonArray("Models").size());
        // The one-off date picked before does not stand as the day of a monthly cycle.
        type(form, R.id.borrow_time, "2026-01-05");
        click(form, R.id.refund_period);
        // Switching the repayment cycle clears the refund date picked for the one-off cycle.
        pick(1);
        assertEquals("", text(form, R.id.refund_date));
        check(form, R.id.add, "请选择还款日期！");
    }

    @Test
    public void loadsTheNextPageOnlyWhenOnline() throws Exception {
        RecyclerView rows = bookOfBills("13900030008", 11);
        // Eleven items are the first page of ten bills plus the footer.
        assertEquals(11, rows.getAdapter().getItemCount());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the book sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling to the footer while offline must not fetch the second page.
        rows.scrollToPosition(10);
        quiet();
        assertEquals(11, rows.getAdapter().getItemCount());
        shadowOf(cm).setActiveNetworkInfo(online);
        fragment(0).onRefresh();
        // Twelve items are all eleven bills plus the footer, so the page skipped offline was
        // fetched after the refresh.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void retriedLoadMoreFetchesThePageThatFailed() throws Exception {
        RecyclerView rows = bookOfBills("13900030009", 21);
        // Page 2 fails and the user is told; a retry offline pauses; back online, the retry asks
        // for page 2 again.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // Scrolling to the footer asks for page 2 from the unreachable server.
            rows.scrollToPosition(10);
            toast("网络错误,请稍后重试..");
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the retry is paused rather than sent.
        retry(rows);
        shadowOf(cm).setActiveNetworkInfo(online);
        retry(rows);
        // Page 2 has come (20 bills and the footer); page 3 may follow when the footer is drawn.
        waitFor(() -> rows.getAdapter().getItemCount() >= 21);
        // A failed pull to refresh stops the spinner.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) find(tab(0), v -> v instanceof SwipeRefreshLayout);
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // Puts the spinner in the state a user's pull leaves it in.
            swipe.setRefreshing(true);
            // Clears older toasts so the check below sees only the refresh's failure.
            ShadowToast.reset();
            fragment(0).onRefresh();
            toast("网络错误,请稍后重试..");
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void rowActionFailuresCloseTheProgressAndSayWhy() throws Exception {
        String sid = logIn("13900030010");
        addBill(sid, -1, 1);
        openBook();
        waitFor(() -> find(tab(0), "标记还款") != null);
        quiet();
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            click(find(tab(0), "标记还款"));
            confirm("确定标记当前账单还款吗？");
            toast("网络错误,请稍后重试..");
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
        // pd is the tab's progress dialog; it must close on the failure, not only on success.
        assertFalse(fragment(0).pd.isShowing());
        // Refused by the server: its session has ended.
        post("/1.0/accountV2/LoginOut", false, "SessionId", sid);
        click(find(tab(0), "删除"));
        confirm("确定删除该笔账单吗？");
        toast("请先登录");
        assertFalse(fragment(0).pd.isShowing());
    }

    @Test
    public void repliesThatComeAfterLeavingTheBookAreDropped() throws Exception {
        addBill(logIn("13900030011"), -1, 1);
        // Requests wait at the gate while it is shut, so their replies come after the book is gone.
        CountDownLatch[] gate = {new CountDownLatch(0)};
        // The app's client is kept so the finally block can put it back.
        OkHttpClient app = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(app.newBuilder().addInterceptor(chain -> {
            try {
                // Each request waits up to 5 seconds for the gate and then proceeds anyway; an
                // interrupt becomes an InterruptedIOException, an IOException the interceptor
                // chain is allowed to throw.
                gate[0].await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            gate[0] = new CountDownLatch(1);
            openBook();
            // The book is destroyed first and only then do the held requests run, so their replies
            // arrive at a screen that is gone; the test passes if nothing fails on them.
            leave(gate[0]);
            // Second round with the unreachable server, so late failure replies are covered too.
            System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
            gate[0] = new CountDownLatch(1);
            openBook();
            leave(gate[0]);
            System.setProperty(App.SERVER_PROPERTY, server.url());
            openBook();
            waitFor(() -> find(tab(0), "标记还款") != null);
            quiet();
            // Third round: the row repay request is held and answered after the book is gone.
            gate[0] = new CountDownLatch(1);
            click(find(tab(0), "标记还款"));
            confirm("确定标记当前账单还款吗？");
            leave(gate[0]);
        } finally {
            // Opens the gate so no request is left waiting, whichever step failed.
            gate[0].countDown();
            System.setProperty(App.SERVER_PROPERTY, server.url());
            OkGo.getInstance().setOkHttpClient(app);
        }
    }

    @Test
    public void restoredBookKeepsEachTabsBillsAndTheTotals() throws Exception {
        addBill(logIn("13900030012"), -1, 1);
        openBook();
        waitFor(() -> texts(tab(0)).contains("快易借"));
        quiet();
        // Recreating the activity rebuilds the book from saved state.
        main.recreate();
        waitFor(() -> texts(tab(0)).contains("快易借") && "600.00".equals(text(main.get(), R.id.tally_money)));
        quiet();
        // The restored deleted tab does not take on the first tab's bill.
        assertFalse(texts(tab(3)).contains("快易借"));
    }

    // ---- screens ----

    private void openBook() {
        // setup runs the book through create, start and resume.
        main = Robolectric.buildActivity(MainActivity2.class).setup();
    }

    /** Tab i of the tally book: 0 待还款, 1 还款中, 2 已还清, 3 已删除. */
    private BookItemFragment fragment(int i) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position;
        // a tab's fragment is found only once the pager has created it.
        return (BookItemFragment) main.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    private View tab(int i) {
        return fragment(i).getView();
    }

    /** Taps the first bill of tab i once its list has settled and opens the detail it starts. */
    private BillDetailActivity openBill(int i) {
        waitFor(() -> find(tab(i), "快易借") != null);
        quiet();
        // Taps the first view with id content under the tab, i.e. its first row.
        click(tab(i).findViewById(R.id.content));
        return start(BillDetailActivity.class, next(main.get()));
    }

    /** Logs in as phone with n one-off bills and opens the book; returns the rows of its first tab. */
    private RecyclerView bookOfBills(String phone, int n) {
        String sid = logIn(phone);
        for (int i = 0; i < n; i++) {
            addBill(sid, -1, 1);
        }
        openBook();
        waitFor(() -> texts(tab(0)).contains("快易借"));
        quiet();
        // The first visible RecyclerView under the tab is its bill list.
        return (RecyclerView) find(tab(0), v -> v instanceof RecyclerView);
    }

    /** Closes the book, then lets the requests held at the gate through and handles their replies. */
    private void leave(CountDownLatch gate) {
        // Tears the book down fully before any held reply is let through.
        main.pause().stop().destroy();
        gate.countDown();
        quiet();
    }

    /** Scrolls the rows up to the top and back down, as a user does, so the footer is bound again. */
    private static void retry(RecyclerView rows) {
        quiet();
        // Scrolls up in 50-pixel steps as far as possible, then down to the end, idling the main
        // looper after each step so binding runs.
        for (int dy : new int[]{-50, 50}) {
            while (rows.canScrollVertically(dy)) {
                rows.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // activity or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void choose(int id) {
        click(popup().getContentView().findViewById(id));
    }

    private static PopupWindow popup() {
        // The popup the last tap opened, read from the application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row i of the popup's list. */
    private static void pick(int i) {
        ListView list = popup().getContentView().findViewById(R.id.list_view);
        // Builds the row view afresh and clicks it with position and id both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message must match before its confirm button is tapped.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.dialog_sure));
    }

    private static void check(Activity a, int button, String message) {
        assertEquals(message, toastOf(a, button));
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first visible view under root that passes the test, or null. */
    private static View find(View root, Predicate<View> test) {
        // An invisible root returns null without searching its children, so a match inside a GONE
        // parent is never found; a visible match returns itself.
        if (root.getVisibility() != View.VISIBLE || test.test(root)) {
            return root.getVisibility() == View.VISIBLE ? root : null;
        }
        // The instanceof test in the condition ends the loop at once for plain views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), test);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    // ---- setup straight on the stand-in ----

    /** A 快易借 bill of 500 borrowed 2026-01-05: once (cycle -1) 600 on 2026-02-05, else 600 a month on the 5th. */
    private static void addBill(String sid, int cycle, int periods) {
        // Every bill is for loan 101, borrowing 500 on 2026-01-05; cycle -1 uses the one-off date
        // 2026-02-05, any other cycle repays on day 5 for the given periods, 600 each, and the
        // server must answer Result true.
        assertTrue(post("/1.0/cashbook/ModifyCashbook", true, "sessionid", sid, "loanid", 101, "borrowmoney", 500,
                "name", "张三", "borrowledgertype", 1, "borrowledger", "wx01", "borrowdate", "2026-01-05",
                "repaymentcycle", cycle, "repaymentdateofonce", "2026-02-05", "repaymentperiod", periods,
                "repaymentdateofunonce", 5, "repaymentmoney", 600, "remindtime", 1).get("Result").getAsBoolean());
    }
}
