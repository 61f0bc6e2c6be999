/*
 * Binds a grid of scene style tiles whose item type depends on style: 0 treats each item as a
 * drawable resource id, 1 as a colour int and 2 as a CustomSceneBean. Every bind also attaches a
 * click handler that reports the holder's layout position to the listener set through
 * setOnItemClickListener. style must match the data before binding, because each item is cast
 * without a check.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.others.CustomSceneBean;
import com.quavimex.minejshop.view.StrokeColorText;

import java.util.List;

public class SceneStyleAdapter extends SimpleRecyclerAdapter {
    private int style=0;
    private OnItemClickListener itemClickListener2;

    public SceneStyleAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    /**
     * Read only during binding, so a change shows on rows bound afterwards.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener2 = listener;
    }
    @Override
    public void bindItem(final ItemViewHolder holder, Object item) {
        ImageView itemImage = (ImageView) holder.getView(R.id.item_border_image);
        final StrokeColorText coloredTextView=(StrokeColorText)holder.getView(R.id.color_with_coner);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener2 != null) {
                    // getLayoutPosition is read at click time, so the index follows the row's
                    // current place rather than the one it was bound at.
                    itemClickListener2.onItemClick(holder.getLayoutPosition(),v);
                }
            }
        });
        switch (style) {
            case 1:
                itemImage.setVisibility(View.GONE);
                coloredTextView.setVisibility(View.VISIBLE);
                View color_bg = holder.getView(R.id.bg_border);
                color_bg.setVisibility(View.VISIBLE);
                // In style 1 each item must be an Integer colour; any other item throws
                // ClassCastException.
                coloredTextView.setColor((Integer) item);
                break;
            case 2:
                CustomSceneBean sceneBean = (CustomSceneBean) item;
                int urlType = sceneBean.getUrlType();
                switch (urlType) {
                    case 0:
                        coloredTextView.setVisibility(View.GONE);
                        itemImage.setVisibility(View.VISIBLE);
                        itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // urlType 0 stores a drawable resource id as text, parsed here; a
                        // non-numeric url throws NumberFormatException.
                        itemImage.setImageResource(Integer.valueOf(sceneBean.getUrl()));
                        break;
                    case 1:
                    case 2:
                        break;
                    // urlType 3 draws a black tile with the white text 选择相册 (choose album) instead
                    // of an image. Types 1 and 2 leave the views as they were.
                    case 3:
                        itemImage.setVisibility(View.GONE);
                        coloredTextView.setVisibility(View.VISIBLE);
                        coloredTextView.setColor(Color.BLACK);
                        coloredTextView.setTextColor(Color.WHITE);
                        coloredTextView.setText("选择相册");
                        break;
                }
                break;
            case 0:
                itemImage.setImageResource((Integer) item);
                break;
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position, View view);

    }
}
