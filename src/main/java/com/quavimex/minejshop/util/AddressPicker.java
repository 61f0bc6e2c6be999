/*
 * Loads province, city and district records from a database through DBManager in the constructor.
 * It then reshapes them into the three parallel nested lists an OptionsPickerView expects:
 * cities.get(i) holds the cities of province i, and districts.get(i).get(j) holds the districts of
 * city j in province i. showPicker builds and shows the three-column picker. When the user
 * confirms, the selected indices are mapped back through provinces to names, which are passed to
 * the listener if one was given.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;

import com.quavimex.minejshop.entity.address.City;
import com.quavimex.minejshop.entity.address.DBManager;
import com.quavimex.minejshop.entity.address.District;
import com.quavimex.minejshop.entity.address.Province;
import com.quavimex.minejshop.listener.OnAddressSelectedListener;

import java.util.ArrayList;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class AddressPicker{
    private Context context;
    private ArrayList<Province> provinces=new ArrayList<>();
    private ArrayList<ArrayList<City>> cities=new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<District>>> districts=new ArrayList<>();
    private OnAddressSelectedListener listener;

    public AddressPicker(Context context, OnAddressSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        loadAddressData();
    }

    /**
     * Must run only once. It replaces provinces but appends to cities and districts, so the three
     * lists stay index-aligned only when those two start empty.
     */
    private void loadProvinces(ArrayList<Province> provinces) {
        this.provinces = provinces;
        for (int i=0;i<provinces.size();i++){
            ArrayList<ArrayList<District>> district=new ArrayList<>();
            for (int j=0;j<provinces.get(i).getCities().size();j++){
                district.add(provinces.get(i).getCities().get(j).getDistricts());
            }
            cities.add(provinces.get(i).getCities());
            districts.add(district);
        }
    }

    private void loadAddressData() {
        DBManager dbManager = new DBManager(context);
        String yourPackagename = context.getPackageName();//包名
        // The database is obtained through DBManager's method of the same name, keyed by the app's
        // package name.
        SQLiteDatabase database = dbManager.DBManager(yourPackagename);
        ArrayList<Province> provinces = dbManager.initPCD(dbManager.query(database));
        loadProvinces(provinces);
    }
    public void showPicker(){
        /**
         * 城市选择器
         * */
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Indices come from the picker's three columns. For example, (2,0,1) resolves to
                // the second district of the first city of the third province.
                String province = provinces.get(options1).getName();
                String city = provinces.get(options1).getCities().get(options2).getName();
                String area = provinces.get(options1).getCities().get(options2).getDistricts().get(options3).getName();
                if(listener!=null){
                    listener.onAddressSelected(province,city,area);
                }
            }
        });
        builder.setTitleText("城市选择");
        builder.setTitleColor(Color.BLACK);
        builder.setLineSpacingMultiplier(3.0F);
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(15);
        OptionsPickerView pickerView = builder.build();
        // Column data must keep the same index layout that onOptionsSelect walks through
        // provinces, which loadProvinces guarantees.
        pickerView.setPicker(provinces,cities,districts);
        pickerView.show();

    }

}
