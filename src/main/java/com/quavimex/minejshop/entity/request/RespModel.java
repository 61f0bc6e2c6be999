/*
 * Plain result model with a boolean flag, a description, an integer switch value and a url, bound
 * to JSON through Gson.
 */
package com.quavimex.minejshop.entity.request;

import com.google.gson.annotations.SerializedName;

public class RespModel {
    private boolean result;
    private String resultDesc;
    /**
     * JSON key "switch" is a Java keyword, so the field is named switchX and Gson binds it through
     * this annotation; renaming the field is harmless, but changing the annotation value breaks
     * the mapping.
     */
    @SerializedName("switch")
    private int switchX;
    private String url;

    public String getResultDesc() {
        return resultDesc;
    }

    public int getSwitchX() {
        return switchX;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Boolean getter uses the is prefix, so there is no getResult.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
