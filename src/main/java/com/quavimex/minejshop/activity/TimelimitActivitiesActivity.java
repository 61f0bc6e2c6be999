/*
 * Shows a paged, two-column staggered list of time-limited goods with pull-to-refresh and
 * load-more, and lets the user praise a goods or open its detail. A refresh or load-more sets page
 * and calls fetchGoodsList, whose callback passes a successful page to displayGoods. That stream
 * loads each cover on an io thread to learn its size, then fills goodsList on the main thread, and
 * the adapter reads that list. bindItem sizes each cover from those dimensions, and a tap on the
 * like icon calls praiseGoods, which updates the same list entry and refreshes its row. onDestroy
 * stops the pending request and the cover stream.
 */
package com.quavimex.minejshop.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.GoodsPraiseEvent;
import com.quavimex.minejshop.entity.request.TimeLimitEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;

import net.http.client.RequestCanceller;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TimelimitActivitiesActivity extends BaseFragmentActivity {
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.titlebar_layout)
    Toolbar titlebarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshView;
    /**
     * Screen width in pixels, set in onCreate before any item is bound; bindItem derives the
     * column width from it.
     */
    float screenWidth;
    private SimpleRecyclerAdapter goodsAdapter;
    private Unbinder unbinder;
    private PaymentDialog loadingDialog = null;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter, so it is changed in place and never replaced; positions
     * passed to praiseGoods index into it.
     */
    private List<TimeLimitEntity.DataBean> goodsList = new ArrayList<>();

    /**
     * 1-based page number sent with each request; page 1 means the list is replaced rather than
     * appended to.
     */
    private int page = 1;

    @OnClick({ R.id.toolbar_rightTitle, R.id.toolbar_ivBack })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the right title has no action here.
            case R.id.toolbar_rightTitle:

                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    /**
     * Handle of the latest list request; fetchGoodsList and onDestroy pass it to
     * ApiRequest.dispose before replacing it or leaving the screen.
     */
    private Disposable timeRequest;

    private void displayGoods(final List<TimeLimitEntity.DataBean> goods) {
        // fromArray emits the whole list once, and flatMap turns it into one emission per goods so
        // that each cover is loaded on its own.
        Observable.fromArray(goods)
                .flatMap(new Function<List<TimeLimitEntity.DataBean>, ObservableSource<TimeLimitEntity.DataBean>>() {
                    @Override
                    public ObservableSource<TimeLimitEntity.DataBean> apply(List<TimeLimitEntity.DataBean> goodsBeans)
                            throws Exception {
                        return Observable.fromIterable(goods);
                    }
                }).map(new Function<TimeLimitEntity.DataBean, TimeLimitEntity.DataBean>() {
                    // Loads each cover to record its size for the staggered layout
                    @Override
                    public TimeLimitEntity.DataBean apply(TimeLimitEntity.DataBean goodsBean) throws Exception {
                        // A cover that fails to load (null) leaves both sizes 0; its goods is still
                        // listed with the rest of the page.
                        Bitmap bitmap = ImageLoader.loadBitmap(activityRef, goodsBean.getGoods().getGoods_cover());
                        if (bitmap != null) {
                            goodsBean.getGoods().setGoods_cover_width(bitmap.getWidth());
                            goodsBean.getGoods().setGoods_cover_height(bitmap.getHeight());
                        }
                        return goodsBean;
                    }
                }).buffer(10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TimeLimitEntity.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a later response or onDestroy can stop this stream before
                        // it adds stale items.
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(List<TimeLimitEntity.DataBean> goodsBeans) {
                        // A refresh (page 1) discards the previous items; a load-more appends to
                        // them.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(goodsBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshView.finishRefreshing();
                        refreshView.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {
                        // The adapter is notified once, after every batch has been added, and both
                        // indicators are closed whichever of refresh or load-more started the
                        // request.
                        goodsAdapter.notifyDataSetChanged();
                        refreshView.finishLoadmore();
                        refreshView.finishRefreshing();
                    }
                });
    }

    private Disposable listDisposable;

    /**
     * Requests one page of ten items for the current page value, so the caller must set page
     * first: onRefresh resets it to 1 and onLoadMore increments it.
     */
    private void fetchGoodsList() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(10));
        ApiRequest.dispose(timeRequest);
        ApiRequest http = getRequestManager();
        http.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // loadingDialog must already exist here; onCreate creates it before the first
                // refresh.
                loadingDialog.dismiss();
                if (success) {
                    TimeLimitEntity entity = CommonUtils.fromJsonClass(response, TimeLimitEntity.class);
                    if (entity != null) {
                        // Code 8 is treated as success; any other code leaves the list unchanged
                        // and shows the server's message.
                        if (entity.getCode() == 8) {
                            // A cover stream still running for an earlier response is stopped, so
                            // its items are not mixed with this page's.
                            if (listDisposable != null && !listDisposable.isDisposed()) {
                                listDisposable.dispose();
                            }
                            displayGoods(entity.getData());
                        }else {
                            // The failed page is undone so the next load-more asks for it again,
                            // and page 1 is never decremented; for example, a load-more from page
                            // 3 to 4 that fails puts page back to 3.
                            if (page > 1) {
                                page--;
                            }
                            refreshView.finishLoadmore();
                            refreshView.finishRefreshing();
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    refreshView.finishRefreshing();
                    refreshView.finishLoadmore();
                    showToast(response);
                }
            }
        });
        // The returned Disposable is kept so that the next fetch or onDestroy can cancel it.
        timeRequest = http.request(params, "store_time_activities");
    }

    private void initEvent() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more moves to the next page before fetching. page is rolled back if the
                // request fails.
                page++;
                fetchGoodsList();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                fetchGoodsList();
            }
        });
    }

    private void initView() {
        toolbarTvTitle.setText("限时活动");
        goodsAdapter = new TimelimitGoodsAdapter(this,this,R.layout.items_timelimit_staggered,goodsList);
        // Two vertical columns; each item keeps its own height, which bindItem sets from its
        // cover's aspect ratio.
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final int margin = (int) getResources().getDimension(R.dimen.d_8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The same margin on all four sides, so neighbouring items end up two margins
                // apart and the list edges get one.
                outRect.set(margin, margin, margin, margin);
            }
        });
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        // Binding must happen before initView and initEvent, which use the bound views.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        screenWidth = ScreenUtils.getScreenSize(this).x;
        initView();
        initEvent();
        refreshView.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        refreshView.setFloatRefresh(true);
        refreshView.setBottomView(ViewHelper.createFootView(getActivity()));
        refreshView.setEnableLoadmore(true);
        // startRefresh triggers onRefresh, so the first page is fetched here; this relies on
        // initEvent having set the listener already.
        refreshView.startRefresh();
    }

    private Disposable praiseRequest;

    /**
     * Toggles the praise on goodsId; position must still index the same entry of goodsList when
     * the response arrives. The context argument is not read.
     */
    public void praiseGoods(Context context, final int goodsId, final int position) {
        RequestCanceller.cancel(praiseRequest);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        ApiRequest http = getRequestManager();
        http.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (success) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    // The count is read before the code is checked, so both branches adjust the
                    // same value; for example, 7 becomes 8 on code 104 or 6 on code 105.
                    int count = goodsList.get(position).getGoods().getPraise_count();
                    if (entity != null) {
                        // 104 marks the goods as praised and 105 as unpraised; each updates the
                        // list entry and posts a sticky GoodsPraiseEvent carrying the new state
                        // and count.
                        if (entity.getCode() == 104) {
                            goodsList.get(position).getGoods().setPraise_count(count + 1);
                            goodsList.get(position).setIs_praise(1);
                            postStickyEvent(new GoodsPraiseEvent(goodsId, 1, count + 1));
                            // The row refresh is queued on a Handler bound to the current thread's
                            // looper instead of running inline.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    goodsAdapter.notifyItemChanged(position);
                                }
                            });
                        } else if (entity.getCode() == 105) {
                            goodsList.get(position).getGoods().setPraise_count(count - 1);
                            goodsList.get(position).setIs_praise(0);
                            postStickyEvent(new GoodsPraiseEvent(goodsId, 0, count - 1));
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    goodsAdapter.notifyItemChanged(position);
                                }
                            });
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        praiseRequest = http.request(params, "store_goods_praise");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Both the pending request and the cover stream are stopped, since their callbacks touch
        // refreshView and the adapter.
        ApiRequest.dispose(timeRequest);
        ApiRequest.dispose(listDisposable);
    }

    /**
     * Static nested adapter holding an explicit activity reference, which it uses for the screen
     * width, resources and praiseGoods.
     */
    static class TimelimitGoodsAdapter extends SimpleRecyclerAdapter<TimeLimitEntity.DataBean> {
        final TimelimitActivitiesActivity activity;

        TimelimitGoodsAdapter(TimelimitActivitiesActivity activity,
                                     Context context, int layout, List<TimeLimitEntity.DataBean> list) {
            super(context, layout, list);
            this.activity = activity;
        }

        @Override
        public void bindItem(ItemViewHolder holder, TimeLimitEntity.DataBean goodsBean) {
            // Column width = (screen width − d_24) / 2; for example, a 1080 px screen with d_24 at
            // 72 px gives (1080 − 72) / 2 = 504.
            int width = (int) ((activity.screenWidth - activity.getResources().getDimension(R.dimen.d_24)) / 2);
            String cover = goodsBean.getGoods().getGoods_cover();
            ImageView ivCover = holder.getView(R.id.ivGoodsCover);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvGoodsPrice = holder.getView(R.id.tvGoodsPrice);
            ImageView ivLike = holder.getView(R.id.ivWorksFablous);
            TextView tvLikeCount = holder.getView(R.id.tvWorksFablousNumber);
            TextView tvOldPrice = (TextView) holder.getView(R.id.tvGoodsOldPrice);

            // With no cover URL the image view keeps its layout size and no image is loaded.
            if (!TextUtils.isEmpty(cover)) {
                int width_cover = goodsBean.getGoods().getGoods_cover_width();
                int hight_cover = goodsBean.getGoods().getGoods_cover_height();
                ViewGroup.LayoutParams params = ivCover.getLayoutParams();
                float imageViewWidth = width;
                params.width = width;
                // Height = width × coverHeight / coverWidth; with a 504 px column, an 800×1200 cover
                // gives 756. The 0×0 size a failed load leaves gives NaN, so a height of 0.
                params.height = (int) (((double) hight_cover * 1.0 / (double) width_cover) * imageViewWidth);

                ImageLoader.loadImageWithFade(activity.getActivity(), cover, ivCover);
            }
            tvGoodsName.setText(goodsBean.getGoods().getGoods_name());
            tvGoodsPrice.setText("￥" + goodsBean.getNew_price() + "元");
            RxTextTool.getBuilder("￥" + goodsBean.getGoods().getShop_price() + "元").setStrikethrough().into(tvOldPrice);
            // is_praise 0 shows the grey icon; any other value shows the red one.
            ivLike.setImageResource(goodsBean.getIs_praise() == 0 ? R.mipmap.ic_like_gray : R.mipmap.ic_like_red);
            // The goods id travels on the icon's tag and on the item's tag, and the click
            // listeners read it back as an int.
            ivLike.setTag(goodsBean.getGoods_id());
            ivLike.setOnClickListener(new PraiseClickListener(this, holder));
            tvLikeCount.setText(String.valueOf(goodsBean.getGoods().getPraise_count()));
            holder.itemView.setTag(goodsBean.getGoods_id());
            holder.itemView.setOnClickListener(new ItemClickListener(this));
        }

        static class ItemClickListener implements View.OnClickListener {
          final TimelimitGoodsAdapter adapter;

          ItemClickListener(TimelimitGoodsAdapter timelimitGoodsAdapter) {
            this.adapter = timelimitGoodsAdapter;
          }

          @Override
          public void onClick(View v) {
            // The tag must be the Integer set in bindItem, otherwise the cast fails.
            int id = (int) v.getTag();
            Bundle bundle = new Bundle();
            // The detail screen receives TYPE 4 and the goods id in its bundle.
            bundle.putInt("TYPE", 4);
            bundle.putInt("GOODS_ID", id);
            RxActivityTool.skipActivity(adapter.context, GoodsDetailActivity.class, bundle);
          }
        }

        static class PraiseClickListener implements View.OnClickListener {
            final ItemViewHolder holder;
            final TimelimitGoodsAdapter adapter;

            PraiseClickListener(TimelimitGoodsAdapter adapter, ItemViewHolder holder) {
                this.adapter = adapter;
                this.holder = holder;

            }

            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();

                // The position is read at click time rather than bind time, so it stays correct
                // after the list changes. NO_POSITION means the row is no longer in the adapter's
                // data, and the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.activity.praiseGoods(adapter.context, id, position);
            }
        }
    }
}
