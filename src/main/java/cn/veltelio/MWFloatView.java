package cn.veltelio;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** The float button that takes the user back to the app an mLink came from (deep link dt). */
public class MWFloatView extends TextView {

    final Context mContext;

    final MLink mLinkAPI;

    final String dt;

    public MWFloatView(Context context, String text, String dt) {
        super(context);
        this.mContext = context;
        this.mLinkAPI = MLink.getInstance(context);
        this.dt = dt;
        setText(text);
        // Colours are read once here; later CustomStyle changes do not repaint existing views.
        setTextColor(CustomStyle.floatViewTextColor);
        setBackgroundColor(CustomStyle.floatViewBgColor);
        setOnClickListener(new FloatViewClickListener(this));
    }

    public void hide() {
        // Does nothing when the view is not attached to a ViewGroup.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
