/*
 * Drives the daily sign-in screen and the sign-in record screen under Robolectric against the
 * `server` that ServerTest provides, and checks the labels, dialogs and toasts each step leaves
 * behind. Each test logs in with a phone number of its own, because the server keeps accounts by
 * phone, so no test sees another's sign-ins. A test sets up an activity, polls with waitFor until
 * the asynchronous reply has reached the views, then taps and asserts. Failures are made by
 * pointing App.SERVER_PROPERTY at an unreachable address, and every such test restores
 * server.url() in a finally block so later tests reach the server again. Accounts are seeded
 * either over HTTP (signedIn) or by reflection into the server's account map (signedDays).
 */
package com.calnelin.dadloan;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelin.dadloan.ui.SignActivity;
import com.calnelin.dadloan.ui.SignRecordActivity;
import com.calnelin.dadloan.utils.App;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;

import static com.calnelin.dadloan.ContentTest.list;
import static com.calnelin.dadloan.ContentTest.next;
import static com.calnelin.dadloan.ContentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in, withdrawal and the sign-in record. */
public class SignTest extends ServerTest {
    /**
     * Today's date in ISO form (yyyy-MM-dd, from LocalDate.toString), read once when the class
     * loads; signRecordGroupsDatesByMonth expects the record screen to list today in exactly this
     * form.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void tapSignsTodayAndShowsThePendingAmount() {
        // Only logged in, not signed in, so the sign-in control should start in its unsigned
        // state, 点击签到.
        logIn("13900021001");
        SignActivity a = Robolectric.setupActivity(SignActivity.class);
        // The tap waits until the label shows the unsigned state, so it lands on a screen whose
        // status has loaded.
        waitFor(() -> text(a, R.id.title1).equals("点击签到"));
        click(a.findViewById(R.id.title1));
        waitFor(() -> text(a, R.id.title1).equals("今日已签到"));
        // One sign-in earns 0.5, which is why the month count below reads 1 day and the
        // accumulated amount reads 0.5.
        toast("签到成功,获得0.5元");
        assertEquals("本月已签到1天", text(a, R.id.title2));
        assertEquals("已累计金额0.5元", text(a, R.id.money));
        assertEquals(View.VISIBLE, a.findViewById(R.id.calendar2).getVisibility());
        // event_dis leads to the record screen; next is expected to find SignRecordActivity as the
        // started activity.
        click(a.findViewById(R.id.event_dis));
        next(a, SignRecordActivity.class);
    }

    @Test
    public void withdrawMoreThanPendingIsRefusedAndAValidAmountAccepted() {
        // signedIn leaves exactly 0.5 pending, so the first request for 1 is over the limit.
        signedIn("13900021002");
        SignActivity a = Robolectric.setupActivity(SignActivity.class);
        waitFor(() -> text(a, R.id.money).equals("已累计金额0.5元"));
        Dialog d = withdraw(a, "1");
        // The dialog's own money label shows the pending 0.5, the cap the request is checked
        // against.
        assertEquals("0.5", ((TextView) d.findViewById(R.id.money)).getText().toString());
        toast("提现金额不能大于已累计金额");
        // withdraw taps right_title again and fills whatever dialog is newest, so this second
        // request uses a freshly opened dialog.
        withdraw(a, "0.5");
        toast("提现申请已提交");
        // A successful request starts another SignActivity and finishes this one, as the assertion
        // below checks.
        next(a, SignActivity.class);
        assertTrue(a.isFinishing());
    }

    /** The dialog's own checks in order, then the server's refusal of a zero amount. */
    @Test
    public void withdrawInputChecks() {
        logIn("13900021003");
        SignActivity a = Robolectric.setupActivity(SignActivity.class);
        waitFor(() -> text(a, R.id.title1).equals("点击签到"));
        click(a.findViewById(R.id.right_title));
        Dialog d = ShadowDialog.getLatestDialog();
        // With every field empty the account field is reported first; setting money_num to ""
        // keeps all three empty.
        assertEquals("支付宝账号不能为空", draw(d, R.id.money_num, ""));
        // Each following step fills one more field, so each message is the next check in the
        // dialog's order: account, then name, then amount.
        assertEquals("真实姓名不能为空", draw(d, R.id.ally_num, "pay@example.com"));
        assertEquals("提现金额不能为空", draw(d, R.id.real_name, "张三"));
        // A lone "." counts as no amount at all, not as a malformed one.
        assertEquals("提现金额不能为空", draw(d, R.id.money_num, "."));
        // Failed local checks leave the dialog open.
        assertTrue(d.isShowing());
        // "0" passes the dialog's own checks and reaches the server, which refuses it.
        draw(d, R.id.money_num, "0");
        toast("提现金额不正确");
    }

    /** A second sign-in the same day, and the record without a session. */
    @Test
    public void signInRefusals() {
        signedIn("13900021004");
        SignActivity a = Robolectric.setupActivity(SignActivity.class);
        // signedIn already signed in today, so the screen opens in the signed state.
        waitFor(() -> text(a, R.id.title1).equals("今日已签到"));
        // A second tap the same day is refused by the server.
        click(a.findViewById(R.id.title1));
        toast("今天已经签到过了");
        // With the stored preference removed, opening the record screen asks to log in first
        // (请先登录).
        SharedPrefsUtil.remove();
        Robolectric.setupActivity(SignRecordActivity.class);
        toast("请先登录");
    }

    @Test
    public void signRecordGroupsDatesByMonth() {
        signedIn("13900021005");
        View root = Robolectric.setupActivity(SignRecordActivity.class).findViewById(android.R.id.content);
        // Month heading in the screen's format, four-digit year and two-digit month with 年 and 月.
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月"));
        waitFor(() -> texts(root).contains(TODAY));
        // The month heading sits directly before today's date in reading order, so today is
        // grouped under the current month.
        assertEquals(texts(root).indexOf(month) + 1, texts(root).indexOf(TODAY));
    }

    /** A withdrawal lost on the network says so and keeps the dialog and its entries. */
    @Test
    public void withdrawFailingOnTheNetworkKeepsTheDialog() {
        signedIn("13900021006");
        SignActivity a = Robolectric.setupActivity(SignActivity.class);
        waitFor(() -> text(a, R.id.money).equals("已累计金额0.5元"));
        // Requests now go to an address nothing answers on, so the withdrawal fails as a network
        // error.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            Dialog d = withdraw(a, "0.5");
            toast("网络错误,请稍后重试..");
            // The dialog stays open and keeps what was typed, so the user can retry without
            // re-entering.
            assertTrue(d.isShowing());
            assertEquals("张三", ((TextView) d.findViewById(R.id.real_name)).getText().toString());
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
    }

    /**
     * A load-more skipped offline asks for the same page once back
     * online, and a failed request closes the progress and says so.
     */
    @Test
    public void signRecordPagesAfterAnOfflineLoadMoreAndReportsAFailure() throws Exception {
        logIn("13900021007");
        // Eleven consecutive days, today back to today minus 10; the oldest appears only after a
        // further page is loaded.
        signedDays("13900021007", 11);
        ActivityController<SignRecordActivity> c = Robolectric.buildActivity(SignRecordActivity.class);
        ConnectivityManager cm = c.get().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network goes offline between build and setup, so the screen is created with no
        // connection and its load-more is skipped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        SignRecordActivity a = c.setup().get();
        View root = a.findViewById(android.R.id.content);
        RecyclerView list = list(root);
        // Each poll scrolls to the last item until the footer shows 正在加载... (loading).
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(root).contains("正在加载...");
        });
        // Lets the pending work finish while still offline, so the skipped load-more is settled
        // before the connection returns.
        settle();
        shadowOf(cm).setActiveNetworkInfo(online);
        a.onLoadMore(); // as the list does when its paused footer is tapped
        // The oldest of the eleven seeded days, ten days back.
        String oldest = LocalDate.now().minusDays(10).toString();
        waitFor(() -> texts(root).contains(oldest));

        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // The first load of a new record screen now fails: the toast says so and the progress
            // dialog must be closed.
            Robolectric.setupActivity(SignRecordActivity.class);
            toast("网络错误,请稍后重试");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
    }

    /** Marks the stand-in's account of phone signed in on each of the last n days. */
    @SuppressWarnings("unchecked")
    private static void signedDays(String phone, int n) throws ReflectiveOperationException {
        // Reads the server object's private accounts map by reflection; the phone must already
        // have an account (logIn first), otherwise get returns null and getClass throws.
        Field accounts = server.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object account = ((Map<String, Object>) accounts.get(server)).get(phone);
        Field signed = account.getClass().getDeclaredField("signed");
        signed.setAccessible(true);
        // Adds today back to n-1 days ago, e.g. n = 11 gives today through today minus 10; being a
        // Set, days already present are not duplicated.
        for (int i = 0; i < n; i++) {
            ((Set<LocalDate>) signed.get(account)).add(LocalDate.now().minusDays(i));
        }
    }

    /** Logs in as phone, signed in today (0.5 pending). */
    private static String signedIn(String phone) {
        String session = logIn(phone);
        // Signs in over HTTP with the session from logIn, so the account starts the test with
        // today signed and 0.5 pending.
        post("/1.0/accountV2/DoSignIn", false, "sessionId", session);
        return session;
    }

    /** Opens the withdrawal dialog and asks for amount to the account of 张三. */
    private static Dialog withdraw(SignActivity a, String amount) {
        // right_title opens the withdrawal dialog, which is then the latest dialog.
        click(a.findViewById(R.id.right_title));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ally_num)).setText("pay@example.com");
        ((EditText) d.findViewById(R.id.real_name)).setText("张三");
        // The amount goes last because draw taps 提现 straight away.
        draw(d, R.id.money_num, amount);
        return d;
    }

    /** Types value into the dialog's field, taps 提现 and returns the latest toast. */
    private static String draw(Dialog d, int field, String value) {
        ((EditText) d.findViewById(field)).setText(value);
        click(d.findViewById(R.id.draw));
        // ShadowToast reports the last toast shown, so if the tap shows none this is an earlier
        // step's toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
