/*
 * Shows a list of image URLs, each loaded into a zoomable photo view, and reports taps to
 * listeners. onBindViewHolder loads the image with a fade and stores the position in the row's
 * tag. It also attaches a click handler that reads that tag back and calls whichever listeners are
 * non-null.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnPhotoLoadListener;
import com.quavimex.minejshop.util.ImageLoader;

public class ExhibitionDetailAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Receives the tapped image's URL together with its photo view.
     */
    private OnPhotoLoadListener imageClickListener;
    /**
     * Receives the tapped position as an int through onCancel.
     */
    private OnCancelListener positionClickListener;

    public ExhibitionDetailAdapter(Context context) {
        super(context);
    }
    public void setImageClickListener(OnPhotoLoadListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder viewHolder= (ImageViewHolder) holder;
        String url=items.get(position);
        // The scale type is set on every bind so each image is cropped to fill its view.
        viewHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageWithFade(context, url, viewHolder.photoView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position stored at bind time, so the reported index matches
                // the row that was bound.
                int clickPosition= (int) v.getTag();
                if(positionClickListener!=null)
                    positionClickListener.onCancel(clickPosition);
                if(imageClickListener!=null)
                    imageClickListener.onPhotoLoad(items.get(position), viewHolder.photoView);
            }
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.items_exhibition_detail,parent,false));
    }
    class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ImageViewHolder(View v) {
            super(v);
            photoView= (PhotoView) v.findViewById(R.id.ivImage);
        }
    }
}
