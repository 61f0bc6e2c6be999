/*
 * Lists recommended users with avatar, nickname and a follow button. Tapping a row opens that
 * user's profile. Tapping the button checks login, rereads the token and calls
 * ApiRequest.followUser. The callback shows the returned message and, on success, restyles the
 * tapped button directly. One request handle is shared across all rows.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.entity.request.RecommentUserEntity;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

//推荐用户
public class RecommendUserAdapter extends RecyclerBaseAdapter<RecommentUserEntity.DataBean>{
    private String token;

    /**
     * Holds the latest follow request handle. It is passed into and replaced by each followUser
     * call.
     */
    private io.reactivex.disposables.Disposable attentionDisposable;

    class RecommendUserHolder extends RecyclerView.ViewHolder{

        ImageView headImage;
        TextView nameText;
        TextView signText;
        Button attentionButton;

        public RecommendUserHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            signText = (TextView) itemView.findViewById(R.id.tvSign);
            attentionButton = (Button) itemView.findViewById(R.id.btnAttention);
            // The signature text is hidden for every row.
            signText.setVisibility(View.GONE);
        }
    }

    public RecommendUserAdapter(Context context) {
        super(context);
        // The token is read here and again before each follow request, so a later login is
        // picked up by follow requests.
        token = RxSPTool.getString(context,"token");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendUserHolder(inflater.inflate(R.layout.items_recommend_second_scroll,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecommendUserHolder recommendHolder = (RecommendUserHolder) holder;

        RecommentUserEntity.DataBean data = items.get(position);

        String portrait = data.getPortrait();
        // An empty portrait URL falls back to the bundled default head image.
        if(TextUtils.isEmpty(portrait)){
            recommendHolder.headImage.setImageResource(R.mipmap.ic_default_head);
        }else {
            ImageLoader.loadHead(context,portrait,recommendHolder.headImage);
        }

        recommendHolder.nameText.setText(data.getNickname());

        // An is_attention of 1 draws the gray "followed" style, and any other value draws the
        // filled "follow" style.
        if(data.getIs_attention() == 1){
            recommendHolder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_fill));
            recommendHolder.attentionButton.setTextColor(context.getResources().getColor(R.color.black_121213));
            recommendHolder.attentionButton.setText("已关注");
        }else {
            recommendHolder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_login_selector));
            recommendHolder.attentionButton.setTextColor(context.getResources().getColor(R.color.white));
            recommendHolder.attentionButton.setText("关注");
        }

        // The bean goes into the tag so a recycled row opens the user it currently shows.
        recommendHolder.itemView.setTag(data);
        recommendHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommentUserEntity.DataBean dataBean = (RecommentUserEntity.DataBean) v.getTag();
                Bundle bundle = new Bundle();
                // The profile screen receives the user's id and user type.
                bundle.putInt("PERSON_ID",dataBean.getClient_user_id());
                bundle.putInt("USER_TYPE",dataBean.getUser_type());
                RxActivityTool.skipActivity(context,LookOthersInfoActivity.class,bundle);
            }
        });

        recommendHolder.attentionButton.setTag(data);
        recommendHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // When the user is not logged in, IntentUtils redirects and nothing is sent.
                if(IntentUtils.checkLoginOrRedirect(context,307))return;
                RecommentUserEntity.DataBean dataBean2 = (RecommentUserEntity.DataBean) view.getTag();
                token = RxSPTool.getString(context,"token");
                attentionDisposable = ApiRequest.followUser(attentionDisposable , token , dataBean2.getClient_user_id() , new OnStringSelectListener() {
                    @Override
                    public void onStringSelected(String content, int selectIndex, boolean success) {
                        // The message returned by the request is shown whether or not the request
                        // succeeded.
                        ScreenUtils.showToast(context,content);
                        // On success a selectIndex of 1 gives the followed label with dark text,
                        // and anything else gives the follow label with white text. Only the
                        // button changes; the bean's is_attention is not updated here, so a later
                        // rebind draws from the bean's stored value.
                        if(success){
                            ((Button) view).setText(selectIndex == 1 ? "已关注":"关  注");
                            ((Button) view).setTextColor(
                                    selectIndex == 1 ?
                                            context.getResources().getColor(R.color.black_121213)
                                            :context.getResources().getColor(R.color.white));
                        }
                    }
                });
            }
        });
    }
}
