/*
 * Binds note cards for a two-column grid. Each bind sizes the cover area from the screen width,
 * loads one picture, and fills in the author avatar, nickname, title and praise state; tapping the
 * card opens the note detail screen. A praise tap goes to NotePraiseClickListener, which calls
 * ApiRequest.praiseNote with a NotePraiseCallback. On success the callback marks the bean praised,
 * adds one to its count and asks the adapter to redraw that row. All rows share the adapter's
 * disposable and token fields.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.RxSPTool;

import java.util.List;

public class NoteListAdapter extends SimpleRecyclerAdapter<NoteDisplayEntity.DataBean>{
    /**
     * Holds the latest praise request handle. It is passed into the next praiseNote call and
     * replaced by that call's return value.
     */
    io.reactivex.disposables.Disposable disposable;
    /**
     * Read from shared preferences once, at construction, and used for every praise request this
     * adapter sends.
     */
    String token;
    private int screenWidth;

    public NoteListAdapter(Context context, int layoutId, List<NoteDisplayEntity.DataBean> datas) {
        super(context,layoutId,datas);
        // The real screen width in pixels, cached here and used to size every card.
        screenWidth = ScreenUtils.getRealScreenSize(context).x;
        token = RxSPTool.getString(context,"token");
    }

    @Override
    public void bindItem(ItemViewHolder holder, NoteDisplayEntity.DataBean dataBean) {
        LinearLayout imageRoot = (LinearLayout) holder.getView(R.id.items_mine_note_llImageRoot);

        ImageView singleImageView = (ImageView) holder.getView(R.id.items_mine_note_iv01);
        ImageView ivLeft = (ImageView) holder.getView(R.id.items_mine_note_iv02);
        ImageView ivRight = (ImageView) holder.getView(R.id.items_mine_note_iv03);
        // Every bind uses only the single image view and hides the two side image views.
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        singleImageView.setVisibility(View.VISIBLE);

        // Each card takes half of the screen width left after 30dp, and its height is that width
        // divided by 1.618. For example, with a 1080px screen and 30dp = 90px: (1080-90)/2 = 495
        // wide, and 495/1.618 = 305.9, which the int cast truncates to 305.
        int rootWidth = (screenWidth - RxImageTool.dp2px(30)) / 2;
        int height = (int) (rootWidth / 1.618);
        // The existing layout params objects are changed in place, both for the root and for the
        // image below.
        ViewGroup.LayoutParams lp = imageRoot.getLayoutParams();
        lp.width = rootWidth;
        lp.height = height;

        ViewGroup.LayoutParams vp = singleImageView.getLayoutParams();
        vp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vp.height = height;

        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);

        ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
        TextView tvPraiseCount = (TextView) holder.getView(R.id.tvPraiseCount);
        TextView tvNickname = (TextView) holder.getView(R.id.tvNickname);
        ImageView ivFabulous = (ImageView) holder.getView(R.id.ivFablous);

        //加载图片
        if(dataBean.getType() == 0){
            // Type 0 notes take their picture from the comma-separated images string. Every other
            // type uses notes_cover.
            String images = dataBean.getImages();
            String[] imgArray= null;//只取第一张
            if(!TextUtils.isEmpty(images)){
                // "a.jpg,b.jpg" splits into two URLs and a single URL becomes a one-element array.
                // In both cases only element 0, here a.jpg, is loaded.
                if(images.contains(",")){
                    imgArray = images.split(",");
                }else {
                    imgArray = new String[]{images};
                }
            }

            // When images is null or empty, imgArray stays null and no image is requested.
            if(imgArray != null){
                ImageLoader.loadImageWithFade(context,imgArray[0],singleImageView);
            }
        }else {
            String notesCover = dataBean.getNotes_cover();
            if(!TextUtils.isEmpty(notesCover)){
                ImageLoader.loadImageWithFade(context,notesCover,singleImageView);
            }
        }

        //加载头像
        String cPortrait = dataBean.getCportrait();
        // An empty avatar URL falls back to the bundled default head image.
        if(TextUtils.isEmpty(cPortrait)){
            ivHead.setImageResource(R.mipmap.ic_default_head);
        }else {
            ImageLoader.loadHead(context,cPortrait,ivHead);
        }
        tvNickname.setText(dataBean.getCnicakname());

        tvTitle.setText(dataBean.getNote_title());

        ivFabulous.setVisibility(View.VISIBLE);
        tvPraiseCount.setVisibility(View.VISIBLE);
        // An is_praise of 0 shows the plain icon, and any other value shows the completed icon.
        ivFabulous.setImageResource(dataBean.getIs_praise() == 0 ? R.mipmap.ic_fabulous:R.mipmap.ic_fabulous_completed);
        tvPraiseCount.setText(String.valueOf(dataBean.getPraise_count()));
        // The bean goes into the view tag because the praise click reads the note id and current
        // count from v.getTag().
        ivFabulous.setTag(dataBean);
        ivFabulous.setTag(R.id.tvPraiseCount,tvPraiseCount);
        ivFabulous.setOnClickListener(new NotePraiseClickListener(this,dataBean,holder));

        // The card click reads its bean back from the tag, so a recycled row opens the note it
        // currently shows.
        holder.getConvertView().setTag(dataBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteDisplayEntity.DataBean data = (NoteDisplayEntity.DataBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("NOTE_ID",data.getNote_id());
                bundle.putInt("NOTE_TYPE",data.getType());
                bundle.putSerializable("data", data);
                RxActivityTool.skipActivity(context,NoteDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Declared static, so it holds no implicit adapter reference and reaches the disposable and
     * token through the adapter field.
     */
    static class NotePraiseClickListener implements View.OnClickListener{

        final NoteListAdapter adapter;
        final NoteDisplayEntity.DataBean bean;
        final ItemViewHolder holder;

        NotePraiseClickListener(NoteListAdapter mAdapter, NoteDisplayEntity.DataBean tag, ItemViewHolder holder) {
            adapter = mAdapter;
            bean = tag;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            NoteDisplayEntity.DataBean data = (NoteDisplayEntity.DataBean) v.getTag();
            // Acts only when the captured bean is not yet praised, so tapping an already praised
            // note does nothing. The tag bean and the captured bean are the same object set in
            // bindItem.
            if(bean.getIs_praise() != 1){
                adapter.disposable = ApiRequest.praiseNote(adapter.disposable
                        ,data.getNote_id()
                        ,adapter.token
                        ,data.getPraise_count()
                        ,new NotePraiseCallback(this));
            }
        }
    }

    /**
     * Updates the local bean from the request's result instead of reloading the list.
     */
    static class NotePraiseCallback implements OnToggleListener{

        final NotePraiseClickListener clickListener;

        NotePraiseCallback(NotePraiseClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onToggle(String content, boolean on) {
            // When on is false, nothing changes.
            if(on){
                clickListener.bean.setIs_praise(1);
                clickListener.bean.setPraise_count(clickListener.bean.getPraise_count() + 1);
                // The position is looked up when the callback runs, not when the row was bound.
                // The rebind then redraws the icon and count from the updated bean.
                clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
            }
        }
    }
}
