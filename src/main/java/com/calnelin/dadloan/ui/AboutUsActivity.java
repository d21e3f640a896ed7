/*
 * Shows the app's about screen. It displays the version name read from the package manager and a
 * text built from the app name plus a description stored in shared preferences. The static helpers
 * share one package lookup, and onResume and onPause open and close the page span for
 * MobclickAgent analytics.
 */
package com.calnelin.dadloan.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private String description = "是示例集团旗下的全资贷款平台,主要为社会成年人群，提供小额信贷服务，致力于打造以信用为凭证、无需担保的个人信用钱包。目前已累计为数百万用户提供快速便捷、高效安全的借贷服务，成为移动贷款行业的领导品牌。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us, "关于我们", 1);
        ButterKnife.bind(this);
        // The version is prefixed with "V", so a versionName of 1.2.0 displays as V1.2.0.
        tvVersion.setText("V" + getVersionName(this));
        // The leading spaces indent the paragraph. The description read from the "AboutUsDescribe"
        // key is appended directly after the app name, and the default is empty when the key is
        // absent.
        tvName.setText("        " + getResources().getString(R.string.app_name) + SharedPrefsUtil.getValue("AboutUsDescribe", ""));
    }


    /**
     * 获取当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取packageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        // pi stays null when getPackageInfo throws, so callers receive null in that case.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        backClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so that the two calls
        // pair up.
        MobclickAgent.onPageStart("关于我们"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
