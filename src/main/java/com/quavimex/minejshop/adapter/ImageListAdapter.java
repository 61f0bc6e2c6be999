/*
 * Shows an array of image URLs as a list, one image per row, with a divider below every row but
 * the last. When clickable is set, tapping an image opens the big-picture viewer over the whole
 * array, starting at that image. The array and the flag are read at bind time, so callers set them
 * before the list is shown or refreshed.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] images;
    private boolean clickable;
    private final com.bumptech.glide.request.RequestOptions requestOptions;


    public ImageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.placeholder(R.drawable.bg_gray_fill);
        com.bumptech.glide.Glide.with(context);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * The array is kept by reference; getItemCount reads its length, so it must be set before the
     * adapter is asked for a count.
     */
    public void setImages(String[] images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // Only the last row drops its divider; with three images, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == images.length - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImageWithFade(context, images[position], holder.image);


        //点击看大图
        if (clickable) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole array is copied into a list so the viewer can page through every
                    // image, and position sets where it opens.
                    ArrayList<String> urlList = new ArrayList<>();
                    for (String img : images) {
                        urlList.add(img);
                    }

                    IntentUtils.showBigPictures(context, urlList, position);
                }
            });
        }
    }

    public void onItemSelected(int position) {

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View dividerView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            dividerView = itemView.findViewById(R.id.view_divide_bottom);
        }
    }
}
