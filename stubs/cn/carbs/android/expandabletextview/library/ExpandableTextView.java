package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for carbs0126's ExpandableTextView: shows at most its line count (android:maxLines in
 * the layout, 3 when none is set), ending in an ellipsis; a tap shows all lines, another tap
 * collapses it again.
 */
public class ExpandableTextView extends TextView {
    private final int collapsedLines;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedLines = getMaxLines() == Integer.MAX_VALUE ? 3 : getMaxLines();
        setMaxLines(collapsedLines);
        setEllipsize(TextUtils.TruncateAt.END);
        // Unlike the real view, no expand or shrink hint is shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
            }
        });
    }
}
