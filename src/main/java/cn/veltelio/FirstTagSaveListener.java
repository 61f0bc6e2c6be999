/*
 * Handles the server reply to a first-install report by storing the install tag under the key and
 * setting the device flag on success, while failures leave both untouched.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.store.InstallTagStore;
import cn.veltelio.common.util.DeviceInfoUtils;

/**
 * 首次安装标志后台返回监听类
 */
class FirstTagSaveListener implements ResponseListener {

    final RequestSender target;

    final String key;

    FirstTagSaveListener(RequestSender target, String key) {
        this.target = target;
        this.key = key;
    }


    /**
     * The response text is ignored, so any success saves the tag; onSuccess casts to String first,
     * so another response type throws ClassCastException and nothing is stored.
     */
    public void saveFirstTag(String content) {
        //首次安装：后台成功返回数据，则持久化首次安装标志
        InstallTagStore.save(MWConfiguration.getContext(), key);
        DeviceInfoUtils.setFirstTag();//设置首次安装标志
    }

    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void onSuccess(Object response) {
        saveFirstTag((String) response);
    }
}
