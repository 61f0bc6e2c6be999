package com.quavimex.minejshop.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.minejshop.R;

/**
 * The two dialogs most screens show, one at a time: a loading dialog with a message, and the
 * payment-type chooser inflated from the layout given to the constructor.
 */
public class PaymentDialog {
    private final Context context;
    private int layoutId;
    private Dialog dialog;
    private PaymentListener listener;

    public interface PaymentListener {
        /**
         * position is the chosen child of the layout's payment_options group, from 0.
         */
        void onPaymentSelected(int position);

        /**
         * The cancel button or the back key.
         */
        void cancel();
    }

    public PaymentDialog(Context context) {
        this.context = context;
    }

    public PaymentDialog(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    /**
     * Shows the loading dialog with message, or changes the message of the one shown.
     */
    public Dialog showLoading(String message) {
        // A shown chooser is dismissed without its cancel. Its listener is dropped, so
        // notifyDismiss will not report it afterwards.
        if (!(dialog instanceof ProgressDialog)) {
            dismiss();
            listener = null;
            dialog = new ProgressDialog(context);
        }
        ((ProgressDialog) dialog).setMessage(message);
        dialog.show();
        return dialog;
    }

    public void showPayment(final PaymentListener listener) {
        dismiss();
        this.listener = listener;
        View view = View.inflate(context, layoutId, null);
        // The cast needs an Activity context. The one-argument constructor leaves layoutId 0, so
        // the chooser needs the two-argument one.
        dialog = ScreenUtils.createBottomDialog((Activity) context, view);
        ViewGroup options = view.findViewById(R.id.payment_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            final int position = i;
            // A choice does not close the dialog; the listener or the caller dismisses it.
            options.getChildAt(i).setOnClickListener(v -> listener.onPaymentSelected(position));
        }
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> listener.cancel());
        // The back key, like the cancel button, reaches listener.cancel.
        dialog.setOnCancelListener(d -> listener.cancel());
        dialog.show();
    }

    /**
     * Tells the listener of a payment chooser still shown that it goes away, as the back key
     * would; a loading dialog has no listener. Call it before dismiss.
     */
    public void notifyDismiss() {
        // The listener stays set after the chooser closes, so the isShowing check keeps cancel
        // from being reported then.
        if (listener != null && dialog != null && dialog.isShowing()) {
            listener.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The dialog and listener are kept after dismissing; showLoading reuses a
            // ProgressDialog.
            dialog.dismiss();
        }
    }
}
