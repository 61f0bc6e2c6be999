/*
 * Reads an NFC tag that arrives as a new intent and takes a text or URI string from the first NDEF
 * record. It then opens either a goods detail screen or, when launched with FLAG 6002, the first
 * step of linking the tag to a goods item. onCreate reads the launch extras and the NFC adapter,
 * then checkNfcEnabled shows a status message. Each tag goes through onNewIntent, which calls
 * handleNdefIntent to fill the shared content field and then branches on that string's shape: an
 * underscore-separated triple with the expected first two parts, a string with no underscore, or
 * anything else, which shows a dialog.
 */
package com.quavimex.minejshop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseNfcActivity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.UriPrefixes;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import io.reactivex.disposables.Disposable;

import java.nio.charset.Charset;
import java.util.Arrays;

public class NFCReadActivity extends BaseNfcActivity {

    @BindView(R.id.tvMessage)
    TextView mTvMessage;
    /**
     * Stays null when the device has no NFC adapter, which checkNfcEnabled reports to the user.
     */
    protected NfcAdapter nfcAdapter2;

    private Unbinder unbinder;

    private Disposable subscription;

    /**
     * Result of the most recent tag read: null when nothing could be parsed, otherwise the text or
     * URI string from the first record.
     */
    private String content;

    /**
     * 6001 is the default mode and opens goods details; 6002 means the screen was opened to link a
     * tag to the goods item described by the three fields below.
     */
    private int fromFlag = 6001;

    private int goodsId = -1;
    private String goodsCover = "";
    private String goodsName = "";
    private RxDialogSure dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_read);
        setStatusBarColor(R.color.color_status_bar);
        unbinder = ButterKnife.bind(this);
        new PaymentDialog(nfcActivity);
        initView();

        // Read before checkNfcEnabled, which depends on this value to choose its message.
        nfcAdapter2 = NfcAdapter.getDefaultAdapter(this);

        checkNfcEnabled();
    }

    /**
     * Treats the whole payload as a UTF-8 URI string, with no prefix byte.
     */
    private static Uri parseAbsoluteUri(NdefRecord record) {
        byte[] payload = record.getPayload();
        return Uri.parse(new String(payload, Charset.forName("UTF-8")));
    }

    /**
     * Returns null for any record that is not a well-known text record. The caller then tries to
     * read the record as a URI instead.
     */
    public static String parseTextRecord(NdefRecord record) {
        /*
         * bit_7 defines encoding
         * bit_6 reserved for future use, must be 0
         * bit_5..0 length of IANA language code
         */
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
            return null;
        }
        if (!Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }

        try {
            byte[] payload = record.getPayload();
            // Octal 0200 masks bit 7 and 0077 masks the low six bits. For a status byte of 0x02,
            // the encoding is UTF-8 and the language code is 2 bytes, so text starts at index 3. A
            // 10-byte payload then yields 7 bytes of text.
            String textEncoding = ((payload[0] & 0200) == 0) ? "UTF-8" : "UTF-16";
            int languageCodeLength = payload[0] & 0077;
            String languageCode = new String(payload, 1, languageCodeLength, "US-ASCII");
            return new String(payload, languageCodeLength + 1,
                    payload.length - languageCodeLength - 1, textEncoding);
        } catch (Exception e) {
            // Any decoding or index error, such as an empty payload, becomes an
            // IllegalArgumentException with no message. handleNdefIntent catches it.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only ACTION_NDEF_DISCOVERED intents are read, and only the first record of the first
     * message. For any other action, content is left null.
     */
    private void handleNdefIntent(Intent intent) {
        String action = intent.getAction();
        // Cleared first so a tag that can't be read doesn't leave the previous tag's value behind
        // for onNewIntent.
        content = null;
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES);
            NdefMessage[] messages = null;
            if (rawMsgs != null) {
                messages = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    messages[i] = (NdefMessage) rawMsgs[i];
                    int messagesLength = messages[i].toByteArray().length;
                }
            }
            Uri uri = null;
            // An empty message array or record array, an unknown TNF from parseUri, or a null URI
            // from parseWellKnownUri all throw inside this block. The catch then resets content
            // and shows a short failure toast.
            try {
                if (messages != null) {
                    NdefMessage msg = messages[0];
                    NdefRecord record = msg.getRecords()[0];
                    content = parseTextRecord(record);
                    // A null or empty text result falls back to reading the same record as a URI.
                    if (TextUtils.isEmpty(content)) {
                        uri = parseUri(record);
                        content = uri.toString();
                    }
                }
            } catch (Exception e) {
                content = null;
                Toast.makeText(nfcActivity, "读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Well-known records go through the prefix-table path and absolute-URI records are read as raw
     * UTF-8. Every other TNF throws.
     */
    public static Uri parseUri(NdefRecord record) {
        short tnf = record.getTnf();
        if (tnf == NdefRecord.TNF_WELL_KNOWN) {
            return parseWellKnownUri(record);
        } else if (tnf == NdefRecord.TNF_ABSOLUTE_URI) {
            return parseAbsoluteUri(record);
        }
        throw new IllegalArgumentException("Unknown TNF " + tnf);
    }

    /**
     * The first payload byte is a key into UriPrefixes.PREFIXES, and that prefix replaces it. With
     * an 8-byte prefix and a 12-byte payload, fullUri is 19 bytes: the prefix, then payload bytes
     * 1 to 11.
     */
    private static Uri parseWellKnownUri(NdefRecord record) {
        if (!Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
            return null;
        }
        byte[] payload = record.getPayload();
        String prefix = UriPrefixes.PREFIXES.get(payload[0]);
        byte[] fullUri = new byte[prefix.getBytes(Charset.forName("UTF-8")).length + payload.length - 1];
        System.arraycopy(prefix.getBytes(Charset.forName("UTF-8")), 0, fullUri, 0, prefix.getBytes(Charset.forName("UTF-8")).length);
        System.arraycopy(payload, 1, fullUri, prefix.getBytes(Charset.forName("UTF-8")).length, payload.length - 1);
        return Uri.parse(new String(fullUri, Charset.forName("UTF-8")));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(subscription);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Updates the status text every time it runs, so each new intent also refreshes the on-screen
     * hint. Returns true only when an adapter exists and is enabled.
     */
    protected Boolean checkNfcEnabled() {
        boolean checkState = false;
        if (nfcAdapter2 == null) {
            mTvMessage.setText("设备不支持NFC！");
        } else if (!nfcAdapter2.isEnabled()) {
            mTvMessage.setText("请在系统设置中先启用NFC功能！");
        } else {
            checkState = true;
            mTvMessage.setText("请将NFC标签或者贴纸靠近手机背面");
        }
        return checkState;

    }


    @Override
    public void onNewIntent(Intent intent) {
        // Tags are ignored if NFC was turned off after the screen opened.
        if (!checkNfcEnabled()) {
            return;
        }
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (detectedTag == null) {
            return;
        }
        Ndef.get(detectedTag);
        handleNdefIntent(intent);
        DebugLog2.logWithTag("nfc_content", content + "");
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(nfcActivity, "读取成功", Toast.LENGTH_SHORT).show();
            String[] split;
            // Tag content either has no underscore and is used whole as the UUID, or must split
            // into exactly three parts. For example, "vennart_nfc_ABC" yields UUID "ABC".
            // "vennart_nfc_" splits into only two parts because String.split drops trailing empty
            // strings, so it shows the error dialog.
            if (content.contains("_")) {
                split = content.split("_");
                if (split.length == 3) {
                    if (TextUtils.equals("vennart", split[0]) && TextUtils.equals("nfc", split[1])) {
                        // In linking mode the UUID goes to the next step and this screen finishes.
                        // Otherwise the goods detail screen opens with TYPE 5.
                        if (fromFlag == 6002) {
                            openRelationStep(split[2]);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("UUID", split[2]);
                            bundle.putInt("TYPE", 5);
                            RxActivityTool.skipActivity(nfcActivity, GoodsDetailActivity.class, bundle);
                        }


                    } else {
                        if (fromFlag == 6002) {
                            showDialog("当前NFC的UUID错误");
                        } else {
                            showDialog("没有找到当前NFC所关联的商品!");
                        }
                    }
                } else {
                    if (fromFlag == 6002) {
                        showDialog("当前NFC的UUID错误");
                    } else {
                        showDialog("没有找到当前NFC所关联的商品!");
                    }
                }
            } else {
                if (fromFlag == 6002) {
                    openRelationStep(content);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("UUID", content);
                    bundle.putInt("TYPE", 5);
                    RxActivityTool.skipActivity(nfcActivity, GoodsDetailActivity.class, bundle);
                }
            }
        }

    }


    /**
     * The parameter shadows the content field, so the field is not changed. A new dialog replaces
     * the dialog field on every call.
     */
    private void showDialog(String content) {
        dialog = null;
        dialog = new RxDialogSure(nfcActivity);
        dialog.setTitle("提示");
        dialog.setContent(content);
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Forwards the goods data that initView captured, together with the tag UUID, and finishes
     * this screen. It is only reached when fromFlag is 6002.
     */
    private void openRelationStep(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_COVER", goodsCover);
        bundle.putString("UUID", uuid);
        bundle.putString("GOODS_NAME", goodsName);
        bundle.putInt("GOODS_ID", goodsId);
        RxActivityTool.skipActivityAndFinish(nfcActivity, RelationNFCStep01Activity.class, bundle);
    }


    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    private void initView() {
        // When the extras are missing, getStringExtra returns null. Those nulls replace the
        // empty-string defaults and are passed on to openRelationStep.
        fromFlag = getIntent().getIntExtra("FLAG", 6001);
        if (fromFlag == 6002) {
            goodsId = getIntent().getIntExtra("GOODS_ID", -1);
            goodsCover = getIntent().getStringExtra("GOODS_COVER");
            goodsName = getIntent().getStringExtra("GOODS_NAME");
        }
    }
}
