/*
 * Renders the goods warehouse list, one card per InformationBean in data, with optional selection
 * checkboxes, NFC link status and delete, off and detail actions. onBindViewHolder chooses the
 * card's texts and enabled states from the category path and the is_nfc flag. It then wires
 * clicks: the check area toggles the item's select flag and rebinds that row, delete and off pass
 * the position to their listeners, and the card opens GoodsDetailActivity. checkboxVisible is read
 * on each bind, so after changing it the caller must refresh the adapter for rows to update.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsStoreEntity;
import com.quavimex.minejshop.listener.OnDeleteListener;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxSPTool;

public class GoodsStoreAdapter extends VLayoutBaseAdapter<GoodsStoreEntity.DataBean.InformationBean> {
    /**
     * Receives the row position through onPageSelected when the delete text is tapped.
     */
    private OnPageSelectListener deleteListener;
    /**
     * Receives the row position through onDelete when the off text is tapped.
     */
    private OnDeleteListener nfcListener;
    /**
     * Whether rows show their selection checkbox; false until setCheckboxVisible changes it.
     */
    private boolean checkboxVisible=false;

    public GoodsStoreAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        RxSPTool.getInt(context, "is_tester");
    }
    public void setDeleteListener(OnPageSelectListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setNfcListener(OnDeleteListener nfcListener) {
        this.nfcListener = nfcListener;
    }
    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsStoreViewHolder viewHolder= (GoodsStoreViewHolder) holder;
        // Visibility is written in both branches because holders are reused, so a hidden state
        // must be set as well as a shown one.
        if(checkboxVisible){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        final GoodsStoreEntity.DataBean.InformationBean dataBean=data.get(position);
        ImageLoader.loadImageWithFade(context, dataBean.getGoods_cover(), viewHolder.coverImage);
        viewHolder.nameText.setText(dataBean.getGoods_name());
        String contentText=dataBean.getCat_name_path();
        // Only an exact match of the category path with 衍生品 counts here. Such items skip the size
        // line and the NFC controls, and their delete stays enabled.
        boolean isHanmade = TextUtils.equals(contentText, "衍生品");
        if(isHanmade){
            viewHolder.nfcText.setVisibility(View.GONE);
            viewHolder.nfcIcon.setVisibility(View.GONE);
            viewHolder.deleteText.setText("删除");
            viewHolder.deleteText.setEnabled(true);
        }else {
            // Other items prefix size, vintage and the path. For example, width 60 and length 80
            // give "60x80cm / <vintage> / <path>".
            contentText=dataBean.getSpec_width()+"x"+dataBean.getSpec_length()+"cm"+" / "+dataBean.getVintage()+" / "+contentText;
            int isnfc=dataBean.getIs_nfc();
            viewHolder.nfcText.setVisibility(View.VISIBLE);
            // Any non-zero is_nfc counts as linked. The NFC prompt becomes a green, disabled
            // status, and delete is disabled and greyed.
            if (isnfc!=0) {
                viewHolder.nfcText.setText("已关联NFC");
                viewHolder.nfcText.setEnabled(false);
                viewHolder.nfcText.setTextColor(context.getResources().getColor(R.color.green_72CEA9));
                viewHolder.nfcIcon.setVisibility(View.GONE);
                viewHolder.deleteText.setText("NFC不可删除");//已关联NFC不可删除
                viewHolder.deleteText.setEnabled(false);
                viewHolder.deleteText.setTextColor(context.getResources().getColor(R.color._9));
            } else {
                viewHolder.nfcText.setText("去关联NFC");
                viewHolder.nfcText.setEnabled(true);
                viewHolder.nfcText.setTextColor(context.getResources().getColor(R.color.red_F27868));
                viewHolder.nfcIcon.setVisibility(View.VISIBLE);
                viewHolder.deleteText.setText("删除");
                viewHolder.deleteText.setEnabled(true);
                // Restores the original colour list captured in the holder, undoing the grey set
                // for a linked item on a reused holder.
                viewHolder.deleteText.setTextColor(viewHolder.deleteColors);
            }
        }
        viewHolder.contentText.setText(contentText);
        viewHolder.priceText.setText("￥"+dataBean.getShop_price());
        // The checkbox image mirrors the item's select flag, which the check area toggles below.
        viewHolder.checkBox.setImageResource(dataBean.isSelect()?R.mipmap.ic_checked:R.mipmap.ic_unchecked);
        // Only category ids 6 and 7 set a tag; for other ids the tag view is hidden.
        if (dataBean.getCate_id()==6) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setColor(context.getResources().getColor(R.color.purple));
            viewHolder.tagView.setText("版画");
        }else if(dataBean.getCate_id()==7){
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setColor(context.getResources().getColor(R.color.orange));
            viewHolder.tagView.setText("套餐组合");
        }else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        viewHolder.checkClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in data, then notifyItemChanged rebinds only this row so its
                // checkbox image updates.
                data.get(position).setSelect(!data.get(position).isSelect());
                notifyItemChanged(position);
            }
        });
        // The position travels in the view tag and is read back in the click handler.
        viewHolder.deleteText.setTag(position);
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition= (int) v.getTag();
                if(deleteListener!=null)
                    deleteListener.onPageSelected(clickPosition);
            }
        });
        viewHolder.offText.setTag(position);
        viewHolder.offText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition= (int) v.getTag();
                boolean isHanmade=data.get(position).getCat_name_path().contains("衍生品");
                int isnfc=data.get(position).getIs_nfc();
                if(nfcListener!=null)
                    nfcListener.onDelete(clickPosition);
            }
        });
        // nfcText is visible only on the non-derivative branch. So this handler is attached only
        // to unlinked, non-derivative items, and a tap shows a not-supported toast.
        if (dataBean.getIs_nfc()==0&&viewHolder.nfcText.getVisibility()==View.VISIBLE) {
            viewHolder.nfcText.setTag(dataBean);
            viewHolder.nfcText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("暂不支持");
                }
            });
        }
        viewHolder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the detail page with the goods id and the fixed value 3 under
                // RECOMMENT_WAYS.
                bundle.putInt("GOODS_ID", dataBean.getGoods_id());
                bundle.putInt("RECOMMENT_WAYS", 3);
                IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
            }
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsStoreViewHolder(inflater.inflate(R.layout.items_goods_store_house,parent,false));
    }

    class GoodsStoreViewHolder extends RecyclerView.ViewHolder {
        StrokeColorText tagView;
        ImageView checkBox;
        ImageView coverImage;
        TextView nameText;
        TextView contentText;
        TextView priceText;
        TextView offText;
        TextView deleteText;
        TextView nfcText;
        ImageView nfcIcon;
        View checkClickArea;
        View goodsLayout;
        /**
         * The delete view's text colours, read right after lookup before any bind changes them, so
         * onBindViewHolder can restore them.
         */
        ColorStateList deleteColors;
        public GoodsStoreViewHolder(View v) {
            super(v);
            checkBox= (ImageView) v.findViewById(R.id.checkbox);
            coverImage= (ImageView) v.findViewById(R.id.ivGoodsCover);
            nameText= (TextView) v.findViewById(R.id.tvGoodsName);
            contentText= (TextView) v.findViewById(R.id.tvGoodsContent);
            priceText= (TextView) v.findViewById(R.id.tvGoodsPrice);
            offText= (TextView) v.findViewById(R.id.tvOff);
            deleteText= (TextView) v.findViewById(R.id.tvDelete);
            deleteColors=deleteText.getTextColors();
            nfcText= (TextView) v.findViewById(R.id.tvRelationNFC);
            nfcIcon= (ImageView) v.findViewById(R.id.ivRelationIcon);
            checkClickArea=v.findViewById(R.id.cb_click);
            goodsLayout=v.findViewById(R.id.goods_layout);
            tagView= (StrokeColorText) v.findViewById(R.id.tagView);
        }
    }
}
