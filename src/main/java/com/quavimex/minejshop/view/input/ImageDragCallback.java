/*
 * Lets the user long-press and drag image tiles in a RecyclerView to reorder the shared image
 * list, with swiping turned off. Entries with an empty file path can neither be picked up nor
 * dropped onto, so they stay where they are. A move takes the entity out of the list, reinserts it
 * at the target index and then tells the adapter, which keeps list indexes and adapter positions
 * in step.
 */
package com.quavimex.minejshop.view.input;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quavimex.minejshop.entity.others.UpImageEntity;

import java.util.List;

/**
 * 图片拖拽回调接口
 */
public class ImageDragCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    private List<UpImageEntity> images;
    private RecyclerView.Adapter adapter;

    public ImageDragCallback(List images, RecyclerView.Adapter adapter){
        this.images = images;
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The item's own path decides movement: an empty path gives flags 0, so dragging never
        // starts for it.
        String filePath = images.get(viewHolder.getAdapterPosition()).getFilePath();
        if(TextUtils.isEmpty(filePath)){
            return 0;
        }else{
            // 上下左右四个方向均可拖动
            return android.support.v7.widget.helper.ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // An empty target path vetoes the drop before onMove is ever reached for that target.
        String filePath = images.get(target.getAdapterPosition()).getFilePath();
        return !TextUtils.isEmpty(filePath);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

        String filePath = images.get(fromPosition).getFilePath();
        String targetFilePath = images.get(toPosition).getFilePath();
        if(!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(targetFilePath)){
            UpImageEntity entity = images.get(fromPosition);
            // The entity is removed by reference and then inserted at the target index; moving
            // index 0 to 2 in [A,B,C] gives [B,C,A].
            images.remove(entity);
            images.add(toPosition, entity);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
        // Returns true even when the path check skipped the move.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
