package cn.veltelio.common.domain.response;

/**
 * Service config: dpt time of this config (ms), ce crash log switch, jcn white list, abas float view
 * style, sp share platforms, st send strategy, dynpt pull intervals (ms).
 */
public class ServiceConfig {
    /**
     * Filled by Gson: absent numbers stay 0, booleans false, strings and objects null.
     */
    public long dpt;
    public boolean ce;
    public String jcn;
    public FloatStyle abas;
    public Dynpt dynpt;
    private String sp;
    private int st;

    public String getSp() {
        return sp;
    }

    public int getSt() {
        return st;
    }

    public static class Dynpt {
        public long u_id;
        public long c_id;
    }
}
