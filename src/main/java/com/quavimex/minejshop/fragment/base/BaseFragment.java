package com.quavimex.minejshop.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.RxSPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for the app's fragments, the fragment side of BaseActivity. A subclass sets layoutId in
 * onCreate; onCreateView inflates it into rootView and then calls initView. The stored login
 * token is read in onCreate and again in onStart.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity context;
    protected int layoutId;
    protected View rootView;
    protected String token = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context comes from getActivity(), not the parameter, so it is null before onAttach.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This read is for subclasses' onCreate. onStart reads the token again, so a login or
        // logout on another screen is picked up when this one returns.
        token = RxSPTool.getString(context, "token");
    }

    @Override
    public void onStart() {
        super.onStart();
        token = RxSPTool.getString(context, "token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId must already be set, which is why subclasses set it in onCreate. attachToRoot
        // is false because the FragmentManager adds the view itself.
        rootView = inflater.inflate(layoutId, container, false);
        // initView runs with rootView set, before the view is returned.
        initView();
        return rootView;
    }

    protected void initView() {
    }

    /**
     * Called by the host when it shows this fragment again; intent is null after the back key.
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * BaseFragmentActivity keeps the back key from leaving a fragment that answers true.
     */
    public boolean isLoginRequired() {
        return false;
    }

    /**
     * Each call builds a new ApiRequest, so each request carries its own callback.
     */
    protected ApiRequest getUserSession() {
        return new ApiRequest();
    }

    protected void showToast(String content) {
        ScreenUtils.showErrorToast(content);
    }

    protected void registerEventBus() {
        // EventBus throws on a duplicate register; this check makes a second call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
