package com.quavimex.minejshop;

/**
 * The attribute arrays that the app's custom views read by index, declared in
 * res/values/attrs.xml.
 */
public final class StyleableAttrs {
    /**
     * These are the same arrays as R.styleable, so the R.styleable index constants still apply to
     * them.
     */
    public static final int[] FitNotchtopBar = R.styleable.FitNotchtopBar;
    public static final int[] StrokeColorText = R.styleable.StrokeColorText;
    public static final int[] PwdEditText = R.styleable.PwdEditText;
    public static final int[] MyStepView = R.styleable.MyStepView;
}
