/*
 * Forwards the two f_2 overrides to a JsonCallback. The DownloadException overload passes
 * error.a() and the message to logMessage. The String overload logs the text under the callback's
 * tag and calls deliverResponse, unless ApiRequest.isTokenExpired returns true.
 */
package com.quavimex.minejshop.http;

import c.k.a.e.f_2;

import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.DebugLog2;

public class StringCallbackAdapter extends f_2<String> {

    private JsonCallback jsonCallback;

    public StringCallbackAdapter(JsonCallback jsonCallback){
        this.jsonCallback = jsonCallback;
    }
    @Override
    public void a(net.http.download.exception.DownloadException error) {
        jsonCallback.logMessage(error.a(),error.getMessage());
    }

    @Override
    public void a(String s) {
        DebugLog2.logWithTag("data:" + jsonCallback.getTag(), s);
        if(ApiRequest.isTokenExpired(s)){
            return;
        }
        jsonCallback.deliverResponse(s);
    }
}
