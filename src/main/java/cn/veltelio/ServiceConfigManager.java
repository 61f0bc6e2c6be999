/*
 * Fetches the service configuration and marketing content from the server and applies them on the
 * device. requestServiceConfig posts app identifiers to /config/v2 with a ServiceConfigListener,
 * and applyServiceConfig writes a config response into SPHelper and CustomStyle.
 * requestMarketingUpdate posts to /marketing/v2 for one window key, while saveMarketingResponse
 * keeps a marketing result in a static field, persists it as JSON, updates per-key styles and
 * broadcasts an update intent.
 */
package cn.veltelio;

import android.content.Intent;

import cn.veltelio.common.domain.response.FloatStyle;
import cn.veltelio.common.domain.response.Marketing;
import cn.veltelio.common.domain.response.MarketingResponse;
import cn.veltelio.common.domain.response.ServiceConfig;
import cn.veltelio.common.domain.response.ServiceConfigResponse;
import cn.veltelio.common.http.HttpFactory;
import cn.veltelio.common.http.JsonRequest;
import cn.veltelio.common.http.Request;
import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.DeviceInfoUtils;
import cn.veltelio.common.util.JSONUtils;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.SPHelper;
import cn.veltelio.common.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务配置及运营内容请求类
 */
public class ServiceConfigManager {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static ServiceConfigManager instance;

    /**
     * Holds the latest response passed to saveMarketingResponse, and stays null until the first
     * save in this process.
     */
    public static MarketingResponse marketingResponse;

    private ServiceConfigManager() {
    }

    /**
     * 获取 ServiceConfigManager 的单例对象
     *
     * @return ServiceConfigManager 的单例对象
     */
    public static ServiceConfigManager getInstance() {
        if (instance == null) {
            instance = new ServiceConfigManager();
        }
        return instance;
    }

    /**
     * Requires configResponse.getData() to be non-null, because it is dereferenced at once;
     * without data, nothing is stored.
     */
    final void applyServiceConfig(ServiceConfigResponse configResponse) {
        SPHelper sp = SPHelper.create();
        ServiceConfig configData = configResponse.getData();
        SPHelper.create().setDPLsCurrentTime(configData.dpt); // 设置上次拉取参数的时间
        SPHelper.create().setCrashServiceEnable(configData.ce); //设置 crash 日志开关

        SPHelper.create().setWhiteList(configData.jcn);

        FloatStyle floatStyle = configData.abas;
        // Colours change only when abas is present; otherwise CustomStyle keeps the colours it
        // already had.
        if (floatStyle != null) {
            CustomStyle.setMWFloatViewBgColor(floatStyle.bc); //设置FloatView背景色
            CustomStyle.setMWFloatViewTextColor(configData.abas.tc); //设置FloatView文字颜色
        }

        DebugLog.debug("ServiceConfigHelper:share platform:" + configData.getSp());
        sp.setSharesPlatform(configData.getSp());
        sp.setSendStrategy(configData.getSt());
        // The "u_id" and "c_id" intervals are written only when dynpt is present, so an absent
        // dynpt leaves the previously stored intervals in place.
        if (configData.dynpt != null) {
            SPHelper.create().setDynpTimeInterval("u_id", configData.dynpt.u_id);
            SPHelper.create().setDynpTimeInterval("c_id", configData.dynpt.c_id);
        }
    }

    /**
     * 获取运营内容
     *
     * @param windowKey 窗口唯一标识
     */
    public static void requestMarketingUpdate(String windowKey, UpdateMarketingListener updateMarketingListener) {
        DebugLog.e("get Marketing update start with windowKey:" + windowKey);
        // The window key goes both into the request body, through Util.getMarketingJson, and into
        // the MarketingResponseListener.
        JsonRequest serviceConfig = new JsonRequest(Request.HttpMethod.POST, MWConfiguration.serverUrl + "/marketing/v2", new MarketingResponseListener(windowKey, updateMarketingListener));
        serviceConfig.setBodyParams(Util.getMarketingJson(windowKey));
        HttpFactory.getInstance(MWConfiguration.getContext()).addToRequestQueue(serviceConfig);
    }

    /**
     * The order is static field, stored JSON, styles and then broadcast, so receivers of the
     * broadcast already see the new field, stored JSON and styles; a null argument throws before
     * anything is stored.
     */
    static void saveMarketingResponse(MarketingResponse tempMarketingResponse) {
        ServiceConfigManager.marketingResponse = tempMarketingResponse;
        // 更新运营内容到sp
        String marketingJson = JSONUtils.objectToJsonString(tempMarketingResponse);
        SPHelper.create().put("marketing_sp", marketingJson);

        //更新 style
        if (Preconditions.isNotBlank(tempMarketingResponse.getData())) {
            for (final Marketing marketing : tempMarketingResponse.getData()) {
                CustomStyle.setStyle(marketing.k, marketing.getSy());
            }
        }
        //发送消息广播通知
        MWConfiguration.getContext().sendBroadcast(new Intent("cn.veltelio.marketing.update.MW_MESSAGE"));
    }

    /**
     * 请求运营配置
     */
    public void requestServiceConfig() {
        DebugLog.debug("ServiceConfigHelper:prepare to init Service Config");

        // A JSONException on any put is only printed, and the request is still sent with the
        // fields added before it.
        JSONObject body_params = new JSONObject();
        try {
            body_params.put("ak", Util.getMWAppId());
            body_params.put("av", DeviceInfoUtils.getAppVersionName(MWConfiguration.getContext()));
            // The sv value is a fixed literal in this method and is not read from configuration.
            body_params.put("sv", "4.2.180204");
            body_params.put("pn", DeviceInfoUtils.getPackageName(MWConfiguration.getContext()));
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        JsonRequest serviceConfig = new JsonRequest(Request.HttpMethod.POST, MWConfiguration.serverUrl + "/config/v2", new ServiceConfigListener(this));
        serviceConfig.setBodyParams(body_params);
        HttpFactory.getInstance(MWConfiguration.getContext()).addToRequestQueue(serviceConfig);
    }

}
