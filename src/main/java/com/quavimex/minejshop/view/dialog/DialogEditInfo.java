/*
 * Text-edit dialog with a short and a long input field, one hidden by the mode flags; the
 * confirmed text is written into a caller-supplied TextView. Callers set the mode with
 * setShortTextMode or setLongTextMode, then call setupDialog to inflate and bind the layout, then
 * optionally setContent, then show. setupDialog must come before setContent because the EditTexts
 * are only bound there. Text watchers keep a live count under each field. The confirm handler
 * checks for empty text and for the long-field count before copying the text and dismissing.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogEditInfo extends RxDialog {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    //短文字
    @BindView(R.id.llShortTextRoot)
    LinearLayout mLlShortTextRoot;
    @BindView(R.id.editShortText)
    EditText mEtShortText;
    @BindView(R.id.tvShortText)
    TextView mTvShortText;
    //长文字
    @BindView(R.id.llLongTextRoot)
    LinearLayout mLlLongTextRoot;
    @BindView(R.id.editLongText)
    EditText mEtLongText;
    @BindView(R.id.tvLongText)
    TextView mTvLongText;

    /**
     * Read by setupDialog, onViewCliked and show. If both stay false, setupDialog hides neither
     * root and the confirm handler leaves result null.
     */
    private boolean shortTextMode = false;
    private boolean longTextMode = false;


    /**
     * Upper bound for the long-field counter display and the confirm check. setContent's maxLength
     * parameter does not change it.
     */
    private int maxLength = 180;    //最大字数
    private TextView resultView;    //编辑结果展示控件
    /**
     * Weighted length of the long field, recomputed on every long-field change and read by the
     * confirm handler.
     */
    private int textCount;          //当前字数


    public DialogEditInfo(Context mContext, int themeResId) {
        super(mContext, themeResId);
        // The inherited mContext is what setupDialog's LayoutInflater call reads.
        this.mContext = mContext;
    }


    /**
     * Leading and trailing whitespace is dropped only for the short field; the long field's text
     * is taken as is.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }


    public void setupDialog(String title, String hint, TextView tvContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_info, null);
        // Fills the @BindView fields and wires the click handlers to the inflated view; until this
        // runs the view fields are null.
        ButterKnife.bind(this, view);
        resultView = tvContent;
        mTvTitle.setText(title);

        //判断短文字模式还是长文字模式
        if (shortTextMode) {
            // The mode flags must be set before this call; changing them later does not restore
            // the hidden root.
            mLlLongTextRoot.setVisibility(View.GONE);
            mEtShortText.setHint(hint);
        } else if (longTextMode) {
            mLlShortTextRoot.setVisibility(View.GONE);
            mEtLongText.setHint(hint);
        }
        //监听输入
        mEtShortText.setFilters(new InputFilter[]{TextFilters.specialCharFilter});
        // The short counter shows the raw character count against a fixed 8, independent of
        // maxLength.
        mEtShortText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvShortText.setText(charSequence.length() + "/8");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Both fields get the special-character filter here. setContent later replaces the filter
        // array of whichever field it fills.
        mEtLongText.setFilters(new InputFilter[]{TextFilters.specialCharFilter});
        mEtLongText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            /**
             * 长文字输入，处理换行符
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets and recounts the whole text on every change, so deletions and pastes are
                // counted the same way as typing.
                textCount = 0;
                for (int j = 0; j < charSequence.length(); j++) {
                    if (String.valueOf(charSequence.charAt(j)).equals("\n")) {
                        // A newline counts as the rest of a 15-character line. For "abc\nd", a, b
                        // and c give 3, the newline adds 15-3=12 to reach 15, and d gives 16. A
                        // newline at a count of 15 adds a full 15, so an empty line costs 15.
                        textCount += 15 - (textCount % 15);
                    } else {
                        textCount++;
                    }
                }
                mTvLongText.setText(textCount + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // The content view is set after all listeners are attached, and the dialog is then centred
        // through the inherited layout params.
        setContentView(view);
        // 将属性设置给窗体
        mLayoutParams.gravity = Gravity.CENTER;
    }

    /**
     * 设置 文本 内容 及长度限制
     */
    public void setContent(String content, boolean isShortText, int maxLength) {
        // setFilters replaces the whole array, so the special-character filter from setupDialog no
        // longer applies to the field being filled. The maxLength parameter shadows the field, so
        // the 180 used by the counter and the confirm check is unchanged.
        if (isShortText) {
            mEtShortText.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(maxLength), TextFilters.createSpaceFilter()});
            mEtShortText.setText(content);
        } else {
            mEtLongText.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(maxLength)});
            // setText fires the long-field watcher, so textCount already reflects the preset
            // content before the user types.
            mEtLongText.setText(content);
        }
    }

    public void setLongTextMode(boolean longTextMode) {
        this.longTextMode = longTextMode;
    }

    public void setShortTextMode(boolean shortTextMode) {
        this.shortTextMode = shortTextMode;
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewCliked(View view) {

        // Both the cancel and confirm ids arrive here from the binder's debounced listeners.
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_sure:
                // result stays null when neither mode flag is set.
                String result = null;
                if (shortTextMode) {
                    result = getTrimmedText(mEtShortText);
                } else if (longTextMode) {
                    result = mEtLongText.getText().toString();
                }
                // Returns early, keeping the dialog open, when isEmptyWithMessage reports the text
                // as empty.
                if (CommonUtils.isEmptyWithMessage(result, "编辑内容为空")) return;
                // textCount is written only by the long-field watcher, so this check uses the
                // weighted long count. For example, 181 against maxLength 180 blocks confirmation.
                boolean tooLong = textCount > maxLength;
                CommonUtils.showToastIfTrue(tooLong, "字数不能超过" + maxLength);
                if (tooLong) return;

                // The caller's TextView is updated only after both checks pass, and then the
                // dialog closes.
                resultView.setText(result);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The window is shown first so the field can take focus. The keyboard request is then
        // delayed 300 ms on a Handler tied to the calling thread's looper.
        super.show();

        // Any mode other than long, including neither flag being set, focuses the short field.
        if (longTextMode) {
            // selectAll highlights the existing text so that typing replaces it.
            mEtLongText.selectAll();
            //设置EditText获焦并且显示键盘
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxKeyboardTool.showSoftInput(getContext(), mEtLongText);
                }
            }, 300);
        } else {
            mEtShortText.selectAll();
            //设置EditText获焦并且显示键盘
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxKeyboardTool.showSoftInput(getContext(), mEtShortText);
                }
            }, 300);
        }
    }
}
