/*
 * Renders notice rows in which btn_group and status decide whether a labelled action line and
 * agree/refuse buttons appear. For groups 1 and 2, an agree (1) or refuse (2) tap goes to the
 * contract or painting listener set by the host. For group 3, the adapter sends the choice to the
 * server itself through requestInvitation. On success it writes the new status into the row's item
 * and rebinds that row. One loadingDialog and one disposable field serve every request the adapter
 * makes.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.RecommenderIntroduceActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.MineNoticeEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class NoticeFollowAdapter extends VLayoutBaseAdapter<MineNoticeEntity.DataBean> {
    /**
     * Both listeners are optional, and a null listener makes the matching agree or refuse tap do
     * nothing.
     */
    private OnContractApplyListener contractApplyListener;
    private OnPaintingApplyListener paintingApplyListener;
    /**
     * Holds the last subscription returned by ApiRequest.enqueueWithParams, and the previous one
     * is passed back in on each request.
     */
    private Disposable disposable;
    private PaymentDialog loadingDialog;
    private Unbinder unbinder;

    public NoticeFollowAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        // Created once here and reused for every invitation request this adapter sends.
        loadingDialog = new PaymentDialog(context);
    }

    public void setPaintingApplyListener(OnPaintingApplyListener paintingApplyListener) {
        this.paintingApplyListener = paintingApplyListener;
    }

    public void setContractApplyListener(OnContractApplyListener contractApplyListener) {
        this.contractApplyListener = contractApplyListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoticeFollowViewHolder viewHolder = (NoticeFollowViewHolder) holder;
        // The top divider shows only on the first row, and the bottom divider on every row except
        // the last. A single-row list therefore shows only the top one.
        viewHolder.vDivideTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.vDivideBottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        final MineNoticeEntity.DataBean noticeInfo = data.get(position);
        String wordContent = noticeInfo.getWord_content();
        viewHolder.mTvNoticeContent.setText(wordContent);

        // These values are captured per bind, so the listeners below act on the values this row
        // had when it was bound, not on later changes to the item.
        final int btnGroup = noticeInfo.getBtn_group();
        final int promulgator = noticeInfo.getPromulgator();
        final int userType = noticeInfo.getUser_type();

        // The listener is set on every row but acts only when btn_group is 3. It then opens the
        // promulgator's profile, passing the user type along.
        viewHolder.mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnGroup == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PERSON_ID", promulgator);
                    bundle.putInt("USER_TYPE", userType);
                    IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
                }
            }
        });

        // Groups 1 to 3 build one styled line: a blue label for the group, then a red suffix when
        // status is 1 or 2. Any other group hides both the line and the button row.
        if (btnGroup > 0 && btnGroup <= 3) {
            viewHolder.mTvLookSign.setVisibility(View.VISIBLE);
            RxTextTool.Builder builder = RxTextTool.getBuilder("");
            if (btnGroup == 1) {//签约申请
                String applyContract = "签约申请";
                builder.append(applyContract).setForegroundColor(context.getResources().getColor(R.color.Blue));
            } else if (btnGroup == 2) {//认画申请
                String applyPainting = "认画申请";
                builder.append(applyPainting).setForegroundColor(context.getResources().getColor(R.color.Blue));
            } else if (btnGroup == 3) {//推荐师详情
                // LinkMovementMethod is what lets the ClickableSpan below receive taps. The
                // branches for groups 1 and 2 do not set it.
                viewHolder.mTvLookSign.setMovementMethod(LinkMovementMethod.getInstance());
                String lookDetail = "查看推荐师详情";
                builder.append(lookDetail)
                        .setForegroundColor(context.getResources().getColor(R.color.Blue))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("GOODS_ID", 495);
                                bundle.putInt("TYPE", 1);
                                IntentUtils.startActivity(context, RecommenderIntroduceActivity.class);
                            }

                            // 改变文本样式
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Calls super first, then overrides the link color, removes the
                                // underline and clears any shadow.
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#4674e7"));   // 颜色
                                ds.setUnderlineText(false);     // 下划线
                                ds.clearShadowLayer();
                            }

                        });
            }
            // Status 1 appends one suffix and status 2 the other. Status 0 appends nothing and
            // shows the buttons instead.
            int applyStatus = noticeInfo.getStatus();
            if (applyStatus == 1) {
                String hasAgree = "(已同意)";
                builder.append(hasAgree).setForegroundColor(context.getResources().getColor(R.color.red));
            } else if (applyStatus == 2) {
                String hasRefuce = "(已驳回)";
                builder.append(hasRefuce).setForegroundColor(context.getResources().getColor(R.color.red));
            }
            builder.into(viewHolder.mTvLookSign);
            // The agree/refuse row is visible only while status is 0.
            viewHolder.mLlApplyRoot.setVisibility(noticeInfo.getStatus() == 0 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.mTvLookSign.setVisibility(View.GONE);
            viewHolder.mLlApplyRoot.setVisibility(View.GONE);
        }

        // Button listeners are attached only when the row shows the buttons. For example, group 3
        // with status 0 wires both buttons to requestInvitation, with type 1 or 2 and this row's
        // message_id.
        if (viewHolder.mLlApplyRoot.getVisibility() == View.VISIBLE) {
            final int message_id = noticeInfo.getMessage_id();
            viewHolder.mTvAgreeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnGroup == 1) {
                        if (contractApplyListener != null) {
                            // Action type 1 comes from the agree button and 2 from refuse. The
                            // listener gets only the position and the type, so it must look up the
                            // item itself.
                            contractApplyListener.onContractApply(position, 1);
                        }
                    } else if (btnGroup == 2) {
                        if (paintingApplyListener != null) {
                            paintingApplyListener.onPaintingApply(position, 1);
                        }
                    }else if (btnGroup == 3){
                        requestInvitation(message_id,1,position);
                    }
                }
            });
            viewHolder.mTvRefuceApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnGroup == 1) {
                        if (contractApplyListener != null) {
                            contractApplyListener.onContractApply(position, 2);
                        }
                    } else if (btnGroup == 2) {
                        if (paintingApplyListener != null) {
                            paintingApplyListener.onPaintingApply(position, 2);
                        }
                    }else if (btnGroup == 3){
                        requestInvitation(message_id,2,position);
                    }
                }
            });
        }

        // The date is set last and outside every group branch, so each row shows it.
        String dateTime = DateFormatter.formatDateTime(noticeInfo.getCreatetime());
        viewHolder.mTvDate.setText(dateTime);
    }

    /**
     * Posts invite_id, type and the adapter's token, and shows the loading dialog until a callback
     * dismisses it. Only a response with code 8 updates the row: its status becomes the sent type.
     * For example, refusing sets status 2, so the rebind hides the buttons and adds the second
     * suffix. A type other than 2 also stores IS_RECOMMEND_PERSON as true in shared preferences.
     */
    private void requestInvitation(int invitId,int type,final int position){
        final int agreeStatus = type;
        HttpParams httpParams = new HttpParams();
        httpParams.put("invite_id",String.valueOf(invitId));
        httpParams.put("type",String.valueOf(agreeStatus));
        httpParams.put("token",token);
        loadingDialog.showLoading("加载中");
        disposable = ApiRequest.enqueueWithParams(disposable,
                new JsonCallback<BaseEntity>("user_invitation ") {
                    @Override
                    public void logMessage(int errCode, String message) {
                        super.logMessage(errCode, message);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        loadingDialog.dismiss();
                        // The server's message is shown for any code, before the code 8 check.
                        showToast(baseEntity.getClientMessage());
                        if (baseEntity.getCode() == 8) {
                            if (agreeStatus != 2){
                                RxSPTool.putBoolean(context,"IS_RECOMMEND_PERSON",true);
                            }
                            // The position was captured when the row was bound. If the list
                            // changed while the request ran, this updates whichever item now sits
                            // at that index.
                            MineNoticeEntity.DataBean dataBean = data.get(position);
                            dataBean.setStatus(agreeStatus);
                            notifyItemChanged(position);
                        }
                    }
                }, httpParams);
    }

    /**
     * Callbacks for groups 1 and 2, where actionType is 1 for the agree button and 2 for refuse.
     */
    public interface OnContractApplyListener {
        void onContractApply(int position, int actionType);
    }

    public interface OnPaintingApplyListener {
        void onPaintingApply(int position, int actionType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeFollowViewHolder(inflater.inflate(R.layout.items_notice_follow_list, parent, false));
    }

    class NoticeFollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNoticeContent)
        TextView mTvNoticeContent;
        @BindView(R.id.tvLookSign)
        TextView mTvLookSign;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.llApplyRoot)
        LinearLayout mLlApplyRoot;
        @BindView(R.id.tvAgreeApply)
        TextView mTvAgreeApply;
        @BindView(R.id.tvRefuceApply)
        TextView mTvRefuceApply;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.view_divide_top)
        View vDivideTop;

        public NoticeFollowViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }
}
