/*
 * Edits a delivery address: consignee, mobile number, a province/city/district picked on a
 * three-level wheel, and a detail line. onCreate loads the region tree from a local database and
 * splits it into the parallel lists the picker needs. On save, the fields are checked in a fixed
 * order and the first failure stops the save. With type extra 2, the address goes back to the
 * caller through setResult and no request is made. Otherwise it is posted as store_made_address,
 * and the screen closes when the server returns code 8.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.view.input.ScrollTouchListener;
import com.quavimex.minejshop.entity.address.City;
import com.quavimex.minejshop.entity.address.DBManager;
import com.quavimex.minejshop.entity.address.District;
import com.quavimex.minejshop.entity.address.Province;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxRegTool;
import com.zhouyou.http.model.HttpParams;

import net.http.client.RequestCanceller;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NewAddressActivity extends BaseActivity {

    @BindView(R.id.etConsignee)
    EditText mEtConsignee;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etDetailAddress)
    EditText mEtDetailAddress;
    @BindView(R.id.cbIsDefault)
    CheckBox cbIsDefault;
    @BindView(R.id.toolbar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.layoutDefault)
    View defaultLayout;

    private Unbinder unbinder;
    /**
     * These three lists run in parallel. cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<ArrayList<City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<District>>> districts = new ArrayList<>();

    private PaymentDialog loadingDialog = null;

    private Disposable requestSubscription;

    /**
     * Read from the "type" extra. A value of 2 means edit mode: the default checkbox row is hidden
     * and the result goes back to the caller instead of to the server.
     */
    private int addressType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("新增地址");
        rightTitle.setText("保存");
        addressType = getIntent().getIntExtra("type", -1);
        if (addressType == 2) {
            defaultLayout.setVisibility(View.GONE);
            tvTitle.setText("修改地址");
        }

        // The detail line is limited to 100 characters by the length filter, and
        // TextFilters.specialCharFilter also applies.
        mEtDetailAddress.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(100), TextFilters.specialCharFilter});
        mEtDetailAddress.setOnTouchListener(new ScrollTouchListener(mEtDetailAddress));
        loadingDialog = new PaymentDialog(activityRef);
        DBManager dbManager = new DBManager(this);
        //从数据库中获取数据
        ArrayList<Province> provinces = dbManager.initPCD(dbManager.query(dbManager.DBManager(getPackageName())));
        loadAddressData(provinces);
    }

    /**
     * Appends to cities and districts rather than replacing them, so it assumes empty lists and a
     * single call, as in onCreate. For example, a province with 2 cities of 3 districts each adds
     * one 2-item city list and one list holding two 3-item district lists.
     */
    private void loadAddressData(ArrayList<Province> provinces) {
        this.provinces = provinces;

        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<ArrayList<District>> districtLists = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCities().size(); j++) {
                ArrayList<District> districtList = provinces.get(i).getCities().get(j).getDistricts();
                districtLists.add(districtList);
            }
            cities.add(provinces.get(i).getCities());
            districts.add(districtLists);
        }
    }

    /**
     * 动态插入数据，更新地址
     */
    private void showCityPicker() {
        // A new picker is built on each tap. The three indexes walk the same province tree used to
        // fill the wheels.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String provinceName = provinces.get(options1).getName();
                String cityName = provinces.get(options1).getCities().get(options2).getName();
                String districtName = provinces.get(options1).getCities().get(options2).getDistricts().get(options3).getName();
                // The names are joined with no separator, so province "A", city "B" and district
                // "C" show as "ABC".
                mTvAddress.setText(provinceName + cityName + districtName);
            }
        })
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setLineSpacingMultiplier(3.0F)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)//设置滚轮文字大小
                .build();

        pvOptions.setPicker(provinces, cities, districts);
        //三级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels a save request that is still pending, so its callback doesn't run against a
        // destroyed screen.
        RequestCanceller.cancel(requestSubscription);
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.llAddressRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAddressRoot:
                // The keyboard is hidden first so it doesn't cover the picker wheel.
                RxKeyboardTool.hideSoftInput(activityRef);
                showCityPicker();
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                submitAddress();
                break;
        }
    }

    /**
     * 提交地址
     */
    private void submitAddress() {
        String consignee = mEtConsignee.getText().toString().trim();
        if (CommonUtils.isEmptyWithMessage(consignee, "收货人为空"))
            return;
        String phone = mEtPhone.getText().toString().trim();
        if (CommonUtils.isEmptyWithMessage(phone, "手机号码为空")) {
            return;
        }
        // phoneState is true when the number is not a valid mobile number. The toast and the early
        // return both depend on it.
        boolean phoneState = !RxRegTool.isMobile(phone);
        CommonUtils.showToastIfTrue(phoneState, "手机号码错误");
        if (phoneState)
            return;
        String address = mTvAddress.getText().toString().trim();
        if (CommonUtils.isEmptyWithMessage(address, "请选择地址")) {
            return;
        }
        String detailAddress = mEtDetailAddress.getText().toString().trim();
        if (CommonUtils.isEmptyWithMessage(detailAddress, "详细地址为空")) {
            return;
        }
        if (addressType == 2) {
            Intent intent = new Intent();
            intent.putExtra("consignee", consignee);
            intent.putExtra("phone", phone);
            // The region text and the detail line are joined with no separator, both here and in
            // the posted address.
            intent.putExtra("address", address + detailAddress);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            loadingDialog.showLoading("正在提交");
            HttpParams params = new HttpParams();
            params.put("token", token);
            params.put("consignee", consignee);
            params.put("address", address + detailAddress);
            params.put("mobile", phone);
            // The default flag is sent as "1" or "0" from the checkbox, which stays visible only
            // outside edit mode.
            params.put("is_one", cbIsDefault.isChecked() ? "1" : "0");

            ApiRequest apiRequest = getRequestManager();
            apiRequest.setCallback(new OnToggleListener() {
                @Override
                public void onToggle(String data, boolean success) {
                    // The loading dialog is dismissed before the result is handled, whether the
                    // request succeeded or failed.
                    loadingDialog.dismiss();
                    if (success) {
                        BaseEntity baseEntity = CommonUtils.fromJsonClass(data, BaseEntity.class);
                        if (baseEntity != null) {
                            // Only code 8 closes the screen. The server's message is shown in
                            // every parsed case, including after finish has been called.
                            if (baseEntity.getCode() == 8)
                                finish();
                            showToast(baseEntity.getClientMessage());
                        }
                    } else {
                        // On failure, the callback's data string is shown directly as the message.
                        showToast(data);
                    }
                }
            });
            requestSubscription = apiRequest.request(params, "store_made_address");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxActivityTool.finishActivity(activityRef);
    }
}
