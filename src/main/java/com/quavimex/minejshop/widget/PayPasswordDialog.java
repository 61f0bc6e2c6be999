/*
 * Bottom-anchored payment-password sheet in which a custom keypad feeds characters into a password
 * field, and the caller supplies the field's completion listener. The content view is inflated
 * once and reused on later shows, so the field, the keypad wiring and the forget and close buttons
 * persist while the Dialog around them is new each time. Callers open it with showWithListener,
 * which installs the listener whether or not the view exists yet. dismiss() empties the field.
 */
package com.quavimex.minejshop.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ForgetPayPasswordActivity;
import com.quavimex.minejshop.util.IntentUtils;

public class PayPasswordDialog extends DialogFragment {

    private View rootView;
    private PwdEditText passwordInput;
    private PwdEditText.OnInputCompleteListener inputListener;
    private DismissListener dismissListener;

    /**
     * show() only schedules the fragment transaction, so on first use passwordInput is still null
     * here; storing listener lets onCreateView attach it once the view is built.
     */
    public void showWithListener(FragmentManager manager, String tag, PwdEditText.OnInputCompleteListener listener) {
        show(manager, tag);
        if (passwordInput != null) {
            passwordInput.setText("");
            passwordInput.setOnTextInputListener(listener);
        }
        inputListener = listener;
    }

    /**
     * The listener fires only from the close icon, not from dismiss() calls made elsewhere.
     */
    public void setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    @Override
    public void dismiss() {
        if (passwordInput != null) {
            passwordInput.setText("");
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press cannot close the dialog; together with the outside-touch setting below, it
        // closes only through the close icon or a dismiss() call.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each show builds a new Dialog, so its window settings are applied every time.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // The reused view is still attached to the previous dialog's container. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.layout_pay_dialog, container, false
            );
            rootView.findViewById(R.id.forget_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards a click that arrives after the fragment has been detached, when
                    // getActivity() returns null.
                    if (getActivity() != null) {
                        IntentUtils.startActivity(getActivity(), ForgetPayPasswordActivity.class);
                    }
                }
            });

            ImageView closeDialog = (ImageView) rootView.findViewById(R.id.iv_exit);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (dismissListener != null){
                        dismissListener.onDismiss();
                    }
                }
            });
            passwordInput = (PwdEditText) rootView.findViewById(R.id.et_input);
            // Covers the first show, where showWithListener ran before this view existed.
            if (inputListener != null) {
                passwordInput.setOnTextInputListener(inputListener);
            }
            PwdKeyboardView mKeyboard = (PwdKeyboardView) rootView.findViewById(R.id.key_board);
            mKeyboard.setOnKeyListener(new PwdKeyboardView.OnKeyboardListener() {
                @Override
                public void onDelete() {
                    // Removes the last character; on an empty field nothing happens.
                    String temp = passwordInput.getText().toString();
                    if (temp.length() > 0) {
                        passwordInput.setText(temp.substring(0, temp.length() - 1));
                    }
                }

                @Override
                public void onInput(String inputStr) {
                    passwordInput.append(inputStr);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.DialogFragmentAnimation;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface DismissListener {

        void onDismiss();
    }

}
