package com.calnelin.dadloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.check.CheckingFragment;
import com.calnelin.dadloan.custom.tabview.TabView;
import com.calnelin.dadloan.fragment.ApplyCradFragment;
import com.calnelin.dadloan.fragment.BlacklistFragment;
import com.calnelin.dadloan.fragment.HomeFragment;
import com.calnelin.dadloan.fragment.LoanMarketFragment;
import com.calnelin.dadloan.fragment.MineFragment;
import com.calnelin.dadloan.mvp.account.entity.GlobalInfo;
import com.calnelin.dadloan.mvp.account.entity.UpdateInfo;
import com.calnelin.dadloan.mvp.account.iview.CheckUpdateView;
import com.calnelin.dadloan.mvp.account.model.CheckUpdateModel;
import com.calnelin.dadloan.mvp.account.presenter.CheckUpdatePresenter;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.AppVersionUtil;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Launcher and loan shell: six bottom tabs. On start it stores the global contact/about settings
 * in the prefs and asks CheckAppUpdate whether to hide; a true result stores needHide and hands
 * over to MainActivity2, anything else stores needHide false.
 */
public class MainActivity extends BaseActivity implements CheckUpdateView {

    @BindView(R.id.tab_view)
    TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Fragment[] fragments = new Fragment[]{new HomeFragment(), new LoanMarketFragment(), new CheckingFragment(),
                new BlacklistFragment(), new ApplyCradFragment(), new MineFragment()};
        tabView.setAdapter(new MainViewAdapter(getSupportFragmentManager(), fragments), R.id.fl_content);
        getGlobalInfo();
        CheckUpdateModel checkUpdateModel = new CheckUpdatePresenter(this, mContext);
        checkUpdateModel.checkUpdate("android", AppVersionUtil.getChannelName(mContext), BuildConfig.VERSION_NAME);
    }

    /**
     * 全站配置: each field is stored under its own name for the screens that read it.
     */
    private void getGlobalInfo() {
        OkGo.<String>get(Api.GET_GLOBAL_INFO).tag(this).params(new HttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GlobalInfo info = new Gson().fromJson(s, GlobalInfo.class);
                if (info != null) {
                    SharedPrefsUtil.putValue("ContactWXNO", info.getContactWXNO());
                    SharedPrefsUtil.putValue("ContactPhone", info.getContactPhone());
                    SharedPrefsUtil.putValue("AboutUsDescribe", info.getAboutUsDescribe());
                    SharedPrefsUtil.putValue("ContactQR", info.getContactQR());
                    SharedPrefsUtil.putValue("ContactQRDescribe", info.getContactQRDescribe());
                }
            }
        });
    }

    @Override
    public void checkSuccess(UpdateInfo updateInfo) {
        // Only called for a true Result.
        SharedPrefsUtil.putValue("needHide", true);
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }

    @Override
    public void hideLoading() {
        // Runs after every reply and after a failure; without a hand-over the loan shell stays.
        if (!isFinishing()) {
            SharedPrefsUtil.putValue("needHide", false);
        }
    }

    @Override
    public void httpStatusError() {
    }
}
