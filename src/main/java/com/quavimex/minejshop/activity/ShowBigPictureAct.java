/*
 * Builds a full-screen image pager. One page view is inflated for each url, and the pages go to
 * PhotoPagerAdapter together with the urls converted to ImageUrlModel. A counter label shows the
 * selected page as "n/count" and is updated on every page change.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.PhotoPagerAdapter;
import com.quavimex.minejshop.entity.others.ImageUrlModel;

import java.util.ArrayList;

/**
 * 查看大图. IntentUtils.showBigPictures hands the image urls ("urls") and the page to open
 * ("position"). PhotoPagerAdapter fills one items_photo_view page per url: a tap closes the
 * viewer and a long press offers to save the image.
 */
public class ShowBigPictureAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_picture);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list. The count is then 0 and the pager starts with no
        // pages instead of failing on null.
        if (urls == null) urls = new ArrayList<>();
        final int count = urls.size();
        ViewPager pager = findViewById(R.id.view_pager);
        final TextView indicator = findViewById(R.id.tvIndicator);
        // The counter is hidden when there are zero or one images.
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each page is inflated against the pager so it gets the pager's layout params. The
            // false argument keeps it from being attached here.
            pages.add(getLayoutInflater().inflate(R.layout.items_photo_view, pager, false));
        }
        pager.setAdapter(new PhotoPagerAdapter(activityRef, pages, ImageUrlModel.convertStringList(urls)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + count);
            }
        });
        // The jump is made without animation, so the viewer opens directly on the requested image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // The label is set here because the listener only reports later page changes, and reading
        // getCurrentItem uses the page the pager actually chose. With position 2 and 5 urls this
        // shows "3/5".
        indicator.setText((pager.getCurrentItem() + 1) + "/" + count);
    }

    @Override
    public void finish() {
        super.finish();
        // Both transitions are set to no_anim, so the viewer closes without a slide.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
