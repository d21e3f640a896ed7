/*
 * Profile screen. When the view is created it shows a progress dialog and asks the account
 * presenter for the account of the stored session id; onSucceed parses the JSON reply and, when
 * status is 1, shows the nickname and avatar and stores both in shared preferences. onResume
 * reloads session id, name and avatar from preferences and shows either a login prompt or the
 * stored name and avatar, so the screen reflects values other screens saved. Menu rows get a
 * pressed look from touch listeners and open other screens on click, passing the current name,
 * avatar or session id. The contact row opens a dialog to copy a contact id or place a call after
 * a runtime permission check.
 */
package com.calnelin.dadloan.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.calnelin.dadloan.ui.AboutUsActivity;
import com.calnelin.dadloan.ui.AccountManagerActivity;
import com.calnelin.dadloan.ui.FeedbackActivity;
import com.calnelin.dadloan.ui.SearchMoneyActivity;
import com.calnelin.dadloan.ui.SignActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.Tools;

public class MineFragment extends BaseFragment implements OkGoCallBack {
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;
    @BindView(R.id.weixin_tv)
    TextView weixinTv;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.apply_img)
    ImageView applyImg;
    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.ll_applay)
    LinearLayout llApplay;
    @BindView(R.id.feedback_img)
    ImageView feedbackImg;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.contact_img)
    ImageView contactImg;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    private Unbinder unbinder;
    /**
     * Reloaded from preferences on every onResume and empty until then; passed to the feedback
     * screen.
     */
    private String sesionid = "";
    private AccountManagerModel accountManagerModel;
    /**
     * Request code for the CALL_PHONE request; because the request goes through the activity, the
     * result is delivered to the host activity.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    /**
     * Name and avatar come from preferences in initValues or from a successful account reply, and
     * are handed to the account screen.
     */
    private String avatar="";
    private String userName="";

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_person, null);
        unbinder = ButterKnife.bind(this, view);
        // Closed through hideProgress, the OkGoCallBack method near the end of this class.
        showProgressDialog("拼命加载中..");
        accountManagerModel = new AccountManagerPresenter(this,getActivity());
        // With no stored session the empty default is sent, and the request still goes out.
        accountManagerModel.getAccount(SharedPrefsUtil.getValue("SessionId", ""));
        initTouchListener();
        return view;

    }

    /**
     * 按下效果
     */
    private void initTouchListener() {
        // Each menu row follows the same pattern: a press swaps in the selected icon and purple
        // text, and a release restores the normal icon and grey text.
        llWeixin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        weixinImg.setImageResource(R.mipmap.ic_recommend_selected);
                        changeColor(weixinTv, true);
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        weixinImg.setImageResource(R.mipmap.ic_recommend);
                        changeColor(weixinTv, false);
                    }
                    break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling,
                // including the bound onViewClicked, still runs after the pressed look.
                return false;
            }
        });
        llApplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        applyImg.setImageResource(R.mipmap.ic_si_selected);
                        changeColor(applyTv, true);
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        applyImg.setImageResource(R.mipmap.ic_si);
                        changeColor(applyTv, false);
                    }
                    break;
                }
                return false;
            }
        });
        llFeedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        feedbackImg.setImageResource(R.mipmap.ic_feedback_selected);
                        changeColor(feedbackTv, true);
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        feedbackImg.setImageResource(R.mipmap.ic_feedback);
                        changeColor(feedbackTv, false);
                    }
                    break;
                }
                return false;
            }
        });
        llContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        contactImg.setImageResource(R.mipmap.ic_customer_selected);
                        changeColor(contactTv, true);
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        contactImg.setImageResource(R.mipmap.ic_customer);
                        changeColor(contactTv, false);
                    }
                    break;
                }
                return false;
            }
        });
    }

    /**
     * 改变文字颜色
     */
    private void changeColor(TextView img, boolean need) {
        // true gives the highlight color #bb17ff and false the normal grey #666666, matching the
        // press and release states.
        if (need) {
            img.setTextColor(Color.parseColor("#bb17ff"));
        } else {
            img.setTextColor(Color.parseColor("#666666"));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_user_icon, R.id.tv_userName, R.id.ll_weixin, R.id.ll_applay, R.id.ll_feedback,
            R.id.ll_contact, R.id.ll_about,R.id.ll_icon,R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the name or the avatar opens the same account screen with the current name
            // and avatar.
            case R.id.tv_userName:
                Intent intent = new Intent(getActivity(), AccountManagerActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            case R.id.iv_user_icon:
                //个人信息设置
                Intent in = new Intent(getActivity(), AccountManagerActivity.class);
                in.putExtra("userName", userName);
                in.putExtra("avatar", avatar);
                startActivity(in);
                break;
            case R.id.ll_weixin: {//微信申请
                Bundle bundle = new Bundle();
                bundle.putInt("sortBy", 4);
                startAct(SearchMoneyActivity.class, bundle);
            }
            break;
            case R.id.ll_applay:
                startAct(SignActivity.class);
                break;
            case R.id.ll_feedback: {//意见反馈
                Bundle bundle = new Bundle();
                // The session id read in the last onResume, or empty if none is stored.
                bundle.putString("sessionId", sesionid);
                startAct(FeedbackActivity.class, bundle);
            }
            break;
            case R.id.ll_contact:
                showContactDialog();
                break;
            case R.id.ll_about:
                //关于我们
                startAct(AboutUsActivity.class);
                break;
        }
    }

    /**
     * 联系我们的dialog
     */
    private void showContactDialog() {
        // A new view and a new dialog are built on every tap, so no dialog state carries over
        // between openings.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_contact, null);
        TextView wX = view.findViewById(R.id.dialog_copy);
        TextView wxNum = view.findViewById(R.id.wx_num);
        TextView tel = view.findViewById(R.id.dialog_call_phone);
        TextView telNum = view.findViewById(R.id.tel_num);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Stored values replace the layout's default text only when they are non-empty, so the
        // copy and call buttons act on whatever text is shown.
        if (!SharedPrefsUtil.getValue("ContactWXNO", "").isEmpty()) {
            wxNum.setText(SharedPrefsUtil.getValue("ContactWXNO", ""));
        }

        if (!SharedPrefsUtil.getValue("ContactPhone", "").isEmpty()) {
            telNum.setText(SharedPrefsUtil.getValue("ContactPhone", ""));
        }
        WindowManager m = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 90% of the screen width; for example, a 1080-pixel-wide screen gives 972
        // pixels.
        p.width = (int) (outMetrics.widthPixels * 0.9);
        dialog.getWindow().setAttributes(p);
        wX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the older android.text.ClipboardManager, whose setText puts plain text on
                // the clipboard.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(wxNum.getText().toString());
                showToast("复制成功");
                dialog.dismiss();
            }
        });

        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes whether or not the call starts, including when only a
                // permission request was made.
                onCall(telNum.getText().toString());
                dialog.dismiss();
            }
        });
    }


    /**
     * 拨打电话的权限
     */
    public void onCall(String phone) {
        // Below Android 6.0 the permission is granted at install time, so the call goes straight
        // through. On 6.0 and later, a missing permission only triggers the request and no call is
        // placed here, so the user taps again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            } else {
                Tools.callPhone(phone, mContext);
            }
        } else {
            Tools.callPhone(phone, mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a name or avatar changed on the account screen shows when the
        // user returns.
        initValues();
    }


    /**
     * 初始化变量值
     */

    private void initValues() {
        sesionid = SharedPrefsUtil.getValue("SessionId", "");
        userName = SharedPrefsUtil.getValue("userName", "");
        avatar = SharedPrefsUtil.getValue("avatar", "");
        // When not logged in, only the prompt text is set and the avatar view keeps its current
        // image.
        if (!isCheckedLogin()){
            tvUserName.setText("立即登录");
        }else {
            tvUserName.setText(userName);
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_mine_blue).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide.with(this) ties the load to this fragment's lifecycle; the placeholder shows
            // while loading and when the avatar string is empty.
            Glide.with(this).load(avatar).apply(options).into(ivUserIcon);
        }
    }

    @Override
    public void onSucceed(String requestUrl, String msg) {
        // ButterKnife's unbind clears bound views, so a reply arriving after onDestroyView returns
        // here instead of touching a released view.
        if (tvUserName == null) {
            return;
        }
        Gson gson = new Gson();
        Account model = gson.fromJson(msg, Account.class);
        // Only status 1 updates the screen; any other status is dropped without a message.
        if (model.getStatus() == 1) {
            tvUserName.setText(model.getInnerData().getNickName());
            userName = model.getInnerData().getNickName();
            avatar=model.getInnerData().getAvatar();
            // Stored so the next onResume, which reads preferences, shows the same name and
            // avatar.
            SharedPrefsUtil.putValue("avatar",avatar);
            SharedPrefsUtil.putValue("userName", model.getInnerData().getNickName());
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_mine_blue).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(avatar).apply(options).into(ivUserIcon);
        }
    }

    @Override
    public void onFailed() {
        // Network failures only show a toast; the name and avatar already on screen stay as they
        // were.
        showToast("网络错误,请稍后重试!");
    }

    @Override
    public void hideProgress() {
        // Dismisses the progress dialog opened in onCreateView.
        hideShowProgress();
    }
}
