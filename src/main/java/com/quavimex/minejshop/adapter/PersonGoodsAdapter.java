/*
 * Binds a person's goods into a grid of cards. Each bind pre-sizes the cover from a "width-height"
 * string, loads it, and fills in the name, a spec line and the praise icon; tapping a card opens
 * goods detail. A praise tap checks login, hands the previous request to RequestCanceller.a, and
 * calls ApiRequest.praiseGoods. Its GoodsPraiseCallback then marks the bean praised, sets the
 * count to the clicked value plus one and redraws the row. The request handle and token are shared
 * by all rows.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.PersonShopEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.widget.ScaleImageView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import java.util.List;

public class PersonGoodsAdapter extends SimpleRecyclerAdapter<PersonShopEntity.DataBean>{
    /**
     * Holds the latest praise request handle. It is replaced by each praiseGoods call.
     */
    io.reactivex.disposables.Disposable disposable;
    /**
     * Read once, at construction.
     */
    String token;

    public PersonGoodsAdapter(Context context, int layoutId, List<PersonShopEntity.DataBean> datas) {
        super(context, layoutId, datas);
        token = RxSPTool.getString(context,"token");
    }

    /**
     * Passes the stored handle to RequestCanceller.a, the same step the click listener runs before
     * each new request.
     */
    public void dispose(){
        net.http.client.RequestCanceller.a(disposable);
    }

    @Override
    public void bindItem(ItemViewHolder holder, PersonShopEntity.DataBean bean) {
        ScaleImageView ivGoodsCover = (ScaleImageView) holder.getView(R.id.ivGoodsCover);
        TextView tvGoodsName = (TextView) holder.getView(R.id.tvGoodsName);
        TextView tvContent = (TextView) holder.getView(R.id.tvContent);
        ImageView ivWorksFablous = (ImageView) holder.getView(R.id.ivWorksFablous);
        TextView onlyShowText = (TextView) holder.getView(R.id.only_show_text);
        // A value of -1 marks a size that could not be parsed.
        int width = -1,height = -1;
        String cosize = bean.getCosize();
        // "800-600" yields width 800 and height 600. Something like "800-" splits to one part, so
        // both stay -1. Non-numeric parts make Integer.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(cosize) && cosize.contains("-")){
            String[] parts = cosize.split("-");
            if(parts.length > 1 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])){
                width = Integer.valueOf(parts[0]);
                height = Integer.valueOf(parts[1]);
            }
        }

        // The size reaches the cover view only when both numbers were parsed.
        if(width != -1 && height != -1){
            ivGoodsCover.setInitSize(width,height);
        }

        String coverUrl = bean.getGoods_cover();
        ImageLoader.loadImageWithFade(context,coverUrl,ivGoodsCover);

        tvGoodsName.setText(bean.getGoods_name());

        String caName = bean.getCat_name_path();
        // The category "衍生品" shows its name alone. Any other category shows, for example, "60x80cm
        // /2019 / " followed by the category path.
        tvContent.setText(TextUtils.equals(caName,"衍生品") ? caName : bean.getSpec_width() + "x" + bean.getSpec_length() + "cm /" + bean.getVintage()+ " / " + bean.getCat_name_path());

        // An is_praise of 1 shows the red icon, and every other value shows the gray icon.
        ivWorksFablous.setImageResource(bean.getIs_praise() == 1?R.mipmap.ic_like_red:R.mipmap.ic_like_gray);
        // The goods id in the tag is read by both click handlers, and the (int) cast expects an
        // Integer there.
        ivWorksFablous.setTag(bean.getGoods_id());
        ivWorksFablous.setOnClickListener(new GoodsPraiseClickListener(this,bean,holder));

        holder.getConvertView().setTag(bean.getGoods_id());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsId = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID",goodsId);
                RxActivityTool.skipActivity(context,GoodsDetailActivity.class,bundle);
            }
        });
    }

    static class GoodsPraiseClickListener implements View.OnClickListener{

        final PersonGoodsAdapter adapter;
        final PersonShopEntity.DataBean bean;
        final ItemViewHolder holder;

        GoodsPraiseClickListener(PersonGoodsAdapter mAdapter, PersonShopEntity.DataBean tag, ItemViewHolder holder) {
            adapter = mAdapter;
            bean = tag;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // When the user is not logged in, IntentUtils redirects and the tap ends here.
            if(IntentUtils.checkLoginOrRedirect(adapter.context,201))return;
            int goodsId = (int) v.getTag();
            // The count is captured at click time, and the callback stores this snapshot plus one
            // rather than the bean's value when the response arrives.
            int count = bean.getPraise_count();
            if(bean.getIs_praise() != 1){
                net.http.client.RequestCanceller.a(adapter.disposable);
                adapter.disposable = ApiRequest.praiseGoods(adapter.disposable,adapter.token,goodsId,count,new GoodsPraiseCallback(this,count));
            }
        }
    }

    static class GoodsPraiseCallback implements OnToggleListener{

        final GoodsPraiseClickListener clickListener;
        final int praiseCount;

        GoodsPraiseCallback(GoodsPraiseClickListener listener, int praiseCount) {
            clickListener = listener;
            this.praiseCount = praiseCount;
        }

        @Override
        public void onToggle(String content, boolean on) {
            if(on){
                clickListener.bean.setIs_praise(1);
                clickListener.bean.setPraise_count(this.praiseCount+1);
                // The current adapter position is used, so the redraw picks up the new icon and
                // count from the bean.
                clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
            }
        }
    }
}
