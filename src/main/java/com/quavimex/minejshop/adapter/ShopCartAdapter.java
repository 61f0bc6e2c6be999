/*
 * Drives the shopping-cart list, where data is one flat list mixing shop header rows (isShopitem
 * 1) and goods rows (isShopitem 0). Each goods row points at its shop row through getParentBean,
 * and the shop row lists its goods in getChildList. Each bound row wires listeners that toggle
 * selection for one goods item or a whole shop, sum the selected goods into a total sent to
 * ShopCarFragment, delete an item through the fragment, and change a quantity through a server
 * call. Changes mutate the shared list or beans and then redraw the whole list with
 * notifyDataSetChanged. Totals and deletion only run once the fragment has been set through
 * setFragment.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.ShopCartEntity;
import com.quavimex.minejshop.fragment.main.ShopCarFragment;
import com.quavimex.minejshop.util.ApiClient;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends VLayoutBaseAdapter<ShopCartEntity.DataBean.GoodsBean> {

    private LayoutInflater inflater2;
    /**
     * Set while a quantity change is in flight so further plus or minus taps are ignored until
     * onSuccess or onError clears it.
     */
    private boolean requesting = false;

    /**
     * Receives total price updates and performs deletions; it stays null until setFragment is
     * called.
     */
    private ShopCarFragment fragment;

    public void setFragment(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    public ShopCartAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        inflater2 = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty so the RecyclerView can query the count before data is
        // loaded.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder tHolder = (ViewHolder) holder;
        final ShopCartEntity.DataBean.GoodsBean goods = data.get(position);
        // The same layout serves both row kinds: a shop row shows only layoutShop and hides
        // contentLayout, and a goods row does the reverse.
        if (goods.getIsShopitem() == 1) {
            tHolder.layoutShop.setVisibility(View.VISIBLE);
            tHolder.contentLayout.setVisibility(View.GONE);
            tHolder.shopName.setText(String.valueOf(goods.getGoods_name()));
            //进入店铺
            tHolder.layoutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putInt("PERSON_ID", goods.getSuppliers_id());
                    data.putInt("USER_TYPE", goods.getSuppliers_user_type());
                    data.putString("tag", "show_shop");
                    Intent intent=new Intent(context,LookOthersInfoActivity.class);
                    intent.putExtras(data);
                    context.startActivity(intent);
                }
            });
        } else {
            tHolder.layoutShop.setVisibility(View.GONE);
            tHolder.contentLayout.setVisibility(View.VISIBLE);
            tHolder.descTv.setText(goods.getGoods_attr() + "");
            tHolder.nameTv.setText(goods.getGoods_name() + "");
            ImageLoader.loadImageWithFade(context, goods.getGoods_cover(), tHolder.ivContent);

            // 处理数量等
            tHolder.countTv.setText(goods.getGoods_number() + "");
            // For a shop_price of 12.5 this shows ¥12.50元.
            tHolder.priceTv.setText("¥" + String.format("%.2f", goods.getShop_price()) + "元");

            //跳转到商品详情
            tHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putInt("GOODS_ID", goods.getGoods_id());
                    data.putInt("RECOMMENT_WAYS", 3);
                    RxActivityTool.skipActivity(context, GoodsDetailActivity.class, data);
                }
            });
        }
        //处理是否选中
        tHolder.ivSelect.setImageResource(goods.isSelect() ? R.mipmap.ic_checked : R.drawable.unchecked_black);
        tHolder.ivSelectShop.setImageResource(goods.isSelect() ? R.mipmap.ic_checked : R.drawable.unchecked_black);

        //选中
        tHolder.clickSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so the loop below already sees the new state of this
                // item.
                goods.setSelect(!goods.isSelect());

                // 更新购物车总价格，并计算同一商家的商品选中状态是否一致
                if (fragment != null) {
                    boolean hasNoEqualParent = false;
                    float total = 0.0f;
                    // Only goods rows are scanned. Any row of the same shop whose state differs
                    // from the tapped item marks the shop as mixed, and every selected goods row
                    // adds price times quantity to the total.
                    for (ShopCartEntity.DataBean.GoodsBean bean : data) {
                        if (bean.getIsShopitem() != 0) {
                            continue;
                        }
                        if(bean.getParentBean().getGoods_id() == goods.getParentBean().getGoods_id() && bean.isSelect() !=goods.isSelect()){
                            hasNoEqualParent = true;
                        }
                        if (bean.isSelect()) {
                            // For example, 10.0 × 2 selected plus 5.5 × 1 selected gives a total
                            // of 25.5.
                            total += bean.getShop_price() * bean.getGoods_number();
                        }
                    }
                    // The shop becomes selected only if this item is selected and no sibling
                    // differs. Selecting the last unchecked item of a shop therefore checks the
                    // shop too.
                    goods.getParentBean().setSelect(goods.isSelect() && !hasNoEqualParent);
                    fragment.updateTotalPrice(total);
                }
                notifyDataSetChanged();
            }
        });

        //商铺
        tHolder.clickSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapped on a shop row: every goods row whose parent has this shop's goods_id gets
                // the opposite of the shop's current state, and the total is summed in the same
                // pass.
                float total = 0.0f;
                for (ShopCartEntity.DataBean.GoodsBean bean : data) {
                    if (bean.getIsShopitem() != 0) {
                        continue;
                    }
                    if (bean.getParentBean().getGoods_id() == goods.getGoods_id()) {
                        bean.setSelect(!goods.isSelect());
                    }
                    if (bean.isSelect()) {
                        total += bean.getShop_price() * bean.getGoods_number();
                    }
                }
                // The shop row is flipped only after the loop, because the loop reads its old
                // state to decide the children's new one; flipping first would leave children and
                // shop out of step.
                goods.setSelect(!goods.isSelect());
                notifyDataSetChanged();
                fragment.updateTotalPrice(total);
            }
        });

        //删除某商品
        tHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fragment!=null){
                    // The fragment takes a list plus the id as a string, and the local rows are
                    // only changed inside the callback the fragment invokes.
                    List<ShopCartEntity.DataBean.GoodsBean> list=new ArrayList<>();
                    list.add(goods);
                    fragment.deleteGoods(list, new ShopCarFragment.DeleteCallback() {
                        @Override
                        public void callback() {
                            final ShopCartEntity.DataBean.GoodsBean bean = goods;
                            //处理商店
                            bean.getParentBean().getChildList().remove(bean);
                            if(bean.getParentBean().getChildList().isEmpty()){
                                data.remove(bean.getParentBean());
                            }
                            //处理商品
                            data.remove(bean);
                            if(fragment!=null){
                                fragment.updateTotalPriceText();
                            }
                            notifyDataSetChanged();
                        }
                    },goods.getGoods_id()+"");
                }
            }
        });

        //加
        tHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 要加就1个1个加
                int i = goods.getGoods_number() + 1;
                if (i > goods.getStore_count()) {
                    showToast("库存不足，无法添加");
                    return;
                }
                changeGoodsNumber(position, i);
            }
        });

        //减
        tHolder.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = goods.getGoods_number();
                // 1 is the lowest quantity reachable here; removing an item goes through the
                // delete icon instead.
                if (i == 1) {
                    showToast("不能再减少了");
                    return;
                }
                changeGoodsNumber(position, i - 1);
            }
        });
    }

    /**
     * Sends the new quantity for the item at position and applies it locally only after the server
     * confirms, so a successful tap never shows a count ahead of the server.
     */
    private void changeGoodsNumber(final int position, final int quantity) {
        // A call made while one request is pending returns at once, dropping that tap.
        if (requesting) return;
        requesting = true;
        final ShopCartEntity.DataBean.GoodsBean bean = data.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", RxSPTool.getString(context, "token"));
        params.put("goods_id", String.valueOf(bean.getGoods_id()));
        params.put("goods_number", String.valueOf(quantity));
        sendCartRequest(params, "cart_modify_goods_num");
        ApiClient.getInstance().post("cart_modify_goods_num", params, new ApiClient.ResultCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                // Cleared before inspecting the response so a null or rejected response still lets
                // later taps through.
                requesting = false;
                if (response != null) {
                    //强制退出
                    if (response.getInternalMessage().contains("token失效")) {
                        CommonUtils.logout();
                        return;
                    }
                    // Only code 8 is treated as success; any other code leaves the bean and the
                    // list as they were.
                    if (response.getCode() == 8) {
                        bean.setGoods_number(quantity);
                        notifyDataSetChanged();
                        // 更新总价
                        if (fragment != null) {
                            fragment.updateTotalPriceText();
                        }
                    }
                }
            }

            @Override
            public void onError(okhttp3.Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                // Also cleared on failure so the buttons do not stay blocked after a network
                // error.
                requesting = false;
                showToast("网络错误(" + errorCode + ")");
            }
        });
    }

    private void sendCartRequest(HashMap<String, String> params, String method) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses this adapter's own inflater with attachToRoot false so RecyclerView can attach the
        // row itself.
        return new ViewHolder(inflater2.inflate(R.layout.item_shop_car_main, parent, false));
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select_shop)
        ImageView ivSelectShop;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.layout_shop)
        LinearLayout layoutShop;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.delete_icon)
        ImageView deleteIcon;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.minus_view)
        TextView minusView;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.add_view)
        TextView addView;
        @BindView(R.id.edit_count_layout)
        LinearLayout editCountLayout;
        @BindView(R.id.item_root_view)
        LinearLayout itemRootView;
        @BindView(R.id.content_layout)
        View contentLayout;
        @BindView(R.id.select_click_layout)
        View clickSelect;
        @BindView(R.id.select_click_shop_layout)
        View clickSelectShop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
