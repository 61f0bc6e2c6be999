/*
 * Bottom-sheet dialog that collects a star rating and a text comment for one order item and posts
 * them as the store_made_goods_content request. setSuccessListener builds the dialog and finds its
 * views, so it has to run before show() or release(). show() then stores the item ids, resets the
 * inputs and wires the commit button, which hands the comment and the doubled rating to
 * submitEvaluation. The optional PaymentDialog serves only as a loading indicator around the
 * request. The kept disposable lets release() pass a pending request to ApiRequest.dispose.
 */
package com.quavimex.minejshop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.zhouyou.http.model.HttpParams;

public class EvaluationDialog {

    private Context context;

    private Dialog dialog;
    private FlexibleRatingBar ratingBar;
    private EditText contentEdit;
    private TextView titleText;
    private View commitButton;

    /**
     * Set by each show() call and read when the commit button submits.
     */
    private int goodsId;
    private int supplyId;
    private int recId;
    private String token;
    private int collectorType;

    private SuccessListener successListener;

    /**
     * Last request handle, passed back into the next enqueue and to dispose in release().
     */
    private io.reactivex.disposables.Disposable call;
    /**
     * Optional; when null the loading display is skipped.
     */
    private PaymentDialog callback;

    public EvaluationDialog(Context context, PaymentDialog callback, String token) {
        this.context = context;
        this.token = token;
        this.callback = callback;
    }

    /**
     * score arrives already doubled from the commit click, so a 3.5-star rating is sent as star
     * "7.0", since String.valueOf formats a float.
     */
    private void submitEvaluation(String content, float score) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("star", String.valueOf(score));
        params.put("comment_desc", content);
        params.put("supply_id", String.valueOf(supplyId));
        params.put("goods_id", String.valueOf(goodsId));
        params.put("rec_id", String.valueOf(recId));
        // Only whether collectorType equals 4 matters: 4 sends "2", any other value sends "1".
        params.put("is_collector", String.valueOf(collectorType==4?2:1));

        // Both callback paths below dismiss this loading view again.
        if (callback != null) callback.showLoading("正在提交");
        call = ApiRequest.enqueueWithParams(call, new JsonCallback<BaseEntity>("store_made_goods_content") {
            // Receives an error code and message; besides the base handling it closes the loading
            // view and the rating dialog, so the user has to reopen the dialog to try again.
            @Override
            public void logMessage(int errCode, String message) {
                super.logMessage(errCode, message);
                if (callback != null) {
                    callback.dismiss();
                }
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                if (callback != null) {
                    callback.dismiss();
                }
                if (successListener != null) {
                    successListener.onSuccess();
                }
                // Posted sticky, so a subscriber that registers later still receives the order
                // refresh.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OrderRefreshBuyerEvent(4, 6));
                // The server's client message is shown as a toast on success as well.
                ScreenUtils.showErrorToast(entity.getClientMessage());
                dialog.dismiss();
            }
        }, params);

    }

    /**
     * Besides storing the listener, this inflates dialog_eval into a bottom dialog and looks up
     * its views. context must be an Activity or the cast throws ClassCastException. Calling it
     * again builds a fresh dialog.
     */
    public EvaluationDialog setSuccessListener(SuccessListener successListener) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_eval, null);
        dialog = ScreenUtils.createBottomDialog((Activity) context, inflate);

        contentEdit = (EditText) dialog.findViewById(R.id.edit_content);
        contentEdit.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(100)});

        ratingBar = (FlexibleRatingBar) inflate.findViewById(R.id.raiting_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps one star as the lowest rating that can be submitted; setRating calls this
                // listener again with 1, which passes the check.
                if (rating < 1) {
                    ratingBar.setRating(1);
                }
            }
        });

        titleText = (TextView) dialog.findViewById(R.id.dialog_title_text);
        dialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commitButton = dialog.findViewById(R.id.commit_btn);

        this.successListener = successListener;
        return this;
    }

    /**
     * Requires setSuccessListener to have run, since dialog is dereferenced; afterwards dialog is
     * null, so this instance is not shown again.
     */
    public void release() {
        dialog.dismiss();
        dialog = null;
        context = null;
        ApiRequest.dispose(call);
    }

    public void show(String title, int goodsId, int supplyId, int recId, int collectorType) {
        titleText.setText(title);
        this.goodsId = goodsId;
        this.supplyId = supplyId;
        this.recId = recId;
        this.collectorType = collectorType;

        // Each show starts at 4 stars and an empty comment, so input from a previous item does not
        // carry over.
        ratingBar.setRating(4);
        contentEdit.setText("");

        // Replaced on every show so the click always uses the latest ids.
        commitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Truncating after doubling: 4 stars gives 8, 3.5 gives 7.
                int score = (int) (ratingBar.getRating() * 2);
                String content = contentEdit.getText().toString().trim();
                // An empty comment shows the message and stops, so a rating alone is never
                // submitted.
                if (CommonUtils.isEmptyWithMessage(content, "内容不能为空")) {
                    return;
                }
                submitEvaluation(content, score);
            }
        });
        dialog.show();
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
