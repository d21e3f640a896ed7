/*
 * Computes three figures from the integer in sre when sure is tapped: wxJn shows 17.5% of it, ns
 * shows 8% of what remains, and dsGz shows the rest. For 10000, wxJn is 1750.0, di is (10000 -
 * 1750) * 8 / 100 = 660.0, and dsGz is 7590.0. wxYj must be non-empty but does not enter the math.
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

public class TaxOneFragment extends BaseFragment2 {
    @BindView(R.id.sre)
    EditText sre;
    @BindView(R.id.wx_yj)
    EditText wxYj;
    @BindView(R.id.wx_jn)
    TextView wxJn;
    @BindView(R.id.ns)
    TextView ns;
    @BindView(R.id.ds_gz)
    TextView dsGz;
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tax_one;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Only emptiness is checked here; non-numeric or out-of-range text throws later and the
        // catch asks for a proper income.
        if(sre.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入收入额", Toast.LENGTH_SHORT).show();
            return;
        }else if(wxYj.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "请输入工作地址", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            // The 17.5 literal makes the product a double, so odd amounts keep their fractions:
            // 1001 gives 175.175. Integer.valueOf rejects decimal text such as 12.5, which lands
            // in the catch.
            wxJn.setText(""+Integer.valueOf(sre.getText().toString())*17.5/100);
            double di = (Integer.valueOf(sre.getText().toString())*1-Integer.valueOf(sre.getText().toString())*17.5/100)*8/100;
            ns.setText(""+di);
            double dg = Integer.valueOf(sre.getText().toString())*1-Integer.valueOf(sre.getText().toString())*17.5/100-di;
            dsGz.setText(""+dg);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "请输入正确的收入额", Toast.LENGTH_SHORT).show();
        }
    }

}
