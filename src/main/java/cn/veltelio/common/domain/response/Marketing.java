package cn.veltelio.common.domain.response;

/** Marketing content of one window: k window key, iu image URL, u link, sy style (background colour). */
public class Marketing {
    /**
     * Gson leaves fields null when absent; AdManager.find matches k against the window key.
     */
    public String k;
    public String iu;
    public String u;
    private String sy;

    public String getSy() {
        return sy;
    }
}
