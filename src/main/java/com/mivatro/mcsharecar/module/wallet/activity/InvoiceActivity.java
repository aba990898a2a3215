/*
 * Lets the user request an invoice against an allowance fetched from the server. On start the
 * presenter is asked for the receipt rule, and onGetReceiptRule stores the maximum and minimum
 * amounts and the rule text that the later checks and the rule screen read. The region field opens
 * a three-level picker built lazily from a bundled city.json asset. The submit button validates
 * the form in a fixed order and hands the values to the presenter, whose success callback clears
 * the form and fetches the rule again so the remaining allowance is refreshed.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.CountryBean;
import com.mivatro.mcsharecar.bean.ReceiptRuleBean;
import com.mivatro.mcsharecar.databinding.ActivityInvoiceBinding;
import com.mivatro.mcsharecar.module.wallet.presenter.InvoicePresenter;
import com.mivatro.mcsharecar.utils.InputCheckUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票 界面
 */
public class InvoiceActivity extends BaseActivity<InvoicePresenter> implements View.OnClickListener {
    private ActivityInvoiceBinding mBinding;
    /**
     * Province names. Index i here matches mCitys.get(i) and mAreas.get(i), and all three lists
     * stay null until the region picker is first opened.
     */
    private List<String> mProvince;
    private List<List<String>> mCitys;
    /**
     * Areas per city: mAreas.get(i).get(j) lists the areas of city j in province i.
     */
    private List<List<List<String>>> mAreas;
    private LoadingDialog loadingDialog;
    /**
     * Lower bound in whole yuan from the rule, truncated by an int cast; it is 0 until
     * onGetReceiptRule runs.
     */
    private int mMinMoney;
    /**
     * Remaining allowance in whole yuan. While it is still 0, any positive amount fails the
     * upper-bound check in addReceipt.
     */
    private int maxMoney;
    /**
     * Rule text and its title from the server. The rule link does nothing while invoiceRule is
     * empty.
     */
    private String invoiceRule;
    private String ruleName;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invoice);
        mBinding.setClickListener(this);
    }

    @Override
    protected InvoicePresenter initPresenter() {
        mPresenter = new InvoicePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tool_bar_title)).setText("发票");
        TextView tvRightText = (TextView) findViewById(R.id.tool_bar_right_text);
        tvRightText.setTextColor(Color.YELLOW);
        tvRightText.setText("我的发票");
        // The phone comes from the stored login and is only displayed; onGetReceiptRule reads the
        // same preference again.
        String phone = AppSp.getUserSp().getString("mobile", "");
        mBinding.setPhone(phone);
        InputCheckUtil.addTextLimit(mBinding.etName, 1);
        InputCheckUtil.addTextLimit(mBinding.etHeadUp, 1);
        InputCheckUtil.addTextLimit(mBinding.etTaxpayerId, 2);
        //总的金额
        mBinding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed amount into the total, so typing 25 shows 25元, and clearing
                // the field shows 0元.
                if (TextUtils.isEmpty(s)) {
                    mBinding.tvTotalMoney.setText("0元");
                } else {
                    mBinding.tvTotalMoney.setText(s.toString() + "元");
                }
            }
        });
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEventAndData() {
        // Fetches the limits and rule text; the answer arrives in onGetReceiptRule.
        mPresenter.getReceiptRule();
    }

    @Override
    public void showError(String msg) {
        toast(msg);
        // Also closes the loading dialog opened for a submission, so a failed request unblocks the
        // form.
        loadingDialog.dissmiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                if(!TextUtils.isEmpty(invoiceRule)){
                    Intent intent = new Intent(this, GuideToUseDetailActivity.class);
                    intent.putExtra("title",ruleName);
                    intent.putExtra("content",invoiceRule);
                    startActivity(intent);
                }
                break;
            case R.id.tool_bar_right_text:
                startActivity(new Intent(this, InvoiceListActivity.class));
                break;
            case R.id.btn_comfirm:
                //申请开票
                addReceipt();
                break;
            case R.id.tv_address:
                //收回键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so it does not cover the picker.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //初始化地区
                if (mCitys == null) {
                    loadingDialog.show();
                    initCitys();
                    loadingDialog.dissmiss();
                }
                OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int provinceIndex, int cityIndex, int areaIndex, View view) {
                        // The three picker indexes address the parallel lists built in initCitys.
                        mBinding.tvAddress.setText(mProvince.get(provinceIndex) + mCitys.get(provinceIndex).get(cityIndex) + mAreas.get(provinceIndex).get(cityIndex).get(areaIndex));
                    }
                }).build();
                // These must be the parallel lists from initCitys so each picker column lines up
                // with the chosen parent entry.
                pickerView.setPicker(mProvince, mCitys, mAreas);
                // Preselects the province at index 18 and its city at index 8.
                pickerView.setSelectOptions(18, 8);
                pickerView.show();
                break;
        }
    }

    /**
     * 填写申请开票信息
     */
    private void addReceipt() {
        // Each field is read once. The checks below stop at the first empty required field, in
        // this order, and show one toast. The taxpayer id is not checked and may be sent empty.
        String money = mBinding.etMoney.getText().toString();
        String detailAddress = mBinding.etDetailAddress.getText().toString();
        String headUp = mBinding.etHeadUp.getText().toString();
        String name = mBinding.etName.getText().toString();
        String address = mBinding.tvAddress.getText().toString();
        if (TextUtils.isEmpty(money)) {
            toast("请输入开票金额");
        } else if (TextUtils.isEmpty(headUp)) {
            toast("请输入发票抬头");
        } else if (TextUtils.isEmpty(name)) {
            toast("请输入收件人");
        } else if (TextUtils.isEmpty(address)) {
            toast("请选择所在地区");
        } else if (TextUtils.isEmpty(detailAddress)) {
            toast("请输入详细地址");
        } else {
            // The amount is parsed as the request sends it, so a fraction such as 12.5 is checked
            // against the bounds too.
            double amount = Double.parseDouble(money);
            // Example: with maxMoney 100, an entry of 100.5 is refused here, and with mMinMoney 10
            // an entry of 9.5 is refused on the next branch.
            if (amount > maxMoney) {
                toast("超出可开额度");
            } else if (amount < mMinMoney) {
                toast(String.format("开票金额不能低于%d元", mMinMoney));
            } else {
                // This non-cancellable dialog stays up until onAddReceiptSuccess or showError
                // dismisses it.
                loadingDialog.showUnCalcel();
                String content="";
                // The first radio option selects transport fee as the content; any other choice
                // selects service fee.
                if(mBinding.rgContent.getCheckedRadioButtonId() == R.id.rb_one){
                    content="交通费";
                }else {
                    content="服务费";
                }
                mPresenter.addReceipt(Double.parseDouble(money), headUp, content, name, mBinding.tvPhone.getText().toString(), address, detailAddress,mBinding.etTaxpayerId.getText().toString());
            }
        }
    }

    /**
     * Parses the bundled city.json into the three parallel lists used by the picker: one province
     * name per entry, that province's city names in order, and each city's area list. An
     * IOException while opening or closing is logged and not rethrown.
     */
    private void initCitys() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("city.json", MODE_PRIVATE)));
            List<CountryBean> provinces = new Gson().fromJson(reader, new TypeToken<List<CountryBean>>() {
            }.getType());
            mProvince = new ArrayList<>();
            mCitys = new ArrayList<>();
            mAreas = new ArrayList<>();
            for (CountryBean province : provinces) {
                mProvince.add(province.getName());
                List<String> tempCity = new ArrayList<>();
                List<List<String>> areaListList = new ArrayList<>();
                List<CountryBean.CityBean> cityBeans = province.getCity();
                for (CountryBean.CityBean bean : cityBeans) {
                    tempCity.add(bean.getName());
                    areaListList.add(bean.getArea());
                }
                mCitys.add(tempCity);
                mAreas.add(areaListList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream even when reading fails.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called by the presenter with the rule. A null bean leaves all limits and texts unchanged.
     * The int casts drop any fraction, so a limit of 99.9 becomes 99.
     */
    public void onGetReceiptRule(ReceiptRuleBean bean) {
        //填写剩下的可开
        if (bean != null) {
            maxMoney = (int) bean.getMoney();
            mBinding.tvMoney.setText(maxMoney + "元");
            //最低开元
            mMinMoney = (int) bean.getMinMoney();
            mBinding.etMoney.setHint(String.format("请输入开票金额（最低%d元）", mMinMoney));
            //手机号
            mBinding.tvPhone.setText(AppSp.getUserSp().getString("mobile", ""));
            ruleName = bean.getName();
            mBinding.tvRule.setText(ruleName);
            invoiceRule = bean.getRule();
        }
    }

    private void toast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Resets the form after a successful submission. tvMoney shows 0元 only until the fresh
     * getReceiptRule call below reports the new remaining allowance.
     */
    public void onAddReceiptSuccess() {
        loadingDialog.dissmiss();
        mBinding.etMoney.setText("");
        mBinding.etHeadUp.setText("");
        // Restores the default content choice, so the next request starts as a transport fee.
        mBinding.rbOne.setChecked(true);
        mBinding.etName.setText("");
        mBinding.tvAddress.setText("");
        mBinding.etDetailAddress.setText("");
        mBinding.tvTotalMoney.setText("0元");
        mBinding.tvMoney.setText("0元");
        mPresenter.getReceiptRule();
        CustomDialog alertDialog = new CustomDialog.Builder(this)
                .setClose(View.GONE)
                .setLine(View.GONE)
                .setMessage("提交成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        alertDialog.show();
    }
}
