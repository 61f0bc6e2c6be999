package cn.veltelio.common.domain.response;

/** Colours of the return float view: bc background, tc text ("#RRGGBB"). */
public class FloatStyle {
    /**
     * Gson leaves a field null when the reply lacks it.
     */
    public String bc;
    public String tc;
}
