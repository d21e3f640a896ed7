/*
 * Computes two figures from the integer in nzj when sure is tapped: js shows 3% of it in int
 * arithmetic, and dsJe shows nzj minus that amount. sqYx must be non-empty but does not enter the
 * math.
 */
package com.calnelin.dadloan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelin.dadloan.R;

public class TaxTwoFragment extends BaseFragment2 {
    @BindView(R.id.sq_yx)
    EditText sqYx;
    @BindView(R.id.nzj)
    EditText nzj;
    @BindView(R.id.js)
    TextView js;
    @BindView(R.id.ds_je)
    TextView dsJe;
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tax_two;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        if(sqYx.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入税前月薪", Toast.LENGTH_SHORT).show();
            return;
        }else if(nzj.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入年终奖", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            // Integer division truncates: 150 gives 450 / 100 = 4, and dsJe then shows 146.0;
            // 20000 gives 600 and 19400.0.
            js.setText(""+Integer.valueOf(nzj.getText().toString())*3/100);
            double je = Integer.valueOf(nzj.getText().toString())*1-Integer.valueOf(nzj.getText().toString())*3/100;
            dsJe.setText(""+je);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "请输入正确的年终奖", Toast.LENGTH_SHORT).show();
        }
    }
}
