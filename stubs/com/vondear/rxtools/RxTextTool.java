package com.vondear.rxtools;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxTools' RxTextTool: builds styled text piece by piece. Each setter styles the
 * piece last given to getBuilder or append.
 */
public class RxTextTool {
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private final List<Object> spans = new ArrayList<>();
        private CharSequence piece;

        private Builder(CharSequence piece) {
            this.piece = piece;
        }

        public Builder append(CharSequence next) {
            flush();
            piece = next;
            return this;
        }

        public Builder setForegroundColor(int color) {
            spans.add(new ForegroundColorSpan(color));
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            spans.add(span);
            return this;
        }

        public Builder setStrikethrough() {
            spans.add(new StrikethroughSpan());
            return this;
        }

        public Builder setBold() {
            spans.add(new StyleSpan(Typeface.BOLD));
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return text;
        }

        public void into(TextView view) {
            view.setText(create());
        }

        private void flush() {
            int start = text.length();
            text.append(piece == null ? "" : piece);
            for (Object span : spans) text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.clear();
            piece = "";
        }
    }
}
