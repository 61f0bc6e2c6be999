/*
 * Binds a list of UpImageEntity items into image tiles, each with a delete icon and a long-press
 * vibration. Outside select mode, the last item works as an add tile: its delete icon is hidden
 * and tapping it opens the gallery through PictureSelectConfig for the remaining slots. Delete
 * taps go to the registered listener, and the setters for mode, index and max count take effect on
 * the next bind.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ReleaseWorksActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.listener.OnViewClickListener;
import com.quavimex.minejshop.util.PictureSelectConfig;

public class BitmapAdapter extends VLayoutBaseAdapter<UpImageEntity> {
    class BitmapViewViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivBitmap)
        ImageView mIvBitmap;
        @BindView(R.id.ivDelete)
        ImageView mIvDelete;
        public BitmapViewViewHolder(View itemView) {
            super(itemView);
            // Stores the binding in the adapter-wide field that clearState releases.
            unbinder = ButterKnife.bind(this, itemView);
        }

    }

    private Unbinder unbinder;
    private boolean selectMode = false;
    private int selectedIndex = -1;
    private int maxCount = 5;

    private OnViewClickListener deleteListener;



    private long vibratePattern[] = {40,10}; //等待时间和震动时间

    private PictureSelectConfig imagePicker = new PictureSelectConfig();
    private Vibrator vibrator;
    public void setDeleteListener(OnViewClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public BitmapAdapter(Context context, LayoutHelper layoutHelper, PictureSelectConfig pictureSelectConfig) {
        super(context, layoutHelper);
        // The vibrator is looked up once here and reused by every long-press handler.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void clearState() {
        // Null until the first holder has been created.
        if(unbinder != null)
            unbinder.unbind();
    }

    public void setSelectMode(boolean selectMode){
        this.selectMode = selectMode;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    public void setMaxCount(int count){
        this.maxCount = count;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BitmapViewViewHolder viewHolder = (BitmapViewViewHolder) holder;
        Bitmap bitmap = data.get(position).getBitmap();
        if(bitmap != null){
            viewHolder.mIvBitmap.setImageBitmap(bitmap);
        }

        // Holders are recycled, so the delete icon and click state are reset here; otherwise a
        // reused add tile would keep a hidden icon and open the gallery.
        viewHolder.mIvDelete.setVisibility(View.VISIBLE);
        viewHolder.mIvBitmap.setOnClickListener(null);
        viewHolder.mIvBitmap.setClickable(false);
        if(!selectMode){
            viewHolder.mIvBitmap.setTag(position);
            // The last position is the add tile in non-select mode.
            if(position == data.size()-1){
                viewHolder.mIvDelete.setVisibility(View.GONE);
                viewHolder.mIvBitmap.setOnClickListener(view -> {
                    int index = (Integer) view.getTag();
                    if(context instanceof ReleaseWorksActivity)
                        ((ReleaseWorksActivity)context).requestCode = selectedIndex;
                    imagePicker.setRequestCode(selectedIndex);
                    imagePicker.setShowCamera(true);
                    imagePicker.setSelectionMode(2);
                    // The add tile takes one slot, so with maxCount 5 and three items (two images
                    // plus the tile) the picker allows 5-3+1 = 3 more.
                    imagePicker.setMaxSelectNum(maxCount-data.size()+1);
                    imagePicker.setEnableCrop(false);
                    imagePicker.openGallery((Activity) context);
                });
            }
        }

        viewHolder.mIvDelete.setOnClickListener(view -> {
            if(deleteListener!=null)
                deleteListener.onViewClick(view,holder.getAdapterPosition());
        });

        viewHolder.itemView.setOnLongClickListener(view -> {
            vibrator.vibrate(vibratePattern, -1); //只振动一次，-1表示不重复
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the view itself.
        return new BitmapViewViewHolder(inflater.inflate(R.layout.items_bitmap, parent,false));
    }

}
