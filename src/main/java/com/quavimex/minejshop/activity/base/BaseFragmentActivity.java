/*
 * Keeps its own stack of BaseFragment objects in one container, so the back key removes the top
 * fragment and shows the one below it. When one fragment or none remain, the back key finishes the
 * activity instead. onCreate creates the stack and takes the support FragmentManager, and
 * setContainerId must be called before addFragment. Subclasses can change the transitions through
 * the four protected animation fields.
 */
package com.quavimex.minejshop.activity.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.fragment.base.BaseFragment;

import java.util.Stack;

public class BaseFragmentActivity extends BaseActivity {
    /**
     * Holds the fragments added through addFragment, with the top one last, and is null until
     * onCreate.
     */
    private Stack<BaseFragment> fragmentStack;

    private int containerId;
    public FragmentManager fragmentManager;

    protected int enterAnim = R.anim.anim_fragment_in;
    protected int exitAnim = R.anim.anim_fragment_out;
    protected int popEnterAnim = R.anim.anim_fragment_close_in;
    protected int popExitAnim = R.anim.anim_fragment_close_out;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void popFragment(Intent intent) {
        if (fragmentStack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The pop animations go in the enter and exit slots because this transaction is the
            // backward step.
            transaction.setCustomAnimations(popEnterAnim, popExitAnim, enterAnim, exitAnim);
            transaction.remove(fragmentStack.pop());
            transaction.show(fragmentStack.peek());
            transaction.commit();

            //处理Intent
            fragmentStack.peek().handleIntent(intent);
        } else {
            finish();
        }
    }

    public void addFragment(BaseFragment fragment, String label) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, label);
        transaction.show(fragment);
        // Allowing state loss lets a fragment be added even after onSaveInstanceState has run.
        transaction.commitAllowingStateLoss();

        fragmentStack.push(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A top fragment whose isLoginRequired returns true blocks the back key completely.
        if (fragmentStack != null && fragmentStack.size() > 0 && fragmentStack.lastElement().isLoginRequired()) {
            return;
        }
        popFragment(null);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentStack = new Stack<BaseFragment>();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
