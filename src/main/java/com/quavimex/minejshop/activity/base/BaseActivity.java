/*
 * Base activity for the app's screens. On create it registers itself with RxActivityTool, darkens
 * the status bar text and loads the saved login token, and on destroy it unregisters. The token is
 * read again on each start, so a login made on another screen is seen when this one returns.
 * Subclasses call bindEvents and unbindEvents as a pair to attach the unread-message observer and
 * badge listener, and use the EventBus helpers to register, post and unregister.
 */
package com.quavimex.minejshop.activity.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.badge.BadgeListener;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.activity.AndroidBug5497Workaround;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements BadgeListener {
    /**
     * Stays empty until onCreate reads the saved value, and bindEvents does nothing while it is
     * empty.
     */
    protected String token = "";
    private IUnReadMessageObserver unreadObserver;

    /**
     * Points at this activity once onCreate has run and is null before that.
     */
    public BaseActivity activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        RxActivityTool.addActivity(this);
        ScreenUtils.setStatusBarDarkMode(this, true);

        token = RxSPTool.getString(this, "token");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxActivityTool.removeActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start so the value follows changes made while this activity was in
        // the background.
        token = RxSPTool.getString(this, "token");
    }

    /**
     * 注册EventBus
     */
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 注销EventBus
     */
    protected void unregisterEventBus() {
        // The check means that calling this without an earlier registerEventBus, or calling it
        // twice, does not fail inside EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Each call returns a new ApiRequest, because nothing is cached.
     */
    protected ApiRequest getRequestManager() {
        return new ApiRequest();
    }

    protected void showLongToast(String content) {
        ScreenUtils.showErrorToast(content);
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * Shows the same error toast as showLongToast.
     */
    protected void showToast(String content) {
        ScreenUtils.showErrorToast(content);
    }

    protected void fixKeyboardLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndroidBug5497Workaround.assistActivity(this);
        }
    }

    protected void bindEvents(boolean unread, boolean badge) {
        // With no stored token, neither registration happens, but unbindEvents still calls
        // removeListener when badge is true.
        if (!TextUtils.isEmpty(token)) {
            if (unread) {
                unreadObserver = CommonUtils.registerUnreadObserver();
            }
            if (badge) {
                BadgeManager.getInstance().addListener(this);
            }
        }
    }

    protected void unbindEvents(boolean badge) {
        // Removes only the observer stored by bindEvents and leaves the field set, so a later
        // bindEvents replaces it.
        if (unreadObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        }
        if (badge) {
            BadgeManager.getInstance().removeListener(this);
        }
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    protected void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Does nothing by default, so subclasses that pass badge as true to bindEvents override this
     * to react to badge updates.
     */
    @Override
    public void onBadgeChanged(BadgeState badge) {
    }
}
