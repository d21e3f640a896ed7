/*
 * Fills the WeChat account screen from three preference values and copies the id on tap. onCreate
 * sets the title-bar layout through BaseActivity, binds the three views, then loads the QR image
 * with Glide and writes the description and id into their views. The copy handler reads the id
 * back from tvWxNo, so it copies whatever text that view holds.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

/**
 * 微信公众号: the QR code, its description and the WeChat id from the global settings stored in
 * the prefs; the id can be copied.
 */
public class WeChatAccountActivity extends BaseActivity {

    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_qr_describe)
    TextView tvQrDescribe;
    @BindView(R.id.tv_wx_no)
    TextView tvWxNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_account, "微信公众号", 1);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        // The f6 colour fills ivQr until Glide has the image.
        RequestOptions options = new RequestOptions().placeholder(R.color.color_f6);
        Glide.with(this).load(SharedPrefsUtil.getValue("ContactQR", "")).apply(options).into(ivQr);
        tvQrDescribe.setText(SharedPrefsUtil.getValue("ContactQRDescribe", ""));
        tvWxNo.setText(SharedPrefsUtil.getValue("ContactWXNO", ""));
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(tvWxNo.getText().toString());
        showToast("复制成功");
    }
}
