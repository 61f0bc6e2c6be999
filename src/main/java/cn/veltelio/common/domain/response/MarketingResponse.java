package cn.veltelio.common.domain.response;

import java.util.List;

/** Reply of marketing/v2: {"data": [Marketing]}. */
public class MarketingResponse {
    private List<Marketing> data;

    /**
     * Null when the reply has no "data"; callers check before iterating.
     */
    public List<Marketing> getData() {
        return data;
    }
}
