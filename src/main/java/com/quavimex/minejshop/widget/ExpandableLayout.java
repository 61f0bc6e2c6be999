/*
 * Builds a vertical section whose child 0 is a header view and whose later children are one row
 * per item of a PagedList. setData rebuilds everything and hands the header and each row to the
 * Renderer. Tapping the header calls setExpanded, which shows or hides every row after the header,
 * renders the header again with the new state and notifies exactly one of the two listeners. The
 * renderer has to be set before setData, because rows are rendered only once, when they are built;
 * listeners are read at toggle time.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.listener.OnItemClickListener;
import com.quavimex.minejshop.listener.OnItemLongClickListener;

/**
 * Expandable section: a header row (R.layout.layout_expandable_parent) for the page of a
 * PagedList and, below it, one row per item (R.layout.layout_expandable_child), hidden while
 * collapsed. Tapping the header toggles; the Renderer fills the rows and the listeners hear of
 * each collapse and expand. It starts collapsed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExpandableLayout extends LinearLayout {
    // Raw Renderer: the header gets data.page as its model, and each row gets its own entry of
    // data.items.
    private Renderer renderer;
    // Used only to report a collapse, and an OnItemLongClickListener is used only to report an
    // expand; both receive position 0, the page and the header view.
    private OnItemClickListener collapseListener;
    private OnItemLongClickListener expandListener;
    private PagedList data;
    private View parentView;
    // Mirrors the rows' visibility; setData resets it so a rebuilt section starts collapsed.
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setCollapseListener(OnItemClickListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void setExpandListener(OnItemLongClickListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setData(PagedList data) {
        this.data = data;
        expanded = false;
        // Clearing first keeps the header at index 0, which setExpanded relies on when it starts
        // from index 1.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        parentView = inflater.inflate(R.layout.layout_expandable_parent, this, false);
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        addView(parentView);
        // data and its items list must be non-null here; an empty list leaves only the header.
        for (int i = 0; i < data.items.size(); i++) {
            View child = inflater.inflate(R.layout.layout_expandable_child, this, false);
            child.setVisibility(GONE);
            addView(child);
            // The parent position is always 0, since one layout holds one section; i follows the
            // order of data.items.
            if (renderer != null) renderer.renderChild(child, data.items.get(i), 0, i);
        }
        // The header is rendered last and always in the collapsed state, matching expanded = false
        // above.
        if (renderer != null) renderer.renderParent(parentView, data.page, false, 0);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Starts at 1 to skip the header: with 3 items, children 1 to 3 change visibility.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (renderer != null) renderer.renderParent(parentView, data.page, expanded, 0);
        // The rows and header already show the new state when a listener is called.
        if (expanded && expandListener != null) expandListener.onItemLongClick(0, data.page, parentView);
        if (!expanded && collapseListener != null) collapseListener.onItemClick(0, data.page, parentView);
    }

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }
}
