package cn.veltelio.common.domain.response;

/** Reply of config/v2: {"data": ServiceConfig}. */
public class ServiceConfigResponse {
    private ServiceConfig data;

    /**
     * Null when the reply lacks "data"; ServiceConfigListener then skips applying it.
     */
    public ServiceConfig getData() {
        return data;
    }
}
