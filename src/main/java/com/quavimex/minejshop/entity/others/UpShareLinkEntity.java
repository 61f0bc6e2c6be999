/*
 * Collects the fields sent when uploading a shared link: target id, share type, user type, note
 * type, commission amount and recommender id. It does no validation; the field comments give the
 * rules callers must follow.
 */
package com.quavimex.minejshop.entity.others;

/**
 * 图文连接数据上传
 */

public class UpShareLinkEntity {
    public UpShareLinkEntity() {
    }

    /**
     * Ints default to 0, which is not one of the listed type or notetype codes, so callers must
     * set them explicitly.
     */
    private int id;
    private int type;//分享类型 1 web页 2 功能页 3 商品 4店铺
    private int usertype; //1 企业用户 0 普通用户 【由前端确认】
    private int notetype;//	1原创(公开) 2分销 3转发 4 自用
    /**
     * Kept as a string, so a value such as "0.50" is sent exactly as formatted and never rounded
     * here.
     */
    private String rebate_amount;//佣金比例,0.00 - 0.8  type=非3 传0 notetype=非2
    /**
     * Default 0 until set; for non-goods shares callers must set -1 themselves.
     */
    private int recommend_id;//推荐人的id    type=非3 传-1

    public int getId() {
        return id;
    }

    public int getNotetype() {
        return notetype;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public int getType() {
        return type;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotetype(int notetype) {
        this.notetype = notetype;
    }

    public void setRebate_amount(String rebate_amount) {
        this.rebate_amount = rebate_amount;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    @Override
    public String toString() {
        // An unset rebate_amount shows as 'null' in quotes, which tells it apart from an empty
        // string in logs.
        return "UpShareLinkEntity{" +
                "id=" + id +
                ", type=" + type +
                ", usertype=" + usertype +
                ", notetype=" + notetype +
                ", rebate_amount='" + rebate_amount + '\'' +
                ", recommend_id=" + recommend_id +
                '}';
    }
}
