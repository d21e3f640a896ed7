package com.calnelin.dadloan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelin.dadloan.utils.App;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server stand-in on 127.0.0.1, the app pointed at it through the
 * dadloan.server setting, and a wait that runs the main looper until the replies have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Static, so one server serves all test classes in the process. startServer runs per class,
     * but the null check starts it only once.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        // Set for every class, since a test may point it elsewhere and must not leak that.
        System.setProperty(App.SERVER_PROPERTY, server.url());
    }

    /**
     * Runs what is left on the main looper, such as ButterKnife's re-enabling of clicks after a
     * click, which would otherwise be dropped with the test and leave later clicks ignored.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the replies arrive from OkHttp's threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        // 10 s limit. fail throws AssertionError, an Error, so it passes the catch below
        // unchanged.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                // Gives OkHttp's threads time to post replies between looper runs.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Wraps exceptions thrown by the condition or by the sleep.
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is in flight and its reply has been handled. */
    protected static void quiet() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Zero running and zero queued calls; the extra idle then runs callbacks posted as the
        // last call ended.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests in flight come back. */
    protected static void settle() {
        // A fixed 400 ms, for cases with no condition to wait on, such as requests expected to
        // fail.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible or gone subtrees are skipped, as are empty texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks v with no toast left from before and runs what it posted (ButterKnife takes one click per frame). */
    protected static void click(View v) {
        // Clears toasts left from before, so toast() matches only one this click shows.
        ShadowToast.reset();
        // performClick returns false when the view has no click listener.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The toast a click shows at once, before any request. */
    protected static String toastOf(Activity a, int id) {
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast text. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts the fields (key, value, ...) to the stand-in; with sign, signed as the app signs them. */
    protected static JsonObject post(String path, boolean sign, Object... kv) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // kv alternates key and value; an odd length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            fields.put((String) kv[i], kv[i + 1]);
        }
        if (sign) {
            // Sign is computed over the fields in insertion order, before Sign itself is added.
            fields.put("Sign", SignParamsUtils.sign(fields));
        }
        FormBody.Builder body = new FormBody.Builder();
        fields.forEach((k, v) -> body.add(k, String.valueOf(v)));
        return post(path, body.build());
    }

    /** Posts body to path on the stand-in and returns its JSON reply. */
    protected static JsonObject post(String path, RequestBody body) {
        Request request = new Request.Builder().url(server.url() + path).post(body).build();
        // Uses a separate client, so the app's OkGo dispatcher counts that quiet() waits on are
        // untouched.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers mobile on the stand-in with password secret12; returns its session. */
    protected static String register(String mobile) {
        post("/1.0/accountV2/SendRegVCode", false, "Mobile", mobile);
        // The register call needs the code the server recorded for this mobile.
        return post("/1.0/accountV2/Register", false, "Mobile", mobile, "Pwd", "secret12", "VCode", server.smsCode(mobile))
                .getAsJsonObject("InnerData").get("SessionId").getAsString();
    }

    /** Registers mobile and stores its session the way the login screen does. */
    protected static String logIn(String mobile) {
        String session = register(mobile);
        // Same keys the login screen writes, so screens read these values as a real login's.
        SharedPrefsUtil.putValue("SessionId", session);
        SharedPrefsUtil.putValue("Mobile", mobile);
        return session;
    }
}
