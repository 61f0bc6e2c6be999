/*
 * A custom ViewGroup that keeps the tag strings in tags and one chip TextView per tag as its
 * children, with the EditText input always the last child. The keyboard and click listeners set up
 * in the constructor call addTag and removeTag. These change the list and the children together,
 * then notify TagListener or TagDeleteListener. onMeasure and onLayout apply the same
 * left-to-right wrapping rule, so the measured height matches where the children are placed.
 */
package com.quavimex.minejshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag editor: the tags as chips followed by an input box, wrapped onto as many lines as needed.
 * Enter in the box adds its text as a tag; delete in an empty box removes the last tag, and a tap
 * on a chip removes that tag. At most MAX_TAGS tags are kept; one more reports COUNT_MAX.
 */
public class EditTagsView extends ViewGroup {
    private static final int MAX_TAGS = 3;
    private final List<String> tags = new ArrayList<>();
    private final EditText input;
    private final int gap;
    private TagListener tagListener;
    private TagDeleteListener tagDeleteListener;

    public EditTagsView(Context context) {
        this(context, null);
    }

    public EditTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // gap is 6dp in pixels and drives chip padding, corner radius, spacing and the input's
        // minimum width of 16 gaps (96dp). At density 2 it is 12 px.
        gap = (int) (6 * getResources().getDisplayMetrics().density);
        input = new EditText(context);
        input.setBackground(null);
        input.setSingleLine();
        input.setMinWidth(gap * 16);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString().trim();
                // The text is cleared only when the tag was taken, so at the limit it stays in the
                // box; duplicates are not checked. Returning true consumes the action.
                if (text.length() > 0 && addTag(text)) v.setText("");
                return true;
            }
        });
        input.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false for any other key, for key-up, for non-empty text or when there
                // are no tags lets the EditText handle the key as usual.
                if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                        || input.length() > 0 || tags.isEmpty()) return false;
                removeTag(tags.size() - 1);
                return true;
            }
        });
        addView(input);
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    /** Replaces the tags without notifying the listeners. */
    public void setTags(List<String> newTags) {
        // Removing index 0 once per tag clears exactly the chips and leaves the input, which comes
        // after them.
        while (!tags.isEmpty()) {
            tags.remove(0);
            removeViewAt(0);
        }
        for (String tag : newTags) {
            // Empty strings are skipped, and tags past MAX_TAGS are dropped without a report.
            if (tags.size() < MAX_TAGS && !TextUtils.isEmpty(tag)) addChip(tag);
        }
    }

    /** Adds a tag and reports it; false when the limit is reached. */
    public boolean addTag(String tag) {
        if (tags.size() >= MAX_TAGS) {
            if (tagListener != null) tagListener.onTagEvent(TagListener.TagEvent.COUNT_MAX);
            return false;
        }
        addChip(tag);
        if (tagListener != null) tagListener.onTagAdded(tag);
        return true;
    }

    public void setTagListener(TagListener tagListener) {
        this.tagListener = tagListener;
    }

    public void setOnTagDeleteListener(TagDeleteListener tagDeleteListener) {
        this.tagDeleteListener = tagDeleteListener;
    }

    /** Whether tags can be typed in; when false the input box is hidden. */
    public void setKeyInput(boolean keyInput) {
        input.setVisibility(keyInput ? VISIBLE : GONE);
    }

    private void addChip(String tag) {
        TextView chip = new TextView(getContext());
        chip.setText(tag);
        chip.setTextColor(Color.parseColor("#121213"));
        chip.setPadding(gap * 2, gap, gap * 2, gap);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F0F0F0"));
        bg.setCornerRadius(gap * 3);
        chip.setBackground(bg);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOfChild equals the tag's index because the chips sit at the front of the
                // children, in list order.
                removeTag(indexOfChild(v));
            }
        });
        // Inserting at tags.size() before the list grows puts the chip after the existing chips
        // and before the input.
        addView(chip, tags.size());
        tags.add(tag);
    }

    private void removeTag(int index) {
        tags.remove(index);
        removeViewAt(index);
        // The delete listener learns only that a tag went, not which one.
        if (tagDeleteListener != null) tagDeleteListener.onTagDelete();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may use the full width less padding; an UNSPECIFIED width never wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childSpec = maxWidth == Integer.MAX_VALUE ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The first child on a line never wraps, even when it is wider than maxWidth, so every
            // line holds at least one child. Example with maxWidth 300, gap 12 and three 100 px
            // chips: x goes 0, 112, 224. The third chip would end at 324, so it starts a new line
            // at y = line height + 12.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // x - gap drops the trailing gap after the line's last child.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // This is the same test as in onMeasure, shifted by the left padding. The two must
            // change together, or children fall outside the measured height.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface TagListener {
        enum TagEvent {COUNT_MAX}

        void onTagAdded(String tag);

        void onTagEvent(TagEvent event);
    }

    public interface TagDeleteListener {
        void onTagDelete();
    }
}
