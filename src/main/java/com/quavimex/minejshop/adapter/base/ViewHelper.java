package com.quavimex.minejshop.adapter.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 避免在 Adapter 中 findViewById()导致的重复查找
 * 调用方式：
 * public View getView(int position, View convertView, ViewGroup parent) {
 *         if(convertView==null){
 *             convertView=layoutInflate().inflate(R.layout.list_item,null);
 *         }
 *         TextView tv_name = ViewHelper.findView(convertView,R.id.tv_name);
 *         ImageView iv_icon= ViewHelper.findView(convertView,R.id.iv_icon);
 *
 *         return convertView;
 *     }
 */

public class ViewHelper {
    /**
     * Uses the view's tag as the cache. A view tagged with anything other than a SparseArray makes
     * the cast fail.
     */
    public static <T extends View> T findView(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        // Ids that are not found are cached as null, so they are searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
