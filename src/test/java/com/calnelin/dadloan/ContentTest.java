package com.calnelin.dadloan;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelin.dadloan.custom.tabview.TabView;
import com.calnelin.dadloan.fragment.ApplyCradFragment;
import com.calnelin.dadloan.fragment.HomeFragment;
import com.calnelin.dadloan.fragment.LimitFragment;
import com.calnelin.dadloan.fragment.LoanFragment;
import com.calnelin.dadloan.fragment.LoanMarketFragment;
import com.calnelin.dadloan.fragment.RateFragment;
import com.calnelin.dadloan.ui.ApplayRecordeActivity;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.NewArrivalActivity;
import com.calnelin.dadloan.ui.ProductDetailActivit;
import com.calnelin.dadloan.ui.SearchMoneyActivity;
import com.calnelin.dadloan.ui.WebActivity;
import com.calnelin.dadloan.utils.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home list, loan market tabs, product lists, product detail and apply, credit cards. */
public class ContentTest extends ServerTest {

    @Test
    public void homeRowOpensProductDetail() {
        // setupActivity runs create, start and resume, so the home fragment is attached and has
        // sent its first request before the wait below.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = page(main, HomeFragment.class);
        // Clicking before the reply has rendered would find no row at index 0, so the test waits
        // for a product name first.
        waitFor(() -> texts(home).contains("快易借"));
        click(list(home).getChildAt(0));
        // getNextStartedActivity consumes the intent, so the later next() call sees only the
        // activity started by the tv_new_arrival click.
        Intent detail = next(main, ProductDetailActivit.class);
        assertEquals(101, detail.getIntExtra("pid", 0));
        // The click-type extra sent by a tap on a home-list row is expected to be 1.
        assertEquals(1, detail.getIntExtra("ActionClickType", 0));
        click(home.findViewById(R.id.tv_new_arrival));
        next(main, NewArrivalActivity.class);
    }

    @Test
    public void loanMarketTabsPageToTheEndAndShowTheCachedLastPageOffline() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Index 1 of the tab view is the 贷款 tab, as the label order asserted in MainActivityTest
        // shows.
        tab(main, 1);
        View market = page(main, LoanMarketFragment.class);
        // The limit page is read without a click, so it has to load as soon as the 贷款 tab opens.
        View limit = page(main, LimitFragment.class);
        waitFor(() -> texts(limit).contains("周转宝"));
        assertTrue(row(limit, 0).contains("周转宝"));
        // Tapping the rate container moves the selected state from tv_limit to tv_rate.
        click(market.findViewById(R.id.ll_rate));
        assertTrue(market.findViewById(R.id.tv_rate).isSelected());
        assertFalse(market.findViewById(R.id.tv_limit).isSelected());
        View rate = page(main, RateFragment.class);
        scrollToEnd(rate);
        // 21 product rows plus one footer row; scrollToEnd keeps loading pages until the footer
        // reports the end, so every page has been fetched.
        assertEquals(21 + 1, list(rate).getAdapter().getItemCount());
        assertTrue(texts(rate).contains("备用金"));
        View loan = page(main, LoanFragment.class);
        waitFor(() -> texts(loan).contains("随心借"));
        // Row 1 is the second attached child, so the loan page's order is checked as well as its
        // content.
        assertTrue(row(loan, 1).contains("随心借"));

        // Offline (no network, no server): the rate tab shows its cached last page (page 3) only.
        MainActivity offline = Robolectric.setupActivity(MainActivity.class);
        ConnectivityManager cm = offline.getSystemService(ConnectivityManager.class);
        // A disconnected WIFI NetworkInfo makes the app's connectivity check fail before it sends
        // any request.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Any request that still goes out now targets port 1 on loopback, so no reply from the
        // stub server can mask the cached data.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            tab(offline, 1);
            // Opening the tab offline is expected to raise the network-error toast.
            toast("网络错误,请稍后重试..");
            // settle idles the looper for about 400 ms so failed calls come back and the cached
            // rows are bound.
            settle();
            View cached = page(offline, RateFragment.class);
            assertTrue(texts(cached).contains("备用金"));
            // 快易借 appears on the rate page's first page online (see the rotation test), so its
            // absence here shows earlier pages were not restored from the cache.
            assertFalse(texts(cached).contains("快易借"));
        } finally {
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
    }

    /** After a rotation the 贷款 tab's pager holds its own three pages, with rows. */
    @Test
    public void loanMarketPagesLiveInTheirPagerAfterRotation() {
        // Keeping the controller rather than the activity allows recreate() to simulate a
        // configuration change.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tab(c.get(), 1);
        waitFor(() -> texts(page(c.get(), RateFragment.class)).contains("快易借"));
        // recreate destroys the activity and builds a new one; c.get() then returns the new
        // instance, which is why every later lookup goes through c.get().
        c.recreate();
        tab(c.get(), 1);
        // Only top-level fragments are scanned; the LoanMarketFragment restored after recreation
        // is the one checked.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LoanMarketFragment) {
                ViewGroup pager = f.getView().findViewById(R.id.tab_content);
                waitFor(() -> texts(pager).contains("周转宝"));
                // A count of 3 means the restored pager holds one view per sub-page and no extra
                // pages were added beside them.
                assertEquals(3, pager.getChildCount());
            }
        }
    }

    /** A load-more tried offline and retried online skips no page. */
    @Test
    public void loadMoreRetriedAfterOfflineSkipsNoPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 1);
        // Each of the three market pages is expected to reach 21 rows in all.
        for (Class<?> type : new Class<?>[]{LimitFragment.class, RateFragment.class, LoanFragment.class}) {
            loadMoreOfflineThenRetry(page(main, type), 21);
        }
        // Index 4 is the 信用卡 tab; its card list has 11 rows in all.
        tab(main, 4);
        loadMoreOfflineThenRetry(page(main, ApplyCradFragment.class), 11);
        // The search screen has a single list, so its content root is passed directly.
        loadMoreOfflineThenRetry(Robolectric.setupActivity(SearchMoneyActivity.class).findViewById(android.R.id.content), 21);
    }

    /** A row tapped while a pull is loading opens its product; the reply replaces the rows. */
    @Test
    public void searchRowTappedDuringAPullOpensItsProduct() throws Exception {
        // sortBy 3 is the same ordering as the second case of productListsBySortShowTitleAndOrder.
        SearchMoneyActivity a = Robolectric.buildActivity(SearchMoneyActivity.class, new Intent().putExtra("sortBy", 3)).setup().get();
        View root = a.findViewById(android.R.id.content);
        // More than one child is needed so that row 1, clicked below, exists.
        waitFor(() -> list(root).getChildCount() > 1);
        SwipeRefreshLayout swipe = pull(root);
        // The click lands while the refresh is still running, on a row bound from the list that
        // was shown before the pull.
        click(list(root).getChildAt(1));
        // pid 106 belongs to the second row of this ordering.
        assertEquals(106, next(a, ProductDetailActivit.class).getIntExtra("pid", 0));
        waitFor(() -> !swipe.isRefreshing());
        // Twenty rows plus the footer: the reply replaced the list instead of being appended to
        // it.
        assertEquals(20 + 1, list(root).getAdapter().getItemCount());
    }

    @Test
    public void productListsBySortShowTitleAndOrder() {
        // Each case holds the sortBy value, the expected title and the expected second-row
        // product; 快易借 is expected first in both.
        Object[][] cases = {{2, "超低利息", "薪期贷"}, {3, "极速放款", "随心借"}};
        for (Object[] c : cases) {
            SearchMoneyActivity a = Robolectric.buildActivity(SearchMoneyActivity.class,
                    new Intent().putExtra("sortBy", (int) c[0])).setup().get();
            assertEquals(c[1], text(a, R.id.tv_title));
            View root = a.findViewById(android.R.id.content);
            waitFor(() -> list(root).getChildCount() > 1);
            assertTrue(row(root, 0).contains("快易借"));
            assertTrue(row(root, 1).contains(c[2]));
        }
    }

    /** A pull must reload the list (not double it) and stop the spinner. */
    @Test
    public void newArrivalsPullReloadsAndStopsTheSpinner() throws Exception {
        NewArrivalActivity a = Robolectric.setupActivity(NewArrivalActivity.class);
        View root = a.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("精英贷"));
        SwipeRefreshLayout swipe = pull(root);
        waitFor(() -> !swipe.isRefreshing());
        // A pull that appended its reply instead of replacing the rows would leave more than 22
        // items.
        assertEquals(21 + 1, list(root).getAdapter().getItemCount());
        assertTrue(row(root, 0).contains("精英贷"));
    }

    /** Each value beside its caption; the fee row shows ServiceRate, not Rate. LatestTime 1500 min is 1天, 60 is 1小时. */
    @Test
    public void productDetailShowsFieldsAndLoanTime() {
        ProductDetailActivit a = detail(104);
        waitFor(() -> text(a, R.id.tv_name).equals("信用钱包"));
        // texts keeps layout order, so each caption is followed directly by its value.
        List<String> shown = texts(a.findViewById(android.R.id.content));
        for (String[] row : new String[][]{{"额度", "500~20000元"}, {"利率", "0.08%"}, {"手续费", "0.5%"}, {"放款时间", "1天"}}) {
            // If a caption is missing, indexOf gives -1 and the first text on screen is compared,
            // so the assertion fails instead of throwing.
            assertEquals(row[1], shown.get(shown.indexOf(row[0]) + 1));
        }
        assertTrue(texts(a.findViewById(R.id.ll_applay_condition)).containsAll(Arrays.asList("年满18周岁", "信用良好")));
        assertTrue(texts(a.findViewById(R.id.ll_applay_information)).containsAll(Arrays.asList("身份证", "本人银行卡")));
        ProductDetailActivit b = detail(101);
        waitFor(() -> text(b, R.id.tv_name).equals("快易借"));
        // pid 101 carries the 60-minute loan time, which is shown in hours.
        assertEquals("1小时", text(b, R.id.tv_time));
    }

    @Test
    public void applyNeedsLoginThenOpensThePageAndIsRecorded() {
        ProductDetailActivit a = detail(102);
        waitFor(() -> text(a, R.id.tv_name).equals("安心贷"));
        // No session is stored yet, so the first tap shows the login toast and starts
        // LoginActivity instead of applying.
        click(a.findViewById(R.id.tv_applay));
        toast("请先登陆！");
        next(a, LoginActivity.class);
        // logIn stores SessionId and Mobile in shared prefs, so the second tap passes the login
        // check without going through LoginActivity.
        logIn("13900020001");
        click(a.findViewById(R.id.tv_applay));
        web(a, "/static/page/p102.html", "安心贷");
        // quiet waits until OkGo has no running or queued call, so the apply request is complete
        // before the record screen queries it.
        quiet();
        View record = Robolectric.setupActivity(ApplayRecordeActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(record).contains("安心贷"));
    }

    @Test
    public void creditCardsApplyAndProgressOpenTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 4);
        View cards = page(main, ApplyCradFragment.class);
        waitFor(() -> texts(cards).contains("星河银行白金卡"));
        assertTrue(texts(cards).containsAll(Arrays.asList("建议同时申请3-5款,成功率高达99%", "首年免年费", "刷卡送积分")));
        // The same row view is kept across the login, so the later clicks reach the buttons of the
        // first card.
        View row = list(cards).getChildAt(0);
        click(row.findViewById(R.id.apply_online_btn));
        toast("请先登陆！");
        next(main, LoginActivity.class);
        logIn("13900020002");
        click(row.findViewById(R.id.apply_online_btn));
        web(main, "/static/page/card201.html", "在线办卡");
        // The progress button uses the session stored by logIn, so it opens its page directly.
        click(row.findViewById(R.id.apply_progress_btn));
        web(main, "/static/page/progress1.html", "办卡进度");
    }

    /** Scrolls to the end until "no more" shows; each binding of the footer loads a page. */
    private static void scrollToEnd(View root) {
        RecyclerView rv = list(root);
        waitFor(() -> {
            // Scrolling to the last position binds the footer, and that binding triggers the next
            // page load; every poll scrolls again after new rows arrive.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // waitFor fails after 10 s if the end text never shows, for example while the network
            // is still marked disconnected.
            return texts(root).contains("没有更多了");
        });
    }

    /** Starts a pull-to-refresh of root's list as the spinner does; returns the spinner. */
    private static SwipeRefreshLayout pull(View root) throws Exception {
        // The list's parent is cast directly, so a layout without a SwipeRefreshLayout around the
        // list fails with ClassCastException here.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(root).getParent();
        // The app's refresh listener is private, so reflection fetches it and calls it directly
        // instead of simulating a drag gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Setting the spinner first mirrors a real pull, so callers can wait for the app to turn
        // it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        return swipe;
    }

    /** Load-more offline (the footer pauses), then online scrolls up and down to the end: all rows shown. */
    private static void loadMoreOfflineThenRetry(View root, int rows) {
        RecyclerView rv = list(root);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // first counts the loaded rows plus the footer; after the offline attempt the count must
        // still equal it.
        int first = rv.getAdapter().getItemCount();
        ConnectivityManager cm = root.getContext().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Binding the footer while offline tries a load-more that must add nothing.
        rv.scrollToPosition(first - 1);
        settle();
        assertEquals(first, rv.getAdapter().getItemCount());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Scrolls back to the top one position at a time, idling after each step so each row is
        // bound; scrollToEnd then binds the footer again online.
        for (int i = first - 1; i >= 0; i--) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        scrollToEnd(root);
        // rows + 1 shows every page arrived exactly once, with none skipped and none repeated.
        assertEquals(rows + 1, rv.getAdapter().getItemCount());
    }

    private static void tab(MainActivity main, int i) {
        // TabView children are indexed by tab position; click asserts that performClick handled
        // the tap.
        click(((TabView) main.findViewById(R.id.tab_view)).getChildAt(i));
    }

    private static ProductDetailActivit detail(int pid) {
        // setup() takes the activity to resumed, so its detail request for pid is already sent.
        return Robolectric.buildActivity(ProductDetailActivit.class, new Intent().putExtra("pid", pid)).setup().get();
    }

    static String text(Activity a, int id) {
        // Casts without a check: an id that is not a TextView throws ClassCastException, and a
        // missing id throws NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View page(MainActivity a, Class<?> type) {
        Fragment f = fragment(a.getSupportFragmentManager(), type);
        // Null means no fragment of that type was found at any depth; the error names the type.
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        // getView is null until the fragment has created its view.
        return f.getView();
    }

    /** The first fragment of the type in fm or in the child managers of its fragments. */
    private static Fragment fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first search: a fragment matching the type is returned itself, otherwise only
            // added fragments have their child managers searched; the first match in list order
            // wins.
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> row(View root, int i) {
        // getChildAt indexes the attached child views, which follow the scroll position, not
        // adapter positions.
        return texts(list(root).getChildAt(i));
    }

    /** The first RecyclerView under v. */
    static RecyclerView list(View v) {
        // The loop descends only into groups that are not themselves RecyclerViews, returning the
        // first list found depth-first.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        // Returns null when no list is found; callers then fail with NullPointerException.
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }

    private static void web(Activity a, String path, String title) {
        Intent web = next(a, WebActivity.class);
        // The URL must begin with server.url(), so the app builds it from the configured server
        // property.
        assertEquals(server.url() + path, web.getStringExtra("url"));
        assertEquals(title, web.getStringExtra("titleName"));
    }

    /** The next activity a started, which must be of type c. */
    static Intent next(Activity a, Class<?> c) {
        // Null when nothing was started, which fails the test with NullPointerException at
        // getComponent.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }
}
