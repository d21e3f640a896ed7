/*
 * Shows the user's profile and menu screen. onResume reads the stored session id, nickname and
 * avatar and shows either a login prompt or the cached profile. The request that onCreate sends to
 * AccountManagerPresenter with the stored SessionId then refreshes the name and avatar in
 * onSucceed and writes them back to SharedPrefsUtil. The click handler opens account, WeChat,
 * application-record, feedback and about screens. The contact dialog copies a fixed text to the
 * clipboard or starts a phone call, asking for CALL_PHONE first on API 23 and above.
 */
package com.calnelin.dadloan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CircleImageView;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.entity.Account;
import com.calnelin.dadloan.mvp.account.model.AccountManagerModel;
import com.calnelin.dadloan.mvp.account.presenter.AccountManagerPresenter;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.Tools;

public class PersonActivity extends BaseActivity implements OkGoCallBack {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_applay)
    LinearLayout llApplay;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    private AccountManagerModel accountManagerModel;
    /**
     * These three fields are loaded from SharedPrefsUtil in initValues and overwritten by
     * onSucceed. They are passed on to AccountManagerActivity and FeedbackActivity.
     */
    private String sesionid = "";
    private String avatar = "";
    private String userName = "";
    /**
     * Request code passed to requestPermissions in onCall to identify the CALL_PHONE request.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person, "", 0);
        ButterKnife.bind(this);
        showProgressDialog("拼命加载中..");
        accountManagerModel = new AccountManagerPresenter(this, mContext);
        // If no session is stored, an empty id is sent. The dialog opened above is closed by the
        // hideProgress callback.
        accountManagerModel.getAccount(SharedPrefsUtil.getValue("SessionId", ""));
    }

    /**
     * ll_icon is listed but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.left_back, R.id.ll_icon, R.id.iv_user_icon, R.id.tv_userName, R.id.ll_applay, R.id.ll_contact, R.id.ll_weixin,
            R.id.ll_about, R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            // The avatar and the name both open AccountManagerActivity with the current userName
            // and avatar as extras.
            case R.id.iv_user_icon:
                Intent in = new Intent(PersonActivity.this, AccountManagerActivity.class);
                in.putExtra("userName", userName);
                in.putExtra("avatar", avatar);
                startActivity(in);
                break;
            case R.id.tv_userName:
                Intent intent = new Intent(PersonActivity.this, AccountManagerActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            case R.id.ll_weixin:
                startAct(WeChatAccountActivity.class);
                break;
            case R.id.ll_applay:
                startAct(ApplayRecordeActivity.class);
                break;
            case R.id.ll_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", sesionid);
                startAct(FeedbackActivity.class, bundle);
                break;
            case R.id.ll_contact:
                showContactDialog();
                break;
            case R.id.ll_about:
                startAct(AboutUsActivity.class);
                break;

        }
    }

    /**
     * Inflates the contact layout into a plain Dialog with a transparent window background.
     * Touching outside the dialog dismisses it, and each of its two actions also dismisses it
     * after running.
     */
    private void showContactDialog() {
        final View view = LayoutInflater.from(PersonActivity.this).inflate(R.layout.dialog_contact, null);
        TextView wX = (TextView) view.findViewById(R.id.dialog_copy);
        TextView tel = (TextView) view.findViewById(R.id.dialog_call_phone);
        final Dialog dialog = new Dialog(PersonActivity.this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The width is applied after show(), using 90% of the screen width; a 1080-pixel-wide
        // display gives a 972-pixel dialog.
        WindowManager m = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (outMetrics.widthPixels * 0.9); //宽度设置为屏幕0.9
        dialog.getWindow().setAttributes(p);
        wX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText("demoaccount");
                showToast("复制成功");
                dialog.dismiss();
            }
        });
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCall("010-55501234");
                dialog.dismiss();
            }
        });
    }

    /**
     * On API 23 and above, the call is placed only if CALL_PHONE is already granted; otherwise the
     * permission is requested and no call is made now. Below 23, it calls directly. Every path
     * dials the fixed number rather than the phone argument.
     */
    public void onCall(String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            } else {
                Tools.callPhone("010-55501234", mContext);
            }
        } else {
            Tools.callPhone("010-55501234", mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initValues();
    }

    private void initValues() {
        sesionid = SharedPrefsUtil.getValue("SessionId", "");
        userName = SharedPrefsUtil.getValue("userName", "");
        avatar = SharedPrefsUtil.getValue("avatar", "");
        // When isCheckedLogin returns false, the name shows a login prompt and no avatar is
        // loaded.
        if (!isCheckedLogin()) {//登录状态
            tvUserName.setText("立即登录");
        } else {
            tvUserName.setText(userName);
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.ic_mine_blue)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Uses the application context, centre-crops the avatar, shows ic_mine_blue until it
            // loads and caches all image data on disk.
            Glide.with(getApplicationContext()).load(avatar).apply(options).into(ivUserIcon);
        }

    }

    @Override
    public void onSucceed(String requestUrl, String msg) {
        Gson gson = new Gson();
        Account model = gson.fromJson(msg, Account.class);
        // Any status other than 1 leaves the screen and stored values unchanged, with no message.
        if (model.getStatus() == 1) {
            tvUserName.setText(model.getInnerData().getNickName());
            userName = model.getInnerData().getNickName();
            avatar = model.getInnerData().getAvatar();
            SharedPrefsUtil.putValue("avatar", avatar);
            SharedPrefsUtil.putValue("userName", model.getInnerData().getNickName());
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.ic_mine_blue)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getApplicationContext()).load(avatar).apply(options).into(ivUserIcon);

        }
    }

    @Override
    public void onFailed() {
        showToast("网络错误,请稍后重试!");
    }

    /**
     * Closes the progress dialog opened in onCreate once the account request finishes.
     */
    @Override
    public void hideProgress() {
        hideShowProgress();
    }


}
