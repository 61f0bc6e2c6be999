/*
 * Parses a raw response string into the type argument T of a concrete subclass and hands the
 * result to onSuccess. T is resolved once per instance, in an instance initializer, from the
 * subclass's generic superclass. When T is String the text is passed through unparsed. logMessage
 * shows an error toast unless logging was turned off at construction.
 */
package com.quavimex.minejshop.http;

import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {
    private boolean logEnabled = true;

    public JsonCallback(String tag) {
        this.tag = tag;
    }

    public JsonCallback(String tag, boolean logEnabled) {
        this.logEnabled = logEnabled;
        this.tag = tag;
    }

    public abstract void onSuccess(T bean);

    public void logMessage(int errorCode, String msg) {
        if(logEnabled) {
            ScreenUtils.showErrorToast(msg + errorCode);
        }
    }

    public void deliverResponse(String response) {
        T successData;
        if (type != String.class) {
            successData = CommonUtils.fromJsonType(response, type);
            // A null parse result ends delivery silently, so onSuccess never receives null from
            // the JSON path.
            if (successData == null) {
                return;
            }
        } else {
            successData = (T) response;
        }
        onSuccess(successData);
    }


    private Type type;

    {
        type = resolveTypeArgument(getClass());
    }

    private static Type resolveTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // This is thrown when the direct subclass extends JsonCallback without a type argument,
        // for example a raw anonymous subclass.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    private String tag;

    public String getTag() {
        return tag;
    }
}
