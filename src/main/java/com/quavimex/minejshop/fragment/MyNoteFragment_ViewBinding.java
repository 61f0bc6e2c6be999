/*
 * Finds the recycler_view RecyclerView in the inflated view, stores it in the fragment's field,
 * and clears it again in unbind. MyNoteFragment calls unbind from onDestroyView.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MyNoteFragment_ViewBinding implements Unbinder {
  private MyNoteFragment target;

  public MyNoteFragment_ViewBinding(MyNoteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyNoteFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
