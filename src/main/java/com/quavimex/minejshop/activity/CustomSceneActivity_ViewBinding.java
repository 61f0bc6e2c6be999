/*
 * Connects the activity's annotated view fields to its inflated layout: the constructor finds
 * every view by id in the source view and assigns it to the matching field, and unbind sets those
 * fields back to null. The binding keeps the activity until unbind, which may run only once; a
 * second call throws because the stored reference is already cleared.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.ImagePrintLayout;

public class CustomSceneActivity_ViewBinding implements Unbinder {
  private CustomSceneActivity target;

  public CustomSceneActivity_ViewBinding(CustomSceneActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist; the quoted field description is what the library
    // puts in its error when the id is missing or the view has the wrong type.
    target.bgColorView = Utils.findRequiredViewAsType(source, R.id.bg_color_view, "field 'bgColorView'", ImageView.class);
    // borderImage, bottomLine, hidenView and recyclerViewLayout are plain View fields, so no type
    // cast is needed.
    target.borderImage = Utils.findRequiredView(source, R.id.border_image, "field 'borderImage'");
    target.cotrollRotate = Utils.findRequiredViewAsType(source, R.id.cotroll_rotate, "field 'cotrollRotate'", ImageView.class);
    target.designerView = Utils.findRequiredViewAsType(source, R.id.designer_view, "field 'designerView'", ImagePrintLayout.class);
    target.recyclerViewBg = Utils.findRequiredViewAsType(source, R.id.change_background_recycler_view, "field 'recyclerViewBg'", RecyclerView.class);
    target.recyclerViewBorder = Utils.findRequiredViewAsType(source, R.id.change_border_recycler_view, "field 'recyclerViewBorder'", RecyclerView.class);
    target.recyclerViewColor = Utils.findRequiredViewAsType(source, R.id.change_color_recycler_view, "field 'recyclerViewColor'", RecyclerView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.changeBackground = Utils.findRequiredViewAsType(source, R.id.change_background, "field 'changeBackground'", TextView.class);
    target.changeBorder = Utils.findRequiredViewAsType(source, R.id.change_border, "field 'changeBorder'", TextView.class);
    target.changeColor = Utils.findRequiredViewAsType(source, R.id.change_color, "field 'changeColor'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.imageBgView = Utils.findRequiredViewAsType(source, R.id.image_bg_view, "field 'imageBgView'", ImageView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    target.hidenView = Utils.findRequiredView(source, R.id.hiden_view, "field 'hidenView'");
    target.recyclerViewLayout = Utils.findRequiredView(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'");
  }

  @Override
  public void unbind() {
    // Reading the field into a local before clearing it lets the null check catch a repeated
    // unbind.
    CustomSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once it is destroyed.
    target.bgColorView = null;
    target.borderImage = null;
    target.cotrollRotate = null;
    target.designerView = null;
    target.recyclerViewBg = null;
    target.recyclerViewBorder = null;
    target.recyclerViewColor = null;
    target.bottomLine = null;
    target.changeBackground = null;
    target.changeBorder = null;
    target.changeColor = null;
    target.bottomLayout = null;
    target.imageBgView = null;
    target.saveTv = null;
    target.hidenView = null;
    target.recyclerViewLayout = null;
  }
}
