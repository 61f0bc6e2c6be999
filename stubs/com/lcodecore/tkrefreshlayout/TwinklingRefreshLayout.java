package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Stand-in for lcodecore's TwinklingRefreshLayout: wraps one scrolling child (its first child, or
 * the view given to setTargetView). Pulling the child down past its top shows the header view and
 * calls the listener's onRefresh; pulling it up past its end shows the bottom view and calls
 * onLoadMore, each when enabled. finishRefreshing and finishLoadmore hide them again and tell the
 * listener (a(), d()); startRefresh shows the header and calls onRefresh without a pull. With
 * float refresh the header lies over the child, else the child moves down under it; with
 * over-scroll on, a RecyclerView child bounces when a fling hits its end.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    private RefreshListenerAdapter listener;
    private View header, bottom, target;
    private boolean enableRefresh = true, enableLoadmore = true, floatRefresh, overScroll = true;
    private boolean refreshing, loadingMore;
    private float downY;
    /** The pull in progress: 1 down (refresh), -1 up (load-more), 0 none. */
    private int pull;
    private final int slop, trigger;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (target == null && getChildCount() > 0) setTargetView(getChildAt(0));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View view) {
        // With no header or bottom view set, this stub shows nothing during a pull. The library
        // supplies default ones.
        header = place(header, view, ALIGN_PARENT_TOP);
    }

    public void setBottomView(View view) {
        bottom = place(bottom, view, ALIGN_PARENT_BOTTOM);
    }

    private View place(View old, View view, int rule) {
        if (old != null) removeView(old);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean overScroll) {
        this.overScroll = overScroll;
    }

    public void setTargetView(View view) {
        if (view == target) return;
        target = view;
        if (!(view instanceof RecyclerView)) return;
        ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView list, int dx, int dy) {
                if (overScroll && dy != 0 && list == target && list.getTranslationY() == 0
                        && list.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && !list.canScrollVertically(dy)) {
                    list.animate().translationY(-Math.signum(dy) * trigger / 3f).setDuration(120)
                            .withEndAction(() -> list.animate().translationY(0).setDuration(180));
                }
            }
        });
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        hold(header, trigger);
        post(() -> {
            if (refreshing && listener != null) listener.onRefresh(this);
        });
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        // The header closes at once in this stub, and finishLoadmore closes the bottom view the
        // same way. The library animates them back.
        hold(header, 0);
        if (listener != null) listener.a();
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        hold(bottom, 0);
        if (listener != null) listener.d();
    }

    /** Shows the header or bottom view with the child moved by shift, or hides it when 0. */
    private void hold(View view, int shift) {
        if (view != null) view.setVisibility(shift != 0 ? VISIBLE : GONE);
        if (target != null && (view != header || !floatRefresh)) target.setTranslationY(shift);
    }

    /** Starts a pull once the finger has moved dy past the slop at an end the child cannot scroll past. */
    private boolean decide(float dy) {
        if (pull == 0 && target != null && !refreshing && !loadingMore) {
            if (dy > slop && enableRefresh && !target.canScrollVertically(-1)) pull = 1;
            else if (dy < -slop && enableLoadmore && !target.canScrollVertically(1)) pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && decide(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (decide(dy)) hold(pull > 0 ? header : bottom, pull * (int) Math.min(2 * trigger, Math.max(0, pull * dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int done = pull;
                pull = 0;
                boolean go = ev.getActionMasked() == MotionEvent.ACTION_UP && done * dy / 2 >= trigger;
                if (done > 0 && go) {
                    refreshing = true;
                    hold(header, trigger);
                    if (listener != null) listener.onRefresh(this);
                } else if (done < 0 && go) {
                    loadingMore = true;
                    hold(bottom, -trigger);
                    if (listener != null) listener.onLoadMore(this);
                } else if (done != 0) {
                    hold(done > 0 ? header : bottom, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
