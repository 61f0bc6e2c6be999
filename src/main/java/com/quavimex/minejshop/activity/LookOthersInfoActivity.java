/*
 * Hosts a PersonInfoFragment, added under the tag "PersonInfoFragment" into the
 * R.id.fragment_inflate container.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.fragment.PersonInfoFragment;

/**
 * 查看他人的主页Activity
 */

public class LookOthersInfoActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_inflate);
        setContainerId(R.id.fragment_inflate);
        PersonInfoFragment fragment = new PersonInfoFragment();
        // The launching Intent's extras become the fragment's arguments, so whatever the caller
        // put there reaches the fragment.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment,"PersonInfoFragment");
    }

}
