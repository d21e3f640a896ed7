/*
 * Bottom popup offering to take a photo or pick one from storage. It never calls the camera or
 * gallery itself. The two choices post plain String events on the default EventBus, so the
 * subscriber registered for those events decides what happens, while cancel only dismisses.
 */
package com.calnelin.dadloan.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;

import org.greenrobot.eventbus.EventBus;

public class TakePhotoPopupWindow extends BasePopupWindow {

    private View conentView;
    @BindView(R.id.popup_take_photo)
    TextView popupTakePhoto;
    @BindView(R.id.popup_choose_form_storage)
    TextView popupChooseFormStorage;
    @BindView(R.id.popup_photo_cancel)
    TextView popupPhotoCancel;
    private int from;

    public TakePhotoPopupWindow(Context context, int from) {
        super(context);
        this.from = from;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_choose_photo, null);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setTouchable(true);
        //刷新状态
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(112347);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popuwindow_bottom_anim_style);
        // Binds the three @BindView fields and the click handler to ids inside conentView, so it
        // must follow inflation.
        ButterKnife.bind(this, conentView);
    }


    @OnClick({R.id.popup_take_photo, R.id.popup_choose_form_storage, R.id.popup_photo_cancel})
    public void onViewClicked(View view) {
        // Cancel posts nothing, so subscribers hear about a choice only when one is made.
        switch (view.getId()) {
            case R.id.popup_take_photo:
                // Subscribers tell the two actions apart only by these literal strings. Renaming
                // "takePhoto" or "storage" therefore needs the same change where the event is
                // received.
                EventBus.getDefault().post("takePhoto");
                dismiss();
                break;
            case R.id.popup_choose_form_storage:
                EventBus.getDefault().post("storage");
                dismiss();
                break;
            case R.id.popup_photo_cancel:
                dismiss();
                break;
        }
    }
}
