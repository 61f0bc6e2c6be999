/*
 * Abstract base for vlayout DelegateAdapter sections that hold a typed item list, an inflater, the
 * screen width and a token read from preferences. The LayoutHelper given to the constructor is
 * what onCreateLayoutHelper hands back to the delegate layout. setData and setHidden change the
 * count that getItemCount reports.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxSPTool;

import java.util.List;

public abstract class VLayoutBaseAdapter<T> extends DelegateAdapter.Adapter {

    protected List<T> data;

    protected LayoutInflater inflater;
    protected Context context;

    // 增加是否隐藏变量
    private boolean hidden = false;

    protected int screenWidth = -1;

    /**
     * Only stored and returned here; callers set and read it.
     */
    private int layoutIndex;
    protected LayoutHelper layoutHelper;

    protected String token;

    public VLayoutBaseAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
        // Starts as the device width; setScreenWidth can replace it later.
        screenWidth = RxDeviceTool.getScreenWidth(context);
        // Read once at construction, so later preference changes are not seen by this instance.
        token = RxSPTool.getString(context, "token");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    protected void showToast(String msg) {
        ScreenUtils.showErrorToast(msg);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * 是否隐藏该组件
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * 默认空实现，子类可重写以清除状态变量
     */
    public void clearState() {
    }

    /**
     * Each call builds a new ApiRequest.
     */
    protected ApiRequest createHelper() {
        return new ApiRequest();
    }

    // 无数据或隐藏时返回1
    @Override
    public int getItemCount() {
        // Five items give 5 when not hidden; null data or hidden gives 1, so subclasses still bind
        // one row; an empty list gives 0.
        return data == null || hidden ? 1 : data.size();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getLayoutIndex() {
        return layoutIndex;
    }

    /**
     * Returns the activity's getToken() when context is a BaseActivity, otherwise an empty string.
     */
    public String getPageName() {
        if (context != null && context instanceof BaseActivity) {
            return ((BaseActivity) context).getToken();
        } else {
            return "";
        }
    }
}
