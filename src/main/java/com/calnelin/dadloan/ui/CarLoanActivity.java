package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnelin.dadloan.R;

import java.text.DecimalFormat;

/**
 * 车贷计算结果: parses the four labels CarLoanFragment passes ("price", "down" e.g. "3成", "qx"
 * e.g. "1年(12期)", "zk" e.g. "9.5折" or "无折扣") and shows the repayment by equal monthly
 * instalments (等额本息) at the benchmark annual rate (4.35% up to one year, 4.75% up to five
 * years) times the discount. Fields are bound by the committed CarLoanActivity_ViewBinding.
 */
public class CarLoanActivity extends BaseActivity {

    TextView downPayment;
    TextView yue;
    TextView lx;
    TextView bx;
    TextView je;
    TextView qx;
    ImageButton leftBack;
    TextView tvTitle;
    TextView rightTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_loan, "计算结果", 1);
        ButterKnife.bind(this);
        String down = getIntent().getStringExtra("down");
        String term = getIntent().getStringExtra("qx");
        String zk = getIntent().getStringExtra("zk");
        // All four extras must be present and in the forms above; otherwise this parsing throws.
        double price = Double.valueOf(getIntent().getStringExtra("price"));
        // "3成" -> 3 tenths of the price
        int tenths = Integer.valueOf(down.substring(0, down.indexOf("成")));
        // "1年半(18期)" -> 18 months
        int months = Integer.valueOf(term.substring(term.indexOf("(") + 1, term.indexOf("期")));
        // "9.5折" -> 0.95, "无折扣" -> 1
        double discount = zk.contains("折扣") ? 1 : Double.valueOf(zk.substring(0, zk.indexOf("折"))) / 10;
        // Up to 12 months is 4.35% a year, longer is 4.75%; "9.5折" on 12 months gives 4.35% × 0.95
        // = 4.1325%.
        double annualRate = (months <= 12 ? 4.35 : 4.75) / 100 * discount;

        double downMoney = price * tenths / 10;
        double loan = price - downMoney;
        double r = annualRate / 12;
        double pow = Math.pow(1 + r, months);
        // Equal monthly instalments: a loan of 100000 over 12 months at 4.35% gives r = 0.003625
        // and about 8531 a month.
        double monthly = loan * r * pow / (pow - 1);
        double total = monthly * months;

        DecimalFormat format = new DecimalFormat("0.00");
        downPayment.setText(format.format(downMoney) + "元");
        je.setText(format.format(loan) + "元");
        qx.setText(term);
        yue.setText(format.format(monthly) + "元");
        // Interest is everything repaid minus the loan, about 2372 in the example above.
        lx.setText(format.format(total - loan) + "元");
        bx.setText(format.format(total) + "元");
    }

    void onViewClicked() {
        backClick();
    }
}
