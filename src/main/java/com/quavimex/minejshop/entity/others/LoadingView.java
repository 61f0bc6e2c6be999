/*
 * Switches a shared loading area between three states: loading, failed with a retry action, and
 * hidden. The constructor looks up the four child views once by id from the given layout, and the
 * state methods then toggle their visibility. onDestroy drops the references so the views are no
 * longer held by this object.
 */
package com.quavimex.minejshop.entity.others;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;

/**
 * 加载布局
 */
public class LoadingView{

    private TextView errorTv;
    private View loadLayout;
    private View loadView;
    private View reloadLayout;

    public LoadingView(View loadViewLayout){
        // Any of these lookups returns null if the layout lacks that id; loadError and loadSuccess
        // check for this, doLoad does not.
        this.errorTv = (TextView) loadViewLayout.findViewById(R.id.error_tv);
        this.loadView = loadViewLayout.findViewById(R.id.load_view);
        this.loadLayout = loadViewLayout.findViewById(R.id.load_layout);
        this.reloadLayout = loadViewLayout.findViewById(R.id.reload_layout);

    }

    /**
     * 加载错误
     *
     * @param errorMsg
     * @param onClickListener
     */
    public void loadError(String errorMsg, View.OnClickListener onClickListener) {
        if (this.loadLayout != null) {
            this.loadLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty message is replaced by a built-in default text, so the error label is
        // never left blank.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "网络似乎出了点问题";
        }
        if (this.loadView != null) {
            this.loadView.setVisibility(View.GONE);
        }
        if (this.reloadLayout != null) {
            this.reloadLayout.setVisibility(View.VISIBLE);
        }
        if (this.errorTv != null) {
            this.errorTv.setText(errorMsg);
        }
        // The retry listener is attached only when one is given; passing null keeps whatever
        // listener was set earlier.
        if (onClickListener != null && this.reloadLayout != null) {
            this.reloadLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 正在加载
     */
    public void doLoad() {
        this.loadLayout.setVisibility(View.VISIBLE);
        this.loadView.setVisibility(View.VISIBLE);
        this.reloadLayout.setVisibility(View.GONE);
    }

    /**
     * 加载完成
     */
    public void loadSuccess() {
        if (this.loadLayout != null) {
            this.loadLayout.setVisibility(View.GONE);
        }
    }


    public void onDestroy() {
        this.errorTv = null;
        this.loadLayout = null;
        this.reloadLayout = null;
        this.loadView = null;
    }
}
