/*
 * Carries a shipment tracking result: the tracking and carrier codes, a state, a success flag, a
 * reason text and the ordered list of trace steps. The nested TracesBean holds one step as a
 * station description plus time, both kept as strings. All fields are plain values with getters
 * and setters and no validation.
 */
package com.quavimex.minejshop.entity.others;

import java.util.List;

/**
 * 用于物流跟踪的对象
 */

public class StepItemData {

    private String LogisticCode;

    private String ShipperCode;

    private String State;

    private boolean Success;

    /**
     * Preset to a failure message so getReason has text to show even when no reason was ever set.
     */
    private String Reason = "获取数据失败";

    /**
     * Null until setTraces is called; callers that iterate it must handle that case.
     */
    private List<TracesBean> Traces;



    public static class TracesBean {

        private String AcceptStation;

        /**
         * Kept as a raw string; no parsing or ordering by time happens here.
         */
        private String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            AcceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getReason() {
        return Reason;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public String getState() {
        return State;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    /**
     * Defaults to false, so an object that was never filled reads as a failed lookup.
     */
    public boolean isSuccess() {
        return Success;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTraces(List<TracesBean> traces) {
        Traces = traces;
    }
}
