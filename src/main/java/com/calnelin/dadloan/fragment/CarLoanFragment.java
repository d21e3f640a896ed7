/*
 * Collects car-loan inputs: a typed price plus three choices (down payment, loan term, rate
 * discount), each picked from a popup list, then hands all four values as strings to
 * CarLoanActivity. Each selector click first sets the shared fields type, titleName and contents,
 * then builds a CarLoanPopupWindow, which reads those fields in its constructor to fill its title
 * and list. Picking a row writes the chosen label into the TextView that type selects and closes
 * the popup. Submit checks the price before starting the next screen.
 */
package com.calnelin.dadloan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.popupwindow.BasePopupWindow;
import com.calnelin.dadloan.ui.CarLoanActivity;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.PersonActivity;

import java.util.ArrayList;
import java.util.List;

public class CarLoanFragment extends BaseFragment2 {
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.down_payment)
    TextView downPayment;
    @BindView(R.id.loan_time)
    TextView loanTime;
    @BindView(R.id.rate)
    TextView rate;
    /**
     * Option labels for the next popup; each selector click replaces it with a new list before the
     * popup is built, because the popup reads it in its constructor.
     */
    private List<String> contents = new ArrayList<>();
    /**
     * Which selector opened the popup: 0 is down payment, 1 is loan term, and any other value is
     * rate; the popup's row click uses it to choose the TextView to fill.
     */
    private int type;
    private String titleName;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_loan;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

    /**
     * Each selector case must set type, titleName and contents before constructing the popup, or
     * the popup would show the previous selector's title and options.
     */
    @OnClick({R.id.right_title, R.id.down_payment, R.id.loan_time, R.id.rate,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // Sends the user to login when not logged in, otherwise to the personal page; the
                // fade/hold transition applies in both cases.
                if (!isCheckedLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PersonActivity.class);
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.down_payment:
                type = 0;
                titleName = "首付比例";
                contents = new ArrayList<>();
                // The bound 10 is exclusive, so this yields seven labels, 3成 through 9成.
                for (int i = 3; i < 10; i++) {
                    contents.add(i + "成");
                }
                CarLoanPopupWindow popupWindow = new CarLoanPopupWindow(getActivity());
                // All three popups anchor below the price field, not below the selector that was
                // clicked.
                popupWindow.showAsDropDown(price);
                break;
            case R.id.loan_time:
                type = 1;
                contents = new ArrayList<>();
                contents.add("半年(6期)");
                contents.add("1年(12期)");
                contents.add("1年半(18期)");
                contents.add("2年(24期)");
                contents.add("3年(36期)");
                contents.add("4年(48期)");
                contents.add("5年(60期)");
                titleName = "贷款期限";
                CarLoanPopupWindow popupWindow2 = new CarLoanPopupWindow(getActivity());
                popupWindow2.showAsDropDown(price);
                break;
            case R.id.rate:
                type = 2;
                contents = new ArrayList<>();
                contents.add("无折扣");
                contents.add("9.5折");
                contents.add("9折");
                contents.add("8.5折");
                contents.add("8折");
                contents.add("7.5折");
                contents.add("7折");
                titleName = "贷款利率";
                CarLoanPopupWindow popupWindow3 = new CarLoanPopupWindow(getActivity());
                popupWindow3.showAsDropDown(price);
                break;
            case R.id.submit:
                // An empty price or a lone "." is rejected before Double.valueOf runs, since
                // neither parses as a number; "0" and "0.0" then fail the numeric check, while
                // "12.5" passes.
                if (price.getText().toString().isEmpty() || price.getText().toString().equals(".") || Double.valueOf(price.getText().toString()) <= 0) {
                    Toast.makeText(getActivity(),"裸车价要大于0",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), CarLoanActivity.class);
                    // The selector values are sent as whatever text their TextViews currently
                    // show.
                    intent.putExtra("price", price.getText().toString());
                    intent.putExtra("down", downPayment.getText().toString());
                    intent.putExtra("qx", loanTime.getText().toString());
                    intent.putExtra("zk", rate.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * A new instance is built on each selector click; as an inner class it reads type, titleName
     * and contents and writes to the fragment's TextViews.
     */
    class CarLoanPopupWindow extends BasePopupWindow {
        private ListView listView;
        private TextView cacel;
        private View conentView;
        private TextView title;

        public CarLoanPopupWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            conentView = inflater.inflate(R.layout.pop_car_loan, null);
            this.setContentView(conentView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the list receives touches and key input while the popup is shown.
            this.setFocusable(true);
            this.setOutsideTouchable(false);
            this.setTouchable(true);
            this.update();
            ColorDrawable dw = new ColorDrawable(0x1b6db);
            this.setBackgroundDrawable(dw);
            this.setAnimationStyle(R.style.popuwindow_bottom_anim_style);
            cacel = (TextView) conentView.findViewById(R.id.cancel);
            listView = (ListView) conentView.findViewById(R.id.list_view);
            title = (TextView) conentView.findViewById(R.id.title);
            // Cancel closes the popup without changing any selector text.
            cacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            title.setText(titleName);
            // Rows use the item_recommend_list layout and show each string label as is.
            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.item_recommend_list, contents);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes straight into contents; for example, position 2
                    // after the down-payment click picks "5成".
                    if (type == 0) {
                        downPayment.setText(contents.get(position));
                    } else if (type == 1) {
                        loanTime.setText(contents.get(position));
                    } else {
                        rate.setText(contents.get(position));
                    }
                    dismiss();
                }
            });
        }
    }
}
