/*
 * Account screen where the user changes the avatar, opens the rename and password screens, or logs
 * out. onResume reloads the mobile number, session id, name and avatar URL from shared preferences
 * and redraws them, so edits made on other screens show on return. An avatar change runs from the
 * gallery picker to onActivityResult, then UpLoadImagePresenter, then upLoadImageSuccess, which
 * saves and redraws the new URL. Logout posts the session id to the server and clears stored
 * preferences, then opens a main screen.
 */
package com.calnelin.dadloan.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.MainActivity;
import com.calnelin.dadloan.MainActivity2;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CircleImageView;
import com.calnelin.dadloan.mvp.account.entity.Avatar;
import com.calnelin.dadloan.mvp.account.iview.UpLoadImageView;
import com.calnelin.dadloan.mvp.account.model.UpLoadImageModel;
import com.calnelin.dadloan.mvp.account.presenter.UpLoadImagePresenter;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * It implements UpLoadImageView so that the presenter created in onActivityResult can call back
 * upLoadImageSuccess, httpStatusError and hideLoading.
 */
public class AccountManagerActivity extends BaseActivity implements UpLoadImageView {
    private static final String TAG = AccountManagerActivity.class.getSimpleName();

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_user_icon)
    CircleImageView iv_user_icon;
    @BindView(R.id.tv_update_user_name)
    TextView tvUpdateUserName;
    @BindView(R.id.tv_update_psd)
    TextView tvUpdatePsd;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;

    private UpLoadImageModel upLoadImageModel;
    private int compressMode = 2;
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * 设置最大可选多少张
     */
    private int maxSelectNum = 1;
    private String avatar = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;

    /**
     * These are filled in onResume. sesionid is sent with both the logout request and the avatar
     * upload.
     */
    String sesionid = "";
    String mobel = "";
    String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager, "账户管理", 1);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("账户管理"); //统计页面
        MobclickAgent.onResume(this);
        // The values are read on every resume rather than once in onCreate. That way a name or
        // avatar changed elsewhere is picked up when this screen comes back to the front.
        mobel = SharedPrefsUtil.getValue("Mobile", "");
        sesionid = SharedPrefsUtil.getValue("SessionId", "");
        userName = SharedPrefsUtil.getValue("userName", "");
        avatar = SharedPrefsUtil.getValue("avatar", "");
        tvUpdateUserName.setText(userName);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_mine_blue)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads through the application context, and the placeholder shows until the URL
        // finishes loading.
        Glide.with(getApplicationContext()).load(avatar).apply(options)
                .into(iv_user_icon);
    }

    /**
     * Posts the session id to Api.OUT_LOGIN, tagged with this activity. The params are built at
     * once from the sesionid field, so clearing preferences right after this call does not change
     * what is sent.
     */
    private void initData() {
        HttpParams params = new HttpParams();
        params.put("SessionId", sesionid);
        OkGo.<String>post(Api.OUT_LOGIN).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.json(s);
                hideShowProgress();
                showToast("退出成功");
                startAct(MainActivity.class);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideShowProgress();
                showToast("退出失败");
            }
        });
    }

    @OnClick({R.id.left_back,  R.id.rl_icon,  R.id.tv_update_user_name, R.id.tv_update_psd, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            // Opens the picker for images only, with single selection, 1:1 cropping and
            // compression. The result comes back to onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            case R.id.rl_icon:
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .compress(true)// 是否压缩
                        .maxSelectNum(1)// 最大图片选择数量
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .compressMode(1)// 压缩模式
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .compressMaxKB(150)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_update_user_name:
                startAct(UpdateUserNameActivity.class);
                break;
            case R.id.tv_update_psd:
                startAct(UpdatePasswordActivity.class);
                break;
            case R.id.tv_login_out:
                // Logout waits for confirmation, and the negative button only closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The order matters here. initData reads the sesionid field, which
                                // SharedPrefsUtil.remove() on the next line does not touch. The
                                // request then finishes asynchronously while this activity
                                // switches screens and finishes.
                                initData();
                                SharedPrefsUtil.remove();
                                dialog.dismiss();
                                // needHide is read after remove(), so the screen chosen depends on
                                // what remove() leaves in preferences. When it is true
                                // MainActivity2 opens, otherwise MainActivity does.
                                if(SharedPrefsUtil.getValue("needHide",false)){
                                    startAct(MainActivity2.class);
                                }else{
                                    startAct(MainActivity.class);
                                }
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList != null && selectList.size() > 0) {
                        // hideLoading below closes this dialog by calling hideShowProgress.
                        showProgressDialog("正在上传中..");
                        // Only the first item is used, which matches the single-selection picker.
                        LocalMedia media = selectList.get(0);
                        String path;
                        File file;
                        // The path is chosen like this: cut but not compressed uses the cut path,
                        // neither cut nor compressed uses the original, and anything compressed
                        // uses the compressed path. The second condition reduces to
                        // !isCompressed(), because its inner term is false whenever the image is
                        // uncompressed. For example, isCut=true with isCompressed=true falls to
                        // the last branch and uploads the compressed file.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                            file = new File(path);
                        } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                            // 未压缩 未裁剪
                            path = media.getPath();
                            file = new File(path);
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                            file = new File(path);
                        }
                        // A new presenter is created for each upload and is passed this activity,
                        // which implements UpLoadImageView, so its callbacks land in the methods
                        // below.
                        upLoadImageModel = new UpLoadImagePresenter(this, mContext);
                        upLoadImageModel.upLoadImage(sesionid,file);
                    }else{
                        showToast("图片为空");
                    }
                    break;
            }
        }
    }

    @Override
    public void upLoadImageSuccess(Avatar model) {
        // Status 1 is treated as success, and any other status only shows the server message. On
        // success the URL is saved under "avatar", so the next onResume loads the same image.
        if (model.getStatus() == 1) {
            showToast(model.getMessage());
            avatar = model.getInnerData().getUrl();
            SharedPrefsUtil.putValue("avatar", avatar);
            // The view and Glide work is posted to the UI thread so it runs on the main thread,
            // whichever thread the presenter calls back on. The picker's cache files are deleted
            // only after a successful upload.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.ic_mine_gray)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getApplicationContext()).load(avatar).apply(options)
                            .into(iv_user_icon);
                    PictureFileUtils.deleteCacheDirFile(AccountManagerActivity.this);
                }
            });
        } else {
            showToast(model.getMessage());
        }
    }


    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试!");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    @OnClick(R.id.tv_update_user_name)
    public void onViewClicked() {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账户管理");
        MobclickAgent.onPause(this);
    }
}
