/*
 * Drives the account screens through Robolectric and checks each outcome on two sides: what the
 * user sees (toast text, the screen finishing, the next activity started) and what the server
 * holds, asked directly through call(). Most tests follow one pattern: type into views by id,
 * click, wait until the activity finishes or a condition holds, then assert on the prefs and on
 * server replies. Registration tests use a different phone number each, so one test's account
 * cannot affect another's.
 */
package com.calnelin.dadloan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelin.dadloan.fragment.MineFragment;
import com.calnelin.dadloan.ui.AccountManagerActivity;
import com.calnelin.dadloan.ui.FeedbackActivity;
import com.calnelin.dadloan.ui.ForgetPasswordActivity;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.PersonActivity;
import com.calnelin.dadloan.ui.RegisterActivity;
import com.calnelin.dadloan.ui.UpdatePasswordActivity;
import com.calnelin.dadloan.ui.UpdateUserNameActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens against the server stand-in: register, log in, reset and change password,
 * nickname, avatar, log out, the profile from the server, feedback, and the checks they rest on.
 */
public class AccountTest extends ServerTest {
    /**
     * Path prefix of the account API; call() appends the method name, e.g. ACCOUNT + "Login".
     */
    private static final String ACCOUNT = "/1.0/accountV2/";
    /**
     * Image bytes written to avatar.png for the picker result and sent as the Img part in
     * upload().
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The code reaches the user by SMS only, not through the reply. */
    @Test
    public void registerWithTheSmsCodeSavesTheSession() {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        type(a, R.id.et_phone, "13900010001");
        click(a, R.id.tv_code_get);
        toast("验证码已发送");
        // Requesting a code leaves the field empty, so the test must fetch the code through
        // server.smsCode.
        assertEquals("", text(a, R.id.et_code));
        type(a, R.id.et_code, server.smsCode("13900010001"));
        type(a, R.id.et_new_psw, "secret12");
        click(a, R.id.tv_sure);
        waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900010001", SharedPrefsUtil.getValue("Mobile", ""));
        // The expected nickname 用户0001 matches the phone's last four digits, as 用户0002 does for
        // 13900010002 in the next test.
        assertEquals("用户0001", call("AccountInfo", "SessionId", SharedPrefsUtil.getValue("SessionId", ""))
                .getAsJsonObject("InnerData").get("NickName").getAsString());
    }

    @Test
    public void logsInAndRefusesAWrongPassword() {
        register("13900010002");
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_phone, "13900010002");
        type(a, R.id.et_sure_psw, "secret99");
        click(a, R.id.tv_login);
        toast("密码错误");
        // A refused login keeps the screen open; the null default below tells an absent SessionId
        // from an empty one.
        assertFalse(a.isFinishing());
        assertNull(SharedPrefsUtil.getValue("SessionId", null));
        type(a, R.id.et_sure_psw, "secret12");
        click(a, R.id.tv_login);
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("用户0002", SharedPrefsUtil.getValue("userName", ""));
        // Status 1 from AccountInfo shows the stored session is accepted by the server.
        assertEquals(1, call("AccountInfo", "SessionId", SharedPrefsUtil.getValue("SessionId", "")).get("Status").getAsInt());
    }

    @Test
    public void resetsThePassword() {
        register("13900010003");
        ForgetPasswordActivity a = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(a, R.id.et_phone, "13900010003");
        click(a, R.id.tv_code_get);
        toast("验证码已发送");
        assertEquals("", text(a, R.id.et_code));
        type(a, R.id.et_code, server.smsCode("13900010003"));
        type(a, R.id.et_new_psw, "newpass34");
        type(a, R.id.et_sure_psw, "newpass34");
        click(a, R.id.tv_sure);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset screen opens LoginActivity as it finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly with the new password proves the server stored it.
        assertEquals(1, call("Login", "mobile", "13900010003", "pwd", "newpass34").get("Status").getAsInt());
    }

    @Test
    public void changesThePassword() {
        logIn("13900010004");
        UpdatePasswordActivity a = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(a, R.id.et_old_psw, "secret12");
        type(a, R.id.et_new_psw, "newpass34");
        type(a, R.id.et_sure_psw, "newpass34");
        click(a, R.id.tv_sure);
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("Login", "mobile", "13900010004", "pwd", "newpass34").get("Status").getAsInt());
    }

    @Test
    public void changesTheNickname() {
        String session = logIn("13900010005");
        // Seeding userName checks that the screen prefills its field from the prefs.
        SharedPrefsUtil.putValue("userName", "旧昵称");
        UpdateUserNameActivity a = Robolectric.setupActivity(UpdateUserNameActivity.class);
        assertEquals("旧昵称", text(a, R.id.tv_update_name));
        type(a, R.id.tv_update_name, "新昵称");
        // The save action is the title bar's right text, which BaseActivity looks up as
        // right_title.
        click(a, R.id.right_title);
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", SharedPrefsUtil.getValue("userName", ""));
        assertEquals("新昵称", call("AccountInfo", "SessionId", session).getAsJsonObject("InnerData").get("NickName").getAsString());
    }

    @Test
    public void uploadsTheAvatarFromThePicker() throws Exception {
        logIn("13900010006");
        AccountManagerActivity a = Robolectric.setupActivity(AccountManagerActivity.class);
        click(a, R.id.rl_icon);
        // The click must start a picker for result with CHOOSE_REQUEST; the test answers it below
        // with a file URI as if a picture had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        File file = new File(a.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload runs asynchronously; the avatar pref is filled only once the server replies.
        waitFor(() -> !SharedPrefsUtil.getValue("avatar", "").isEmpty());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The stored avatar is a server URL under /static/avatar/ with a numeric file name.
        assertTrue(SharedPrefsUtil.getValue("avatar", "").matches(server.url() + "/static/avatar/\\d+\\.png"));
    }

    @Test
    public void logsOutToTheShellThatNeedHideChooses() {
        String session = logIn("13900010007");
        SharedPrefsUtil.putValue("userName", "某人");
        // Without needHide the logout must start MainActivity and not MainActivity2.
        List<String> started = logOut();
        assertTrue(started.contains(MainActivity.class.getName()));
        assertFalse(started.contains(MainActivity2.class.getName()));
        assertNull(SharedPrefsUtil.getValue("SessionId", null));
        assertNull(SharedPrefsUtil.getValue("userName", null));
        toast("退出成功");
        // The old session is refused afterwards, so logout also ends it on the server.
        assertEquals("请先登录", call("AccountInfo", "SessionId", session).get("Message").getAsString());

        logIn("13900010008");
        // With needHide set the same logout lands on MainActivity2; Mobile is cleared too, as
        // SharedPrefsUtil.remove drops all four user keys.
        SharedPrefsUtil.putValue("needHide", true);
        assertTrue(logOut().contains(MainActivity2.class.getName()));
        assertNull(SharedPrefsUtil.getValue("Mobile", null));
    }

    /** The profile asks with the stored session; pressing a row lights its icon. */
    @Test
    public void profileShowsTheServerNameAndAvatar() {
        String session = logIn("13900010009");
        call("ModifyAccount", "SessionId", session, "NickName", "服务器昵称");
        String avatar = upload(session);
        // A stale local name that the screen must replace with the server's.
        SharedPrefsUtil.putValue("userName", "旧昵称");

        PersonActivity p = Robolectric.setupActivity(PersonActivity.class);
        waitFor(() -> text(p, R.id.tv_userName).equals("服务器昵称"));
        assertEquals(avatar, SharedPrefsUtil.getValue("avatar", ""));

        // Prefs are reset so that the tab's own request, not PersonActivity's earlier one, has to
        // refill them.
        SharedPrefsUtil.putValue("userName", "旧昵称");
        SharedPrefsUtil.putValue("avatar", "");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow creates the fragment's view synchronously, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View view = mine.getView();
        waitFor(() -> ((TextView) view.findViewById(R.id.tv_userName)).getText().toString().equals("服务器昵称"));
        assertEquals(avatar, SharedPrefsUtil.getValue("avatar", ""));

        // A synthetic ACTION_DOWN at (0,0) on the row is enough to switch its icon to the selected
        // drawable.
        view.findViewById(R.id.ll_weixin).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ImageView icon = view.findViewById(R.id.weixin_img);
        assertEquals(R.mipmap.ic_recommend_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The profile's reply arriving after the tab's view is gone is dropped. */
    @Test
    public void mineTabGoneBeforeTheProfileArrives() {
        logIn("13900010011");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The fragment is removed right after it is added, before its profile request can answer;
        // the later reply must cause no failure and leave the view null.
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        quiet();
        settle();
        assertNull(mine.getView());
    }

    /** The contact dialog shows the number that its call button dials. */
    @Test
    public void contactDialogDialsTheNumberItShows() {
        PersonActivity p = Robolectric.setupActivity(PersonActivity.class);
        click(p, R.id.ll_contact);
        Dialog contact = ShadowDialog.getLatestDialog();
        // CALL_PHONE is granted before the call button is pressed, because Tools.callPhone dials
        // directly.
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact.findViewById(R.id.dialog_call_phone));
        assertEquals("tel:" + ((TextView) contact.findViewById(R.id.tel_num)).getText(),
                shadowOf(p).getNextStartedActivity().getDataString());
    }

    @Test
    public void sendsFeedback() {
        String session = logIn("13900010010");
        // FeedbackActivity gets the session through the sessionId extra.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent().putExtra("sessionId", session)).setup().get();
        type(a, R.id.ac_feedback_et, "页面加载有点慢");
        // The counter shows typed length over 500: 页面加载有点慢 has 7 characters.
        assertEquals("7/500", text(a, R.id.ac_feedback_residue));
        click(a, R.id.ac_feedback_submit);
        toast("感谢您的反馈");
    }

    @Test
    public void inputChecksShowTheirMessage() {
        RegisterActivity r = Robolectric.setupActivity(RegisterActivity.class);
        type(r, R.id.et_phone, "12900010000");
        // 12900010000 fails the phone check and the get-code button stays enabled.
        assertEquals("请输入正确的手机号", toastOf(r, R.id.tv_code_get));
        assertTrue(r.findViewById(R.id.tv_code_get).isEnabled());
        type(r, R.id.et_phone, "13900010090");
        // Codes of 0 and 9 digits both fail; the 6-digit code passes on to the password check.
        assertEquals("请输入正确的验证码", toastOf(r, R.id.tv_sure));
        type(r, R.id.et_code, "123456789");
        assertEquals("请输入正确的验证码", toastOf(r, R.id.tv_sure));
        type(r, R.id.et_code, "123456");
        type(r, R.id.et_new_psw, "12345");
        // Passwords of 5 and 19 characters fall outside the 6 to 18 range.
        assertEquals("请输入6-18位密码", toastOf(r, R.id.tv_sure));
        type(r, R.id.et_new_psw, "1234567890123456789");
        assertEquals("请输入6-18位密码", toastOf(r, R.id.tv_sure));
        assertFalse(r.isFinishing());

        UpdatePasswordActivity u = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(u, R.id.et_old_psw, "secret12");
        type(u, R.id.et_new_psw, "secret12");
        // With old and new equal and the confirm field still empty, the same-password message is
        // the one shown.
        assertEquals("新密码与原密码不能相同，请重新输入", toastOf(u, R.id.tv_sure));
        type(u, R.id.et_new_psw, "newpass34");
        type(u, R.id.et_sure_psw, "newpass35");
        assertEquals("两次密码输入不一致,请重新输入", toastOf(u, R.id.tv_sure));

        FeedbackActivity f = Robolectric.setupActivity(FeedbackActivity.class);
        type(f, R.id.ac_feedback_et, "太慢");
        // 太慢 has 2 characters, below the minimum of 5.
        assertEquals("内容应为5-500字，请继续输入", toastOf(f, R.id.ac_feedback_submit));
    }

    @Test
    public void serverRefusalsShowTheirMessage() {
        register("13900010091");
        RegisterActivity r = Robolectric.setupActivity(RegisterActivity.class);
        type(r, R.id.et_phone, "13900010091");
        click(r, R.id.tv_code_get);
        toast("该手机号已注册");
        // After the refusal the button shows 点此获取.
        assertEquals("点此获取", text(r, R.id.tv_code_get));

        type(r, R.id.et_phone, "13900010092");
        click(r, R.id.tv_code_get);
        toast("验证码已发送");
        // Appending 9 makes the code differ from the one sent, and the server refuses it with its
        // own message.
        type(r, R.id.et_code, server.smsCode("13900010092") + "9");
        type(r, R.id.et_new_psw, "secret12");
        click(r, R.id.tv_sure);
        toast("验证码错误");
        assertFalse(r.isFinishing());
        assertNull(SharedPrefsUtil.getValue("SessionId", null));

        ForgetPasswordActivity f = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(f, R.id.et_phone, "13900010093");
        click(f, R.id.tv_code_get);
        // Reset for an unregistered number is refused at the code request.
        toast("该手机号未注册");

        logIn("13900010094");
        UpdatePasswordActivity u = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(u, R.id.et_old_psw, "wrongpw1");
        type(u, R.id.et_new_psw, "newpass34");
        type(u, R.id.et_sure_psw, "newpass34");
        click(u, R.id.tv_sure);
        toast("原密码错误");
        assertFalse(u.isFinishing());
    }

    /** Logs out through the account screen and its confirm dialog; returns the screens it started. */
    private static List<String> logOut() {
        AccountManagerActivity a = Robolectric.setupActivity(AccountManagerActivity.class);
        // Clearing earlier starts leaves only the ones the logout causes.
        shadowOf(a).clearNextStartedActivities();
        click(a, R.id.tv_login_out);
        // The confirm dialog's positive button performs the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs posted work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        List<String> started = new ArrayList<>();
        // Drains the started-activity queue in order until it returns null.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject call(String name, Object... kv) {
        // kv alternates keys and values, e.g. call("Login", "mobile", m, "pwd", p).
        return post(ACCOUNT + name, false, kv);
    }

    /** Uploads an avatar for the session directly; returns its URL. */
    private static String upload(String session) {
        // Multipart form with Sessionid and the image as Img, posted to /Upload/Avatar; the
        // reply's InnerData.Url is the avatar address the profile test compares against.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Sessionid", session)
                .addFormDataPart("Img", "a.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        return post("/Upload/Avatar", body).getAsJsonObject("InnerData").get("Url").getAsString();
    }
}
