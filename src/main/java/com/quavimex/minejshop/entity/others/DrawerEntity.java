/*
 * Pairs one category entry from the classify response with a checked flag, so a list can track
 * which entry is selected; the flag starts false until setChecked is called.
 */
package com.quavimex.minejshop.entity.others;

import com.quavimex.minejshop.entity.request.ShopClassifyEntity;

public class DrawerEntity {
    private ShopClassifyEntity.DataBean dataBean;
    private boolean isChecked = false;

    public ShopClassifyEntity.DataBean getDataBean() {
        return dataBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDataBean(ShopClassifyEntity.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
