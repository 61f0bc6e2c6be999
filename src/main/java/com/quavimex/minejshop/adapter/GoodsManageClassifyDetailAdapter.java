/*
 * Lists the goods of one category, each with a cover, name, content line, price, NFC link state
 * and row actions. onBindViewHolder fills each row from the inherited data list. It passes the row
 * position to owner-supplied listeners for taking goods off sale and moving them to another
 * category. Ticking a row flips the bean's check flag and rebinds that row. Tapping the unlinked
 * NFC text starts ScanCodeActivity for a result, and tapping the row opens GoodsDetailActivity for
 * that goods id.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsManageClassifyDetailEntity;
import com.quavimex.minejshop.listener.OnCountChangeListener;
import com.quavimex.minejshop.listener.OnSortListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class GoodsManageClassifyDetailAdapter extends VLayoutBaseAdapter<GoodsManageClassifyDetailEntity.DataBean> {

    /**
     * Shared by every row and read only during binding. A change affects only rows bound
     * afterwards, so the list must be refreshed for all tick boxes to show or hide.
     */
    private boolean checkable = false;
    /**
     * Receives the position of the row whose off-sale text was tapped. While it is null, those
     * taps do nothing.
     */
    private OnSortListener offListener;
    /**
     * Receives the position of the row whose move-to-category text was tapped. While it is null,
     * those taps are ignored.
     */
    private OnCountChangeListener typeToListener;

    public GoodsManageClassifyDetailAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setOffListener(OnSortListener offListener) {
        this.offListener = offListener;
    }

    public void setTypeToListener(OnCountChangeListener typeToListener) {
        this.typeToListener = typeToListener;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(inflater.inflate(R.layout.items_goods_store_house, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        DetailViewHolder detailViewHolder = ((DetailViewHolder) holder);

        // Visibility follows the adapter-wide flag, while the tick image set further down follows
        // each bean's own check state.
        detailViewHolder.mCheckBox.setVisibility(checkable ? View.VISIBLE : View.GONE);

        GoodsManageClassifyDetailEntity.DataBean bean = data.get(position);
        //设置图片
        ImageLoader.loadImageWithFade(context, bean.getGoods_cover(), detailViewHolder.mIvGoodsCover);
        //设置商品标题
        detailViewHolder.mTvGoodsName.setText(bean.getGoods_name());

        String goods_content;
        //设置商品内容
        String goods_content_copy = bean.getCat_name_path();
        // Only a category path exactly equal to "衍生品" gets the bare path as its content and hides
        // the NFC text and icon. Every other value, null included, takes the else branch.
        if (TextUtils.equals(goods_content_copy, "衍生品")) {
            goods_content = goods_content_copy;

            detailViewHolder.mTvRelationNFC.setVisibility(View.GONE);
            detailViewHolder.mIvRelationIcon.setVisibility(View.GONE);
        } else {
            // For example, width 60, length 80, vintage v and path p produce "60x80cm / v / p".
            goods_content = "" + bean.getSpec_width() + "x" + bean.getSpec_length() + "cm" + " / " + bean.getVintage() + " / " + goods_content_copy;

            //设置NFC
            int is_nfc = bean.getIs_nfc();
            detailViewHolder.mTvRelationNFC.setVisibility(View.VISIBLE);
            // Only 0 counts as unlinked: it shows red text plus the arrow icon. Any other value
            // shows green text and hides the icon.
            if (is_nfc == 0) {
                detailViewHolder.mTvRelationNFC.setText("去关联NFC");
                detailViewHolder.mTvRelationNFC.setTextColor(context.getResources().getColor(R.color.red_F27868));
                detailViewHolder.mIvRelationIcon.setVisibility(View.VISIBLE);
            } else {
                detailViewHolder.mTvRelationNFC.setText("已关联NFC");
                detailViewHolder.mTvRelationNFC.setTextColor(context.getResources().getColor(R.color.green_72CEA9));
                detailViewHolder.mIvRelationIcon.setVisibility(View.GONE);
            }
        }
        detailViewHolder.mTvGoodsContent.setText(goods_content);

        //设置价格
        detailViewHolder.mTvGoodsPrice.setText("￥" + bean.getShop_price());

        // Only the value 1 shows the display-only label; every other value hides it.
        detailViewHolder.onlyShowTv.setVisibility(bean.getIs_only_show() == 1 ? View.VISIBLE : View.GONE);

        //是否选中
        detailViewHolder.mCheckBox.setImageResource(bean.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);

        detailViewHolder.cbClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time, and it flips the flag of
                // whichever item sits at that index. notifyItemChanged then rebinds the row so the
                // tick image matches the new state.
                GoodsManageClassifyDetailEntity.DataBean dataBean = data.get(position);
                dataBean.setCheck(!dataBean.isCheck());
                notifyItemChanged(position);
            }
        });

        //下架
        detailViewHolder.mTvOff.setTag(position);
        // The position travels in the view's tag and is read back on the tap, so the listener
        // reports the index from this row's latest bind.
        detailViewHolder.mTvOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (offListener != null)
                    offListener.onSort(position);
            }
        });
        //转分类至
        detailViewHolder.mTvTypeTo.setTag(position);
        // Like the off-sale action, the position comes from the tag set on this bind, and it is
        // handed to the listener unchanged.
        detailViewHolder.mTvTypeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (typeToListener != null)
                    typeToListener.onCountChanged(position);
            }
        });

        //关联NFC
        if (bean.getIs_nfc() == 0 && detailViewHolder.mTvRelationNFC.getVisibility() == View.VISIBLE) {
            detailViewHolder.mTvRelationNFC.setTag(bean);
            detailViewHolder.mTvRelationNFC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsManageClassifyDetailEntity.DataBean bean = (GoodsManageClassifyDetailEntity.DataBean) v.getTag();

                    Bundle bundle = new Bundle();
                    // FLAG 6002 and request code 6001 are passed as-is. POSITION comes from the
                    // captured bind-time position, while the goods fields come from the tagged
                    // bean. The cast below requires the adapter's context to be an Activity.
                    bundle.putInt("FLAG", 6002);
                    bundle.putInt("GOODS_ID", bean.getGoods_id());
                    bundle.putInt("POSITION", position);
                    bundle.putString("GOODS_COVER", bean.getGoods_cover());
                    bundle.putString("GOODS_NAME", bean.getGoods_name());
                    RxActivityTool.skipActivityForResult((Activity) context, ScanCodeActivity.class, bundle, 6001);
                }
            });
        } else {
            // a recycled view must not keep the listener of a previous item
            detailViewHolder.mTvRelationNFC.setOnClickListener(null);
        }

        // Here the tag holds the goods id, not a position. The listener's local named position
        // carries that id into GOODS_ID, with TYPE fixed at 1.
        holder.itemView.setTag(bean.getGoods_id());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", position);
                bundle.putInt("TYPE", 1);
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        ImageView mCheckBox;
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        @BindView(R.id.tvOff)
        TextView mTvOff;
        @BindView(R.id.tvDelete)
        TextView mTvTypeTo;
        @BindView(R.id.tvRelationNFC)
        TextView mTvRelationNFC;
        @BindView(R.id.ivRelationIcon)
        ImageView mIvRelationIcon;
        @BindView(R.id.cb_click)
        View cbClick;
        @BindView(R.id.only_show_text)
        TextView onlyShowTv;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These labels are set once per holder because they are the same for every item.
            mTvTypeTo.setText("分类至");
            mTvOff.setText("下架");
        }
    }
}
