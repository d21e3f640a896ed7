/*
 * Computes two figures from the integer in sre when sure is tapped: js shows 3% of it, and dsJe
 * shows the amount left after subtracting that. srLx must be non-empty but does not enter the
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

public class TaxThreeFragment extends BaseFragment2{
    @BindView(R.id.sr_lx)
    EditText srLx;
    @BindView(R.id.sre)
    EditText sre;
    @BindView(R.id.js)
    TextView js;
    @BindView(R.id.ds_je)
    TextView dsJe;
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tax_three;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        if(srLx.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入收入类型", Toast.LENGTH_SHORT).show();
            return;
        }else if(sre.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入收入额", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            // All-int arithmetic truncates the percentage: 999 * 3 / 100 is 2997 / 100 = 29, and
            // 1000 gives 30.
            js.setText(""+Integer.valueOf(sre.getText().toString())*3/100);
            // The income less the tax shown above, integer math before widening: 1000 gives 970.0
            // and 999 gives 970.0.
            double je = Integer.valueOf(sre.getText().toString())*1-Integer.valueOf(sre.getText().toString())*3/100;
            dsJe.setText(""+je);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "请输入正确的收入额", Toast.LENGTH_SHORT).show();
        }
    }
}
