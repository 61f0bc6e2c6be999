/*
 * Static factories and binders for shared UI pieces; the class holds no state, and each helper
 * stands alone. Some helpers build views: a QR bitmap, a goods-link row, refresh header and
 * footer, and a property input. Others wire existing views together: setupRefreshLayout uses
 * createProgressHeader and createFootView, and bindTabWithPager keeps a tab bar and a pager in
 * step in both directions. The goods-link row also edits a list and a container owned by the
 * caller.
 */
package com.quavimex.minejshop.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.RecommendActivity;
import com.quavimex.minejshop.entity.request.GoodsLinkEntity;
import com.quavimex.minejshop.widget.FootView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View助手类
 */
public class ViewHelper {

    /**
     * 颜色加上透明度
     *
     * @param color 基色
     * @param alpha 透明度[0-1]
     * @return 加了透明度的颜色
     */
    public static int withAlpha(int color, float alpha) {
        // The RGB bits are kept and the alpha byte is replaced by the original alpha scaled by
        // alpha. For example, 0xFF336699 at 0.5 gives (int)(255*0.5)=127=0x7F, so the result is
        // 0x7F336699. Values above 1 are not clamped: 2.0 gives 510, and the shift keeps only its
        // low byte 0xFE.
        int baseColor = 0x00ffffff & color;
        int a = ((int) (Color.alpha(color) * alpha)) << 24;
        return a | baseColor;
    }

    //生成二维码
    public static Bitmap createQrCode(String string, int width, int height) {
        // A null or empty string skips encoding and returns null, as does any exception thrown
        // while encoding.
        if (!TextUtils.isEmpty(string)) {
            try {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                // Declaring UTF-8 keeps non-ASCII text encodable in the QR byte payload.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                //设置二维码的容错性
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                //width：二维码的宽  height：二维码的高
                BitMatrix matrix = new QrCodeWriter().encode(string, BarcodeFormat.QR_CODE, width, height, hints);
                // Pixels are stored row-major at index y*width+x, matching setPixels with stride
                // width. For example, in a 200-wide image the cell (3,2) lands at 2*200+3=403.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            // Set matrix bits become opaque black, and clear bits become opaque
                            // white.
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 商品链接View
     */
    public static View createGoodsLinkView(Context context, GoodsLinkEntity.DataBean bean, List<GoodsLinkEntity.DataBean> beans, LinearLayout content) {
        // The row is inflated without a parent, so the caller must add it to content; otherwise
        // the delete button's removeView has nothing to detach.
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_goods_link, null);
        ImageView ivGoodsCover = inflate1.findViewById(R.id.ivGoodsCover);
        TextView tvGoodsName = inflate1.findViewById(R.id.tvGoodsName);
        TextView tvGoodsContent = inflate1.findViewById(R.id.tvGoodsContent);
        TextView tvGoodsPrice = inflate1.findViewById(R.id.tvGoodsPrice);
        TextView tvBenifitRed = inflate1.findViewById(R.id.tvBenifitRed);
        ImageView ivDelete = inflate1.findViewById(R.id.ivDelete);
        ImageLoader.loadImageWithFade(context.getApplicationContext(), bean.getGoods_cover(), ivGoodsCover);
        tvGoodsName.setText(bean.getGoods_name());

        String catNamePath = bean.getCat_name_path();
        // When the category path equals the literal 衍生品, only the path is shown. Every other item
        // shows spec width x length, vintage and the path, joined by " / ".
        if (TextUtils.equals(catNamePath, "衍生品"))
            tvGoodsContent.setText(catNamePath);
        else
            tvGoodsContent.setText(bean.getSpec_width() + "x" + bean.getSpec_length() + " / " + bean.getVintage() + " / " + catNamePath);

        // For example, shop price 120 with store count 3 renders as ￥120 x3.
        tvGoodsPrice.setText("￥" + bean.getShop_price() + " x" + bean.getStore_count());

        // The bean is added before the commission is parsed. A commission string that
        // Double.parseDouble rejects throws NumberFormatException with the bean already in beans.
        beans.add(bean);

        //是否显示分销：必须是分销账号&&佣金要大于0
        tvBenifitRed.setVisibility(RxSPTool.getBoolean(context, "IS_RECOMMEND_PERSON") && Double.parseDouble(bean.getCommission()) > 0 ? View.VISIBLE : View.GONE);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.remove drops the first element equal to bean, and the row is detached only
                // from content.
                beans.remove(bean);
                content.removeView(inflate1);
            }
        });
        // The referral click handler is attached only when the badge was made visible; 9003 is
        // sent both as the request code and as the RUQUEST_CODE extra.
        if (tvBenifitRed.getVisibility() == View.VISIBLE)
            tvBenifitRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ENTITY", bean);
                    bundle.putInt("RUQUEST_CODE", 9003);
                    RxActivityTool.skipActivityForResult((Activity) context, RecommendActivity.class, bundle, 9003);
                }
            });
        return inflate1;
    }

    /**
     * 创建上拉加载的滚动视图底部
     */
    public static FootView createFootView(Context context) {
        FootView headerView = new FootView(context);
        headerView.setNormalColor(context.getResources().getColor(R.color.black));
        headerView.setAnimatingColor(context.getResources().getColor(R.color.black));
        return headerView;
    }

    /**
     * 获取去掉空格的内容
     */
    public static String getTrimmedText(View view) {
        if (view instanceof TextView) {
            // Returns null for any view that is not a TextView; subclasses such as EditText and
            // Button pass the check.
            return ((TextView) view).getText().toString().trim();
        }
        return null;
    }


    public static void setupRefreshLayout(Activity activity, TwinklingRefreshLayout layout, boolean enablePreload) {
        ProgressLayout headView = ViewHelper.createProgressHeader(activity);
        layout.setHeaderView(headView);
        layout.setFloatRefresh(true);
        // The footer and load-more are set only when enablePreload is true; otherwise
        // setEnableLoadmore is never called.
        if (enablePreload) {
            FootView footView = ViewHelper.createFootView(activity);
            layout.setBottomView(footView);
            layout.setEnableLoadmore(true);
        }
    }

    public static void bindTabWithPager(CommonTabLayout tab, ViewPager viewPager) {
        //设置切Tab时ViewPagger也要切换
        tab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            // Of the two tab overrides, only b moves the pager to the given position; a does
            // nothing.
            @Override
            public void b(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        //设置滑动时Tab也要滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Together with the tab listener this forms a two-way link. Scroll progress is
            // ignored, so the tab changes only once a page is selected.
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static ProgressLayout createProgressHeader(Context context) {
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(context.getResources().getColor(R.color.black));
        return headerView;
    }

    public static View createAddPropertyView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_add_property, null);
        EditText etProperty = inflate.findViewById(R.id.etProperty);
        // Filters run in array order: specialCharFilter first, then LengthLimitFilter(8).
        etProperty.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(8)});
        return inflate;
    }

    public static n createGridLayoutHelper(Context context) {
        final n gridLayoutHelper = new n(2);
        // Each dimension is cast to int, which truncates any fractional pixels.
        gridLayoutHelper.d((int) context.getResources().getDimension(R.dimen.d_5));
        gridLayoutHelper.e((int) context.getResources().getDimension(R.dimen.d_5));
        gridLayoutHelper.i((int) context.getResources().getDimension(R.dimen.d_2_5));
        gridLayoutHelper.k((int) context.getResources().getDimension(R.dimen.d_5));
        return gridLayoutHelper;
    }

}
