/*
 * vlayout grid section that shows one text tile per TypeEntity. Tapping a tile opens
 * SingleGoodsClassificationActivity filtered to that category. The base class supplies the data
 * list, the inflater and the context. Each bind writes the entity onto the tile's tag, and the
 * click handler reads it back from there, so the handler always uses the entity most recently
 * bound to that view.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.SingleGoodsClassificationActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.others.TypeEntity;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;

public class AuctionGridAdapter extends VLayoutBaseAdapter<TypeEntity> {
   public AuctionGridAdapter(Context context, LayoutHelper layoutHelper) {
      super(context, layoutHelper);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      GridViewHolder ViewHolder = (GridViewHolder) holder;
      // This local variable shadows the inherited data list, which is why the list is reached
      // through this.data.
      TypeEntity data = this.data.get(position);

      ViewHolder.ivTypeRes.setText(data.getTypeName());
      // The whole entity is stored as the tag, so one listener can serve whichever entity the
      // recycled view currently shows.
      holder.itemView.setTag(data);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Opens the goods list of the tapped category.
            TypeEntity type = (TypeEntity) view.getTag();
            Bundle bundle = new Bundle();
            // The category id and its display name are passed as the CATE_ID and CATE_VALUE
            // extras.
            bundle.putInt("CATE_ID", type.getId());
            bundle.putString("CATE_VALUE", type.getTypeName());
            IntentUtils.startActivityWithExtras(context, SingleGoodsClassificationActivity.class, bundle);
         }
      });
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new GridViewHolder(inflater.inflate(R.layout.items_auction_grid, parent, false));
   }

   class GridViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.items_auction_ivImage) StrokeColorText ivTypeRes;

      public GridViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
}
