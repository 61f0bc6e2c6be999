/*
 * Binds warehouse goods into vlayout rows showing cover, name, a spec line and price, plus a
 * selection checkbox shown only when showCheckbox is on. Items whose category path equals "衍生品"
 * hide the NFC controls. Other items show either a linked state with deletion disabled, or an
 * unlinked state whose NFC text opens the scan-code screen. The delete text and the tvOff text
 * report the row position to the two listeners set from outside. A tap on the checkbox area flips
 * the item's select flag and rebinds that row, and a tap on the goods layout opens goods detail.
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
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsStoreEntity;
import com.quavimex.minejshop.listener.OnDeleteListener;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import java.lang.ref.WeakReference;

//仓库商品列表适配器
public class GoodsStoreAdapter2 extends VLayoutBaseAdapter<GoodsStoreEntity.DataBean.InformationBean> {

    public GoodsStoreAdapter2(Context context, LayoutHelper helper) {
        super(context, helper);
        RxSPTool.getInt(context, "is_tester");
    }

    /**
     * Receives the row position when the delete text is tapped; while null, those taps do nothing.
     */
    private OnPageSelectListener deleteListener;

    public void setDeleteListener(OnPageSelectListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the row position when the tvOff text is tapped; while null, those taps do nothing.
     */
    private OnDeleteListener nfcListener;

    public void setNfcListener(OnDeleteListener nfcListener) {
        this.nfcListener = nfcListener;
    }

    /**
     * Read only during binding, so after changing it the caller must refresh the rows for the
     * checkboxes to appear or hide.
     */
    private boolean showCheckbox = false;

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;

        if (showCheckbox) {
            goodsHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.checkbox.setVisibility(View.GONE);
        }

        final GoodsStoreEntity.DataBean.InformationBean bean = data.get(position);

        ImageLoader.loadImageWithFade(context, bean.getGoods_cover(), goodsHolder.goodsCover);
        goodsHolder.goodsName.setText(bean.getGoods_name());

        String catNamePath = bean.getCat_name_path();
        // TextUtils.equals needs the whole path to equal "衍生品"; a path that only contains it takes
        // the other branch and gets the NFC controls.
        if (TextUtils.equals(catNamePath, "衍生品")) {
            goodsHolder.nfcText.setVisibility(View.GONE);
            goodsHolder.nfcIcon.setVisibility(View.GONE);
            goodsHolder.deleteText.setText("删除");
            goodsHolder.deleteText.setEnabled(true);

        } else {
            // The spec line joins width, length, vintage and the original path; width 50, length
            // 70, vintage V and path P give "50x70cm / V / P".
            catNamePath = bean.getSpec_width() + "x" + bean.getSpec_length() + "cm"
                    + " / " + bean.getVintage()
                    + " / " + catNamePath;
            int isNfc = bean.getIs_nfc();
            goodsHolder.nfcText.setVisibility(View.VISIBLE);
            // Any non-zero is_nfc counts as linked: the NFC text is disabled and green, and
            // deletion is disabled with grey text.
            if (isNfc != 0) {  //已关联
                goodsHolder.nfcText.setText("已关联NFC");
                goodsHolder.nfcText.setEnabled(false);
                goodsHolder.nfcText.setTextColor(context.getResources().getColor(R.color.green_72CEA9));
                goodsHolder.nfcIcon.setVisibility(View.GONE);
                goodsHolder.deleteText.setText("NFC不可删除");
                goodsHolder.deleteText.setEnabled(false);
                goodsHolder.deleteText.setTextColor(context.getResources().getColor(R.color._9));


            } else {
                goodsHolder.nfcText.setText("去关联NFC");
                goodsHolder.nfcText.setEnabled(true);
                goodsHolder.nfcText.setTextColor(context.getResources().getColor(R.color.red_F27868));
                goodsHolder.nfcIcon.setVisibility(View.VISIBLE);
                goodsHolder.deleteText.setText("删除");
                goodsHolder.deleteText.setEnabled(true);
                // Restores the colours saved from the layout in the holder, undoing the grey set
                // when a recycled holder last showed a linked item.
                goodsHolder.deleteText.setTextColor(goodsHolder.deleteTextColors);
            }
        }
        goodsHolder.goodsContent.setText(catNamePath);
        goodsHolder.goodsPrice.setText("￥" + bean.getShop_price());
        // The icon reflects the item's select flag; the click below flips that flag, and
        // notifyItemChanged re-runs this bind to redraw it.
        goodsHolder.checkbox.setImageResource(bean.isSelect() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        goodsHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.get(position).setSelect(!data.get(position).isSelect());
                notifyItemChanged(position);
            }
        });

        // The position is stored as a tag and read back on click, so the listener receives the
        // position as of the last bind.
        goodsHolder.deleteText.setTag(position);
        goodsHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (deleteListener != null) {
                    deleteListener.onPageSelected(pos);
                }
            }
        });

        goodsHolder.offText.setTag(position);
        goodsHolder.offText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = (int) v.getTag();
                boolean hasNFC = data.get(position).getCat_name_path().contains("衍生品");
                int isNFCRelation = data.get(position).getIs_nfc();

                if (nfcListener != null) {
                    nfcListener.onDelete(pos);
                }
            }
        });


        // The scan-code listener is attached only for unlinked items whose NFC text is visible;
        // the bean rides on the tag and supplies the goods id, name and cover to the next screen.
        if (bean.getIs_nfc() == 0 && goodsHolder.nfcText.getVisibility() == View.VISIBLE) {
            goodsHolder.nfcText.setTag(bean);
            goodsHolder.nfcText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsStoreEntity.DataBean.InformationBean item = (GoodsStoreEntity.DataBean.InformationBean) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 6002);
                    bundle.putInt("GOODS_ID", item.getGoods_id());
                    bundle.putString("GOODS_NAME", item.getGoods_name());
                    bundle.putString("GOODS_COVER", item.getGoods_cover());
                    RxActivityTool.skipActivity(context, ScanCodeActivity.class, bundle);
                }
            });
        }

        // Opens goods detail for this bean's id, with RECOMMENT_WAYS set to 3.
        goodsHolder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", bean.getGoods_id());
                bundle.putInt("RECOMMENT_WAYS", 3);
                IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_goods_store_house, parent, false);
        return new GoodsViewHolder(view);
    }

    /**
     * Looks up every child view once per holder; deleteTextColors keeps the delete text's original
     * colours from the layout so binds can restore them.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView checkbox;
        ImageView goodsCover;
        TextView goodsName, goodsContent, goodsPrice;
        TextView offText, deleteText;
        ColorStateList deleteTextColors;
        TextView nfcText;
        ImageView nfcIcon;
        View clickView;
        View layoutView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            goodsCover = itemView.findViewById(R.id.ivGoodsCover);
            goodsName = itemView.findViewById(R.id.tvGoodsName);
            goodsContent = itemView.findViewById(R.id.tvGoodsContent);
            goodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
            offText = itemView.findViewById(R.id.tvOff);
            deleteText = itemView.findViewById(R.id.tvDelete);
            deleteTextColors = deleteText.getTextColors();
            nfcText = itemView.findViewById(R.id.tvRelationNFC);
            nfcIcon = itemView.findViewById(R.id.ivRelationIcon);
            clickView = itemView.findViewById(R.id.cb_click);
            layoutView = itemView.findViewById(R.id.goods_layout);
        }
    }
}
