/*
 * Static helpers for an Android shop app: they turn drawables and bitmaps into other forms, parse
 * JSON without throwing on bad syntax, map numeric codes to display labels, split query strings
 * and start dial or chat screens. The rest manage the signed-in user's session, which lives in
 * shared preferences through RxSPTool rather than in this class. saveUserInfo writes the session
 * keys and connects Rong IM with the chat token. getToken and isMerchant read some of those keys
 * back, and logout closes every activity, calls clearUserData and starts LoginActivity.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.quavimex.minejshop.MyApplication;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.quavimex.minejshop.badge.BadgeState;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonSyntaxException;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    public static Bitmap getBitmapFromResource(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a new one. Any other drawable is
     * rendered into a fresh ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            return d.getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        // getIntrinsicWidth returns -1 for drawables with no natural size, such as a plain colour,
        // and createBitmap throws on zero or negative sizes, so both dimensions are clamped to at
        // least 1.
        if (width <= 0) width = 1;
        int height = drawable.getIntrinsicHeight();
        if (height <= 0) height = 1;
        Bitmap bitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without setBounds the drawable keeps empty bounds and draws nothing onto the canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //自带Gson的fromJson方法在解析出现异常时会抛出异常
    //这里捕获异常并返回null，在主线程中自动提示给用户，在子线程中打印日志
    public static <V> V fromJsonClass(String json, Class<V> c) {
        // Only JsonSyntaxException is caught here; any other exception from JsonUtils still
        // reaches the caller.
        V v = null;
        try {
            v = JsonUtils.fromJson(json, c);
        } catch (JsonSyntaxException e) {
            // A Toast needs a Looper thread, so the check against the main looper's thread decides
            // between showing a Toast and writing a log line.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Toast.makeText(MyApplication.getInstance(), "网络错误（-2）", Toast.LENGTH_SHORT).show();
            } else {
                DebugLog2.logWithTag("json解析错误", json);
            }
        }
        return v;
    }

    public static <V> V fromJsonType(String json, Type type) {
        // Same handling as fromJsonClass, but it takes a Type so that generic targets such as
        // lists keep their type arguments.
        V v = null;
        try {
            v = JsonUtils.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Toast.makeText(MyApplication.getInstance(), "网络错误（-2）", Toast.LENGTH_SHORT).show();
            } else {
                DebugLog2.logWithTag("json解析错误", json);
            }
        }
        return v;
    }

    public static String getConsultantLevelName(int i) {
        // Any value other than 2 or 3, including 0 and negatives, gets the same label as 1.
        switch (i) {
            case 1:
                return "专业推荐师";
            case 2:
                return "高级推荐师";
            case 3:
                return "资深推荐师";
            default:
                return "专业推荐师";
        }
    }

    public static String formatSpecification(int width, int height, String orientation, String type, int showTypeForTextile) {
        // orientation must be non-null because equals is called on it, and this one literal value
        // returns alone.
        if (orientation.equals("衍生品")) {
            return orientation;//直接无视其他情况
        }
        // With width 60, height 40, orientation "A", type "B" and showTypeForTextile 0, the result
        // is "A / 60x40cm / B". Any other flag value gives "60x40cm / A / B".
        if (showTypeForTextile == 0) {
            return new StringBuilder().append(orientation).append(" / ").append(width).append("x").append(height).append("cm / ").append(type).toString();
        }
        return new StringBuilder().append(width).append("x").append(height).append("cm / ").append(orientation).append(" / ").append(type).toString();
    }

    public static String getShippingMethodName(int condition, boolean postedPostage) {
        // condition 1 picks the free-shipping label and every other value the pay-on-delivery one;
        // postedPostage only chooses between two wordings of each.
        if (postedPostage) {
            return condition == 1 ? "包邮" : "到付";
        }
        return condition == 1 ? "快递免邮" : "运费到付";
    }

    /**
     * 将Bitmap对象转换为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // NO_WRAP leaves out line breaks, so the string stays on a single line.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    public static String getRealPathFromUri(Uri uri, Context context) {
        // A path already under the external storage root is returned as it is, and no MediaStore
        // query is made.
        String s = uri.getPath();
        if (s.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return s;
        }
        String result = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // The DATA column is read from the first row only. An empty cursor leaves result null,
            // while any exception inside the try, including one raised by a null cursor, returns
            // an empty string instead.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
            }
            cursor.close();
        } catch (Exception e) {
            return "";
        }
        return result;
    }

    /*
     * 格式化得到最多保留 places 位小数的字符串
     */
    public static String formatNumber(Object value, int places) {
        // Grouping is off, so 12345.678 with places 2 gives "12345.68" rather than "12,345.68".
        // The decimal separator follows the default locale. value must be a Number, or format
        // throws IllegalArgumentException.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(places);
        return nf.format(value);
    }

    /**
     * 生成带有 Tab 的实体
     *
     * @return 带有 Tab 的实体
     */
    public static ArrayList<CustomTabEntity> buildTabEntities(String[] types) {
        // Tabs follow the order of types, every tab gets the same two icons, and an empty array
        // gives an empty list.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            tabEntities.add(new TabEntity(types[i], R.mipmap.ic_launcher_round, R.mipmap.ic_launcher));
        }
        return tabEntities;
    }

    public static HashMap<String, String> parseUrlParams(String url) {
        // The result is null for an empty url, for a url without "?" and for any pair that does
        // not split into exactly two parts.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int startIndex = url.indexOf("?");
        if (startIndex == -1) {
            return null;
        }
        String contents = url.substring(startIndex + 1);
        String[] params = contents.split("&");
        HashMap<String, String> map = new HashMap<>();
        for (String param : params) {
            // For "p?a=1&b=2" the map is {a=1, b=2}. "p?a=" splits into ["a"], so the whole result
            // is null, as is "a=b=c". Values are not URL-decoded, a later duplicate key overwrites
            // the earlier one, and text after "#" stays in the last value.
            String[] ss = param.split("=");
            if (ss.length == 2) {
                map.put(ss[0], ss[1]);
            } else {
                return null;
            }
        }
        if (map.isEmpty()) {
            return null;
        }
        return map;
    }

    public static void logout() {
        // The order is: show the message, finish all activities, clear the session keys, then open
        // the login screen from the application context.
        ScreenUtils.showErrorToast("登录信息过期，请重新登录");
        RxActivityTool.finishAllActivity();

        clearUserData(MyApplication.getInstance());

        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        //为啥这里需要新创建一个任务栈？因为最后登录的那个Activity已经finish了，所以需要新建一个任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        // A null or empty phone falls back to the fixed number. ACTION_DIAL only fills in the
        // dialer and does not place the call.
        if (TextUtils.isEmpty(phone)) {
            phone = "4000000000";
        }
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void startChatActivity(Context context, String targetId, String title) {
        // The method does nothing when targetId is empty or Rong IM has no context yet.
        if (!TextUtils.isEmpty(targetId) && RongContext.getInstance() != null) {
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
            try {
                context.startActivity(new Intent("android.intent.action.CHAT_VIEW", uri));
            } catch (Exception e) {
                ScreenUtils.showErrorToast("加载失败");
            }
        }
    }

    public static void saveUserInfo(BaseEntity.DataBean data, Context context) {
        RxSPTool.putString(context, "token", data.getToken());
        RxSPTool.putInt(context, "verify", data.getVerify());
        RxSPTool.putString(context, "account", data.getAccount());
        RxSPTool.putInt(context, "uid", data.getClient_user_id());
        RxSPTool.putInt(context, "user_type", data.getUser_type());
        RxSPTool.putString(context, "portrait", data.getPortrait());
        RxSPTool.putString(context, "nick_name", data.getNickname());
        RxSPTool.putInt(context, "qiye", data.getQiye());
        RxSPTool.putInt(context, "is_tester", data.getIs_tester());
        RxSPTool.putInt(context, "is_set_password", data.getIs_set_password());
        RxSPTool.putInt(context, "management", data.getManagement());

        // IS_VIP is true only when is_vip is exactly 1. The payment-password and recommend flags
        // below are true for any nonzero value.
        if (data.getIs_vip() == 1) {
            RxSPTool.putBoolean(context, "IS_VIP", true);
        } else {
            RxSPTool.putBoolean(context, "IS_VIP", false);
        }
        RxSPTool.putString(context, "rong_token", data.getRongyunToken());
        if (data.getSet_payword() == 0) {
            RxSPTool.putBoolean(context, "set_payment_pwd", false);
        } else {
            RxSPTool.putBoolean(context, "set_payment_pwd", true);
        }
        if (data.getIs_recommend() == 0) {
            RxSPTool.putBoolean(context, "IS_RECOMMEND_PERSON", false);
        } else {
            RxSPTool.putBoolean(context, "IS_RECOMMEND_PERSON", true);
        }

        // Connects with the same chat token just stored under rong_token.
        ApiRequest.connectRongIM(data.getRongyunToken());//融云
    }

    public static void addDefaultColors(List<Integer> mColors) {
        // The eight colours are appended to the caller's list without clearing it first, so
        // calling this twice duplicates them.
        mColors.add(Color.parseColor("#f8b62d"));
        mColors.add(Color.parseColor("#89CFF0"));
        mColors.add(Color.parseColor("#CCCCCC"));
        mColors.add(Color.parseColor("#eac1ac"));
        mColors.add(Color.parseColor("#738ffe"));
        mColors.add(Color.parseColor("#e84e40"));
        mColors.add(Color.parseColor("#ffffff"));
        mColors.add(Color.parseColor("#000000"));
    }

    /**
     * 百度统计自定义事件的统计
     */
    public static void recordStatEvent(Map<String, String> data, Context context, String key, String displayName, int value) {
       StatService.onEvent(context, key, displayName, value, data);
    }

    public static boolean isMerchant(Context context) {
        int qiye = RxSPTool.getInt(context, "qiye");
        // A user counts as a merchant when user_type is 2 or when qiye is set.
        return RxSPTool.getInt(context,"user_type")==2 || qiye != 0;
    }

    public static boolean isEmptyWithMessage(String editString, String message) {
        // Returns true and shows the message when the text is null or empty, so a caller can
        // return straight away on true.
        return showToastIfTrue(TextUtils.isEmpty(editString), message);
    }

    public static boolean showToastIfTrue(boolean statement, String message) {
        if (statement) {
            ScreenUtils.showToast(MyApplication.getInstance(), message);
        }
        return statement;
    }
    /**
     * 注册会话未读红点监听。
     */
    public static IUnReadMessageObserver registerUnreadObserver() {
        RongIM     rongim   = RongIM.getInstance();
        // Each unread-count change publishes a chat-type BadgeState with the new count.
        IUnReadMessageObserver mUnReadMessageObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                BadgeState b = new BadgeState(BadgeState.BadgeType.CHAT_TYPE);
                b.setCount(count);
                b.publish();
            }
        };
        // Counts cover chatroom, system, private and discussion conversations. The observer is
        // returned so the caller keeps the reference needed to remove it later.
        rongim.addUnReadMessageCountChangedObserver(mUnReadMessageObserver,
                Conversation.ConversationType.CHATROOM,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION);
        return mUnReadMessageObserver;
    }

    public static String getOrderStatusText(int status) {
        switch (status) {
            case 1:
                return "买家发起申请";
            case 2:
                return "卖家已同意退货";
            case 3:
                return "退货商品已寄出";
            case 4:
                return "退款完成";
            case 5:
                return "卖家同意退款";
            case 6:
                return "卖家拒绝申请";
            case 7:
                return "客服介入中";
            case 8:
                return "退款取消";
            case 9:
                return "卖家拒绝收货";
        }
        // Codes outside 1 to 9 are not rejected: 12 gives "error(12)".
        return "error(" + status + ")";
    }

    public static String getToken(Context context){
        return  RxSPTool.getString(context, "token");
    }

    public static String getTradeStatusText(int status) {
        switch (status) {
            case 1:
                return "等待买家付款";
            case 2:
                return "等待卖家发货";
            case 3:
                return "等待买家收货";
            case 4:
                return "交易成功";
            case 11:
                return "交易关闭";
        }
        // Only 1 to 4 and 11 have labels, so 7 gives "error(7)".
        return "error(" + status + ")";
    }

    public static void clearUserData(Context context){
        // Removes eight of the keys saveUserInfo writes; the others, such as account, nick_name
        // and qiye, stay in preferences.
        RxSPTool.remove(context,"token");
        RxSPTool.remove(context,"uid");
        RxSPTool.remove(context,"rong_token");
        RxSPTool.remove(context,"set_payment_pwd");
        RxSPTool.remove(context,"IS_RECOMMEND_PERSON");
        RxSPTool.remove(context,"IS_VIP");
        RxSPTool.remove(context,"verify");
        RxSPTool.remove(context,"user_type");
    }

}
