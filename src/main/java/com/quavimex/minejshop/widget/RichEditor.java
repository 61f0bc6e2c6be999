/*
 * Keeps the content in one Editable whose bold StyleSpans and Block image spans are the document
 * model, and turns it into HTML on demand. Every text change rebuilds the whole HTML and passes it
 * to the text listener, and every selection change, including the one setBold triggers, reports
 * whether the selection is bold. Images and dividers go in through insertBlock, which puts each on
 * a line of its own as an object character carrying a Block span. getHtml walks the text in runs
 * split at every span boundary.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor on an EditText. Bold text, images and dividers are spans; getHtml() writes the
 * content out as HTML: bold runs in &lt;b&gt;, images as &lt;img src alt&gt; (shown at most as wide
 * as the editor), dividers as &lt;hr&gt; and line breaks as &lt;br&gt;.
 */
public class RichEditor extends AppCompatEditText {
    private OnTextChangeListener textChangeListener;
    private OnDecorationChangeListener decorationChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full text is serialised on every edit, so the cost grows with the content
                // length.
                if (textChangeListener != null) textChangeListener.onTextChange(getHtml());
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
        this.decorationChangeListener = listener;
    }

    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /**
     * Toggles bold on the selection. With no selection it toggles it for the text typed next at
     * the cursor.
     */
    public void setBold() {
        Editable text = getText();
        int start = getSelectionStart(), end = getSelectionEnd();
        // A negative start means there is no cursor, so nothing changes.
        if (start < 0) return;
        // True only when every selected character is bold, so a mixed selection is made fully
        // bold.
        if (isBold(start, end)) {
            // Each span touching the selection is removed and its parts outside it are put back:
            // bold over 2 to 10 with a selection of 4 to 6 leaves bold over 2 to 4 and 6 to 10.
            for (StyleSpan span : boldSpans(start, end, false)) {
                int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start) text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (spanEnd > end) text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // An empty span at the cursor is INCLUSIVE_INCLUSIVE, so it grows with typed text; a
            // selection span also grows when typing at its end, but not at its start.
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Called directly so the decoration listener sees the new state even though the selection
        // did not move.
        onSelectionChanged(start, end);
    }

    public void insertImage(String url, String alt) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so the screen width is used instead.
        if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        // Samples down by whole factors: a 3000px image for a 1000px width gives 3, which the
        // decoder rounds down to a power of two; an unreadable file gives 1.
        options.inSampleSize = Math.max(1, options.outWidth / width);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(url, options);
        // An unreadable file still gets its place in the HTML, shown as a grey box.
        Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap) : new ColorDrawable(Color.LTGRAY);
        int w = bitmap != null ? Math.min(width, bitmap.getWidth()) : width;
        // Keeps the aspect ratio: a decoded 1500 × 1000 bitmap in a 1000px width becomes 1000 ×
        // 666; the grey box is half the width tall.
        int h = bitmap != null ? w * bitmap.getHeight() / Math.max(1, bitmap.getWidth()) : width / 2;
        drawable.setBounds(0, 0, w, h);
        insertBlock(new Block(drawable, url, alt));
    }

    public void insertDivider() {
        Drawable line = new ColorDrawable(Color.parseColor("#D9D9D9"));
        // The divider spans the screen width and is 1dp tall, at least 1 pixel.
        line.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels, Math.max(1, (int) getResources().getDisplayMetrics().density));
        insertBlock(new Block(line, null, null));
    }

    /** Puts the block on a line of its own at the cursor. */
    private void insertBlock(Block block) {
        Editable text = getText();
        // With no selection, the block goes at the start.
        int at = Math.max(0, getSelectionEnd());
        // A leading newline is added only when the cursor is not already at a line start; the
        // trailing one is always added.
        String before = at > 0 && text.charAt(at - 1) != '\n' ? "\n" : "";
        SpannableString content = new SpannableString(before + "\uFFFC\n");
        // The span covers only the object character, so the newlines around it come out as <br>.
        content.setSpan(block, before.length(), before.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, content);
    }

    public String getHtml() {
        Editable text = getText();
        StringBuilder out = new StringBuilder();
        for (int i = 0, next; i < text.length(); i = next) {
            // Any CharacterStyle boundary ends a run, and both bold and Block spans count, so a
            // run never mixes bold and plain text or a block and text.
            next = text.nextSpanTransition(i, text.length(), CharacterStyle.class);
            Block[] blocks = text.getSpans(i, next, Block.class);
            if (blocks.length > 0) {
                // The block's tag replaces the run, so its object character never reaches the
                // output.
                out.append(blocks[0].html());
                continue;
            }
            // Escaping comes first, so the <br> tags added after it are left unescaped.
            String chunk = TextUtils.htmlEncode(text.subSequence(i, next).toString()).replace("\n", "<br>");
            // Strict lookup, so a bold span that only touches an edge of the run does not make it
            // bold.
            out.append(boldSpans(i, next, true).isEmpty() ? chunk : "<b>" + chunk + "</b>");
        }
        return out.toString();
    }

    /** Bold spans over [start, end): overlapping it when strict, else touching it too. */
    private List<StyleSpan> boldSpans(int start, int end, boolean strict) {
        List<StyleSpan> result = new ArrayList<>();
        Editable text = getText();
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) == 0) continue;
            // Drops spans that end at or before start, or begin at or after end.
            if (strict && (text.getSpanStart(span) >= end || text.getSpanEnd(span) <= start)) continue;
            result.add(span);
        }
        return result;
    }

    private boolean isBold(int start, int end) {
        // A cursor counts as bold when any bold span touches it.
        if (start == end) return !boldSpans(start, end, false).isEmpty();
        for (int i = start; i < end; i++) {
            // One plain character ends the check: in "ab" with only "a" bold, the result is false.
            if (boldSpans(i, i + 1, true).isEmpty()) return false;
        }
        return true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (decorationChangeListener == null || selStart < 0) return;
        List<Decoration> types = new ArrayList<>();
        if (isBold(selStart, selEnd)) types.add(Decoration.BOLD);
        // types is empty when not bold, so the text is "" or "BOLD".
        decorationChangeListener.onDecorationChange(TextUtils.join(",", types), types);
    }

    /** An image (with its source) or, without a source, a divider. */
    private static class Block extends ImageSpan {
        private final String alt;

        Block(Drawable drawable, String source, String alt) {
            super(drawable, source);
            this.alt = alt;
        }

        String html() {
            // Only dividers are built with a null source.
            if (getSource() == null) return "<hr>";
            // Both attributes are escaped, and a null alt becomes an empty one.
            return "<img src=\"" + TextUtils.htmlEncode(getSource()) + "\" alt=\"" + TextUtils.htmlEncode(alt == null ? "" : alt) + "\">";
        }
    }

    public enum Decoration {BOLD}

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationChangeListener {
        void onDecorationChange(String text, List<Decoration> types);
    }
}
