/*
 * Shows a horizontal row of pictures held as UpImageEntity items, each with a remove button that
 * reports back through an OnViewClickListener. onBindViewHolder sizes each row so the bitmap keeps
 * its aspect ratio at a fixed height, then shows the bitmap. It also tags the remove button with
 * the row position, and the click handler passes that position to the listener given through
 * setListener.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.listener.OnViewClickListener;

public class HorizontalScrollBitmapAdapter extends RecyclerBaseAdapter<UpImageEntity> {

    private OnViewClickListener listener;

    public HorizontalScrollBitmapAdapter(Context context) {
        super(context);
    }

  public void setListener(OnViewClickListener listener) {
    this.listener = listener;
  }

  @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BitmapHolder bitmapHolder = (BitmapHolder) holder;
        UpImageEntity upImageEntity = items.get(position);
        Log.i("FAN", "onBindViewHolder: 详情图片objectkey: " + upImageEntity.getObjectKey());
        Bitmap bitmap = upImageEntity.getBitmap();
        // An entity without a bitmap leaves the holder's widths and image as they were from its
        // last use.
        if (null!=bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The width is the d_120 height scaled by the bitmap's width-to-height ratio. For
            // example, a dimension of 300 px and a 400x200 bitmap give 300 / 200 * 400 = 600 px.
            // The math is done in float because getDimension returns a float.
            int dimension = (int) (context.getResources().getDimension(R.dimen.d_120) / height * width);
            bitmapHolder.mRlRoot.getLayoutParams().width = dimension;
            bitmapHolder.mIvImage.getLayoutParams().width = dimension;
            bitmapHolder.mIvImage.setImageBitmap(bitmap);
        }
      // The click handler reads the position from the tag, so it reports the position stored at
      // this holder's most recent bind. With no listener set, the click is ignored.
      bitmapHolder.mIvRemove.setTag(position);
      bitmapHolder.mIvRemove.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          int pos= (int) v.getTag();
          if(null!=listener){
            listener.onViewClick(v,pos);
          }
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_horizontalscroll_bitmap, parent, false);
        return new BitmapHolder(view);
    }

    class BitmapHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView mIvImage;

        @BindView(R.id.rlRoot)
        RelativeLayout mRlRoot;
        @BindView(R.id.ivRemove) ImageView mIvRemove;

        public BitmapHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
