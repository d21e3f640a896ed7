/*
 * Shows a contact-service screen whose taps go back, start a phone call to a fixed number, or copy
 * a shown text to the clipboard. A call tap goes through onCall, which on API 23 and above checks
 * the CALL_PHONE permission and, if it is missing, only requests it and returns. When permission
 * is present, onCall opens showPhoneDialog, a dialog sized from App's screen dimensions whose
 * confirm button dials through Tools.callPhone.
 */
package com.calnelin.dadloan.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CustomDialog;
import com.calnelin.dadloan.utils.App;
import com.calnelin.dadloan.utils.Tools;

public class ContactServiceActivity extends BaseActivity {
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.tv_update_user_name)
    TextView tvUpdateUserName;
    @BindView(R.id.tv_copy_num)
    TextView tvCopyNum;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    /**
     * Request code passed to requestPermissions so a permission result can be matched to this call
     * request.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service, "联系客服", 1);
        // Binding must follow setContentView, since the annotated views have to exist in the
        // layout before they can be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_back, R.id.rl_call, R.id.tv_copy_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.rl_call:
                onCall("021-00000000");//客服电话
                break;
            case R.id.tv_copy_num:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text of tvUpdateUserName, not of the tapped tvCopyNum itself.
                cm.setText(tvUpdateUserName.getText());
                showToast("复制成功");
                break;
        }
    }

    private void showPhoneDialog(String phone) {
        // Width is three quarters and height one quarter of the screen size in App, with integer
        // division; e.g. a 1080x1920 screen gives an 810x480 dialog.
        final CustomDialog dialog = new CustomDialog(mContext, App.screenWidth * 3 / 4, App.screenHeight / 4, R.layout.wind_base_dialog_xml, R.style.Theme_dialog);
        final Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        final Button btn_commit = dialog.findViewById(R.id.btn_commit);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_title.setText("联系客服");
        btn_commit.setText("呼叫");
        // The dialog shows the phone argument; the confirm button dials through Tools.callPhone
        // and then closes the dialog.
        tv_content.setText(phone);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone("021-00000000", mContext);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onCall(String phone) {
        //判断是否有权限
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Returns right after asking, so no dialog appears on this tap whatever the user
                // answers.
                ActivityCompat.requestPermissions(ContactServiceActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            } else {
                showPhoneDialog(phone);
            }
        } else {
            showPhoneDialog(phone);
        }

    }
}
