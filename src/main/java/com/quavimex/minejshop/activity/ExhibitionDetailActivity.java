/*
 * Shows one exhibition, found by scanning the user's exhibition list rather than by fetching it
 * directly. onCreate reads ART_ID and sets up the image list, then loadPage asks for one page
 * after another of discover_user_art. The callback parses each record with Gson and hands the
 * first one whose art_exhibition_id equals artId to show, which fills the header, the publisher
 * row and the images. Only one list request is live at a time, and it is disposed with the screen.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.ExhibitionDetailAdapter;
import com.quavimex.minejshop.entity.request.ExhibitionDetailEntity;
import com.quavimex.minejshop.listener.OnPhotoLoadListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 展讯详情 for the ART_ID extra. The server names no detail request, so the exhibition is looked up
 * page by page in discover_user_art, the full exhibition records (title, times, place, tickets,
 * text and images) that ExhibitionManageActivity lists; the record reads into
 * ExhibitionDetailEntity.DataBean, which has the same keys.
 */
public class ExhibitionDetailActivity extends BaseActivity {
    /**
     * Also the stop rule: a reply holding fewer records than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * -1 when the extra is missing; the scan then runs to the last page and ends in the not-found
     * toast unless a record carries id -1.
     */
    private int artId;
    private int page = 1;
    private Disposable request;
    /**
     * Owned here and shared with the adapter and the full-screen viewer, which gets this list and
     * the tapped url's position in it.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ExhibitionDetailAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_detail);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("展讯详情");
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        artId = getIntent().getIntExtra("ART_ID", -1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter = new ExhibitionDetailAdapter(this);
        imageAdapter.setItems(images);
        imageAdapter.setImageClickListener(new OnPhotoLoadListener() {
            @Override
            public void onPhotoLoad(String url, PhotoView photoView) {
                // indexOf works because the viewer and the adapter read the same list; a url
                // missing from it would give -1.
                IntentUtils.showBigPictures(activityRef, images, images.indexOf(url));
            }
        });
        recyclerView.setAdapter(imageAdapter);
        loadPage();
    }

    private void loadPage() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(PAGE_SIZE));
        // Drops the previous page's call before the next one starts, so only the latest reply is
        // acted on.
        ApiRequest.dispose(request);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (!success) {
                    showToast(response);
                    return;
                }
                try {
                    JsonObject root = new JsonParser().parse(response).getAsJsonObject();
                    // Only code 8 with an array counts; any other code or shape falls through to
                    // the not-found toast.
                    if (root.get("code").getAsInt() == 8 && root.get("data").isJsonArray()) {
                        int count = 0;
                        for (JsonElement item : root.getAsJsonArray("data")) {
                            count++;
                            ExhibitionDetailEntity.DataBean bean = new Gson().fromJson(item, ExhibitionDetailEntity.DataBean.class);
                            if (bean.getArt_exhibition_id() == artId) {
                                show(bean);
                                return;
                            }
                        }
                        // A full page may have a next one that holds the exhibition.
                        if (count >= PAGE_SIZE) {
                            // Example: page 1 holds 15 records and none match, so page 2 is
                            // requested; if page 2 holds 9 and none match, the scan stops and the
                            // toast shows.
                            page++;
                            loadPage();
                            return;
                        }
                    }
                } catch (RuntimeException e) {
                    // An unreadable reply counts as not found.
                }
                // Reached on a failed parse, on a wrong code or shape, or on a last page without
                // the id.
                showToast("该展讯不存在或已删除");
            }
        });
        request = apiRequest.request(params, "discover_user_art");
    }

    private void show(final ExhibitionDetailEntity.DataBean bean) {
        ImageLoader.loadImageWithFade(this, bean.getCover(), (ImageView) findViewById(R.id.ivCover));
        setText(R.id.tvTitle, bean.getTitle());
        // Both times go through DateFormatter.formatDateMinute and are shown as "start 至 end".
        setText(R.id.tvTime, "时间：" + DateFormatter.formatDateMinute(bean.getBegin_time())
                + " 至 " + DateFormatter.formatDateMinute(bean.getEnd_time()));
        setText(R.id.tvAddress, "地点：" + bean.getAddress());
        setText(R.id.tvHotline, "电话：" + bean.getHotline());
        // is_free 1 adds the member-free note after the ticket price; any other value shows the
        // price alone.
        setText(R.id.tvTickets, "门票：￥" + bean.getTickets() + (bean.getIs_free() == 1 ? " 会员免费" : ""));
        setText(R.id.tvContent, bean.getContent());
        // With no nickname the publisher row is left as the layout sets it; with one, the row
        // opens that user's profile with PERSON_ID and USER_TYPE.
        if (!TextUtils.isEmpty(bean.getCnicakname())) {
            setText(R.id.tvNickname, bean.getCnicakname());
            ImageLoader.loadHead(this, bean.getCportrait(), (ImageView) findViewById(R.id.ivHead));
            findViewById(R.id.llPublisher).setVisibility(View.VISIBLE);
            findViewById(R.id.llPublisher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    extras.putInt("PERSON_ID", bean.getClient_user_id());
                    extras.putInt("USER_TYPE", bean.getUser_type());
                    RxActivityTool.skipActivity(activityRef, LookOthersInfoActivity.class, extras);
                }
            });
        }
        // content_imgs is a comma-joined url list; an empty or null value leaves no images, while
        // "a.jpg,b.jpg" gives two rows.
        images.clear();
        if (!TextUtils.isEmpty(bean.getContent_imgs())) {
            images.addAll(Arrays.asList(bean.getContent_imgs().split(",")));
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(request);
    }
}
