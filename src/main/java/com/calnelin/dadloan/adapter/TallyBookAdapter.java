/*
 * Binds bill rows of the tally book list and turns a row's buttons into confirmed server calls.
 * setData picks one of two layouts per row: a real bill, recognised by a non-null tips colour, or
 * a fixed placeholder whose buttons do nothing. Each action button opens showDialog with an action
 * code, and only the confirm button sends a signed POST carrying the session id and bill id.
 * Replies are toasted and, on success, the fragment reloads its list. Each callback first checks
 * that the fragment still has an activity, because the UI work that follows depends on it.
 */
package com.calnelin.dadloan.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.SlideView;
import com.calnelin.dadloan.fragment.BookItemFragment;
import com.calnelin.dadloan.mvp.account.entity.MarkRepayInfo;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.mvp.account.entity.TallyBookInfo;
import com.calnelin.dadloan.ui.tallybook.BillDetailActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TallyBookAdapter extends RecyclerArrayAdapter<TallyBookInfo.ModelsBean> {
    /**
     * The owning list fragment. It supplies the activity used as context, the progress indicator
     * through showP and dismissP, and the reload calls made after a successful action.
     */
    private BookItemFragment fragment;

    /**
     * The fragment must already be attached, since its activity becomes the adapter's context here
     * and getActivity() would be null otherwise.
     */
    public TallyBookAdapter(BookItemFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    /**
     * Every view type gets the same holder, so the list has a single row layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(TallyBookInfo.ModelsBean item) {
        return super.getPosition(item);
    }

    /**
     * @param type 0 删除, 1 彻底删除, 2 还原, 3 标记还款
     */
    private void showDialog(String msg, final TallyBookInfo.ModelsBean data, final SlideView slideView, final int type) {
        // Builds a fresh confirm dialog on each call from the shared common layout. The four views
        // are looked up by id in that layout, so a missing id would give null and fail at the
        // setText calls below.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_common, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView sure = (TextView) view.findViewById(R.id.dialog_sure);
        final Dialog dialog = new Dialog(fragment.getActivity());
        dialog.setContentView(view);
        // Replacing the window's default background with a transparent colour leaves only the
        // inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The dialog is sized to 80% of the display width. For a 1080-pixel-wide display, p.width
        // becomes (int)(1080 * 0.8) = 864, and the cast drops any fraction.
        WindowManager m = fragment.getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (outMetrics.widthPixels * 0.8);
        dialog.getWindow().setAttributes(p);
        content.setText(msg);
        title.setText("提示");
        // Cancel only closes the dialog. No request is made and the row keeps its slide state.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm dispatches on type. The four branches build the same two-field request and
        // differ only in endpoint, progress text and what runs on success. A type outside 0 to 3
        // matches no branch and just closes the dialog.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    fragment.showP("删除账单中...");
                    // The request is built twice. HttpParams holds the posted fields under their
                    // wire names, while deleteMap holds the same two values under lowercase keys
                    // and is passed only to SignParamsUtils.sign, whose result is posted as Sign.
                    // A value posted but left out of the map is not covered by that signature.
                    HttpParams deleteParams = new HttpParams();
                    Map<String, Object> deleteMap = new HashMap<>(2);
                    deleteParams.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    deleteMap.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    deleteParams.put("CBId", data.getId());
                    deleteMap.put("cbid", data.getId());
                    deleteParams.put("Sign", SignParamsUtils.sign(deleteMap));
                    // tag(this) tags the request with the enclosing click listener instance, not
                    // with the adapter.
                    OkGo.post("https://cashbook-api.example/1.0/cashbook/RemoveCashbook")
                            .tag(this)
                            .params(deleteParams)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    Log.d("TallyBook", "onSuccess: " + s);
                                    // Only the result flag and the message are read here, so the
                                    // body is parsed into the raw ResponseMessage without a data
                                    // type.
                                    ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                                    // The server's message is shown whether or not the action
                                    // succeeded.
                                    Toast.makeText(fragment.getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    // On failure the server message is toasted and the progress
                                    // shown by showP is dismissed; onError says the network failed.
                                    // A reply that comes after the fragment is detached is dropped.
                                    if (responseMessage.isResult()) {
                                        // The fragment's activity is used for the UI thread.
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Need_Refresh is written to shared preferences
                                                // through SharedPrefsUtil, so it outlives this
                                                // adapter and the row.
                                                SharedPrefsUtil.putValue("Need_Refresh", true);
                                                // shrink closes the slid row the dialog was opened
                                                // from, which was captured as slideView when setData
                                                // wired the button.
                                                slideView.shrink();
                                                fragment.dismissP();
                                                // Calling onResume directly reuses the fragment's
                                                // resume path to reload the list after a removal,
                                                // where types 2 and 3 call refreshList instead.
                                                fragment.onResume();
                                            }
                                        });

                                    } else {
                                        fragment.dismissP();
                                    }
                                }


                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // Each error path shows one fixed network message and clears
                                    // the progress indicator; the server's reply body is not
                                    // shown.
                                    super.onError(call, response, e);
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    Toast.makeText(fragment.getActivity(), "网络错误,请稍后重试..", Toast.LENGTH_SHORT).show();
                                    fragment.dismissP();
                                }
                            });
                } else if (type == 1) {
                    // Permanent removal sends the same signed request as type 0 to another
                    // endpoint and handles the reply the same way. It differs only in not logging
                    // the reply.
                    fragment.showP("删除账单中...");
                    HttpParams deleteParams = new HttpParams();
                    Map<String, Object> deleteMap = new HashMap<>(2);
                    deleteParams.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    deleteMap.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    deleteParams.put("CBId", data.getId());
                    deleteMap.put("cbid", data.getId());
                    deleteParams.put("Sign", SignParamsUtils.sign(deleteMap));
                    OkGo.post("https://cashbook-api.example/1.0/cashbook/ReleaseRemoveCashbook")
                            .tag(this)
                            .params(deleteParams)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                                    Toast.makeText(fragment.getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (responseMessage.isResult()) {
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SharedPrefsUtil.putValue("Need_Refresh", true);
                                                slideView.shrink();
                                                fragment.dismissP();
                                                fragment.onResume();
                                            }
                                        });

                                    } else {
                                        fragment.dismissP();
                                    }
                                }


                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    Toast.makeText(fragment.getActivity(), "网络错误,请稍后重试..", Toast.LENGTH_SHORT).show();
                                    fragment.dismissP();
                                }
                            });
                } else if (type == 2) {
                    // Restore uses the same signed request, with its own endpoint and progress
                    // text.
                    fragment.showP("还原账单中...");
                    HttpParams params = new HttpParams();
                    Map<String, Object> map = new HashMap<>(2);
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("CBId", data.getId());
                    map.put("cbid", data.getId());
                    params.put("Sign", SignParamsUtils.sign(map));
                    OkGo.post("https://cashbook-api.example/1.0/cashbook/UndoRemoveCashbook")
                            .tag(this)
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    // Here the reply is parsed with a TypeToken so its data field
                                    // is typed as MarkRepayInfo, because a plain class argument
                                    // would lose the generic parameter to erasure. Only the flag
                                    // and the message are used afterwards.
                                    ResponseMessage<MarkRepayInfo> responseMessage = new Gson().fromJson(s, new TypeToken<ResponseMessage<MarkRepayInfo>>() {
                                    }.getType());
                                    Toast.makeText(fragment.getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (responseMessage.isResult()) {
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On success the list reloads through refreshList,
                                                // and Need_Refresh is set after progress is
                                                // dismissed, the reverse of the order in types 0 and
                                                // 1. The slide view is left as it is.
                                                fragment.refreshList();
                                                fragment.dismissP();
                                                SharedPrefsUtil.putValue("Need_Refresh", true);
                                            }
                                        });

                                    } else {
                                        fragment.dismissP();
                                    }
                                }


                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    Toast.makeText(fragment.getActivity(), "网络错误,请稍后重试..", Toast.LENGTH_SHORT).show();
                                    fragment.dismissP();
                                }
                            });
                } else if (type == 3) {
                    // Marking as repaid is reached only for live bills whose status is not 2. Its
                    // reply handling matches restore exactly.
                    fragment.showP("标记还款中...");
                    HttpParams params = new HttpParams();
                    Map<String, Object> map = new HashMap<>(2);
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("CBId", data.getId());
                    map.put("cbid", data.getId());
                    params.put("Sign", SignParamsUtils.sign(map));
                    OkGo.post("https://cashbook-api.example/1.0/cashbook/RepaymentCashbook")
                            .tag(this)
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    ResponseMessage<MarkRepayInfo> responseMessage = new Gson().fromJson(s, new TypeToken<ResponseMessage<MarkRepayInfo>>() {
                                    }.getType());
                                    Toast.makeText(fragment.getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (responseMessage.isResult()) {
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fragment.refreshList();
                                                fragment.dismissP();
                                                SharedPrefsUtil.putValue("Need_Refresh", true);
                                            }
                                        });

                                    } else {
                                        fragment.dismissP();
                                    }
                                }


                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    Toast.makeText(fragment.getActivity(), "网络错误,请稍后重试..", Toast.LENGTH_SHORT).show();
                                    fragment.dismissP();
                                }
                            });
                }
                // The dialog closes as soon as the request is queued, not when it answers. The
                // fragment's progress indicator covers the wait, and the callbacks keep using the
                // data, slideView and fragment captured from this call.
                dialog.dismiss();
            }
        });
    }


    /**
     * One holder serves each visible row, and setData rebinds it whenever the list recycles it.
     * For that reason each branch of setData rewrites the text, visibility and listeners left by
     * the previous bill.
     */
    public class CouponViewHolder extends BaseViewHolder<TallyBookInfo.ModelsBean> {
        private SlideView slideView;
        private LinearLayout billLl;
        private TextView delete;
        private ImageView loanIv;
        private ImageView caseIv;
        private TextView shouldMoney;
        private Button refund;
        private TextView time;
        private TextView timeDetail;
        private TextView name;
        private TextView state;

        public CouponViewHolder(ViewGroup parent) {
            // Views are found once by id through $ in item_tally_book2. billLl is the layout's
            // content view, and tapping it opens the bill detail.
            super(parent, R.layout.item_tally_book2);
            slideView = $(R.id.slide_view);
            billLl = $(R.id.content);
            delete = $(R.id.delete);
            caseIv = $(R.id.case_iv);
            loanIv = $(R.id.loan_iv);
            name = $(R.id.loan_name);
            state = $(R.id.state);
            shouldMoney = $(R.id.should_money);
            time = $(R.id.time);
            timeDetail = $(R.id.time_detail);
            refund = $(R.id.refund);

        }

        @Override
        public void setData(final TallyBookInfo.ModelsBean data, int position) {
            // A non-null tips colour marks a real bill. A null one selects the placeholder branch
            // below, whatever else the bill holds.
            if (data.getTipsColor() != null) {
                caseIv.setVisibility(View.GONE);
                // Glide loads the bill's image into loanIv asynchronously, tied to the activity's
                // lifecycle.
                Glide.with(fragment.getActivity()).asBitmap()
                        .load(data.getImg())
                        .into(loanIv);
                name.setText(data.getLoanName());
                state.setText(data.getTips());
                // The colour arrives as hex digits without the hash; for a tipsColor of FF5A5A the
                // parsed string is #FF5A5A. Color.parseColor throws IllegalArgumentException for
                // text it cannot read, which would fail the bind.
                state.setTextColor(Color.parseColor("#" + data.getTipsColor()));
                // Appending an empty string turns the amount into text, so setText shows it as
                // characters. If the amount were an int, setText would otherwise read it as a
                // resource id.
                shouldMoney.setText(data.getRepaymentMoney() + "");
                time.setText(data.getRepaymentDateDescribe());
                timeDetail.setText("还款日期:" + data.getRepaymentDateNextConvert());
                delete.setVisibility(View.VISIBLE);
                // isDelete == 1 marks a removed bill. Its button restores it with type 2, and
                // delete removes it for good with type 1.
                if (data.getIsDelete() == 1) {
                    refund.setText("还原");
                    refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog("确定要还原该笔账单吗？", data, slideView, 2);
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog("确定彻底删除该笔账单吗？", data, slideView, 1);
                        }
                    });
                } else {
                    // For a live bill, the button shows the server's status text. Status 2 gets a
                    // no-op listener that replaces any handler left from an earlier bind, while
                    // other statuses offer marking as repaid with type 3.
                    refund.setText(data.getStatusConvert());
                    if (data.getStatus() == 2) {
                        refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    } else {
                        refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDialog("确定标记当前账单还款吗？", data, slideView, 3);

                            }
                        });
                    }
                    // Delete on a live bill is the reversible removal, type 0.
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog("确定删除该笔账单吗？", data, slideView, 0);
                        }
                    });
                }
                // Tapping the row body opens BillDetailActivity with the whole bill as the extra
                // Data. This requires ModelsBean to be Serializable or Parcelable for a putExtra
                // overload to accept it.
                billLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent billIntent = new Intent(fragment.getActivity(), BillDetailActivity.class);
                        billIntent.putExtra("Data", data);
                        fragment.getActivity().startActivity(billIntent);
                    }
                });

            } else {
                // Placeholder rows show fixed sample text and the static icon, and their row and
                // button taps do nothing.
                caseIv.setVisibility(View.VISIBLE);
                // A load still pending from a bill this holder showed before would replace the icon.
                Glide.with(fragment.getActivity()).clear(loanIv);
                loanIv.setImageResource(R.drawable.blue_circle);
                name.setText("贷款名称");
                shouldMoney.setText("0.00");
                time.setText("0天后到期");
                timeDetail.setText("还款日期:0000/00/00");
                refund.setText("立即还款");
                state.setText("正常");
                state.setTextColor(Color.parseColor("#333333"));
                // These no-op listeners overwrite handlers that the recycled holder may still
                // carry from a real bill.
                billLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The row is closed and delete is hidden, so a recycled placeholder cannot stay
                // slid open. Delete keeps whatever listener it had, but a view that is gone
                // receives no taps.
                slideView.shrink();
                delete.setVisibility(View.GONE);
            }
        }
    }
}
