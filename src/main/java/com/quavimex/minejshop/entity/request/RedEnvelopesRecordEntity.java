/*
 * Models a result whose payload carries two integer counts and a list of per-claim records. Each
 * record holds a user id and nickname, a creation time, a note id, a redpack id and a double
 * amount. The three levels nest as outer entity, DataBean, RecordBean, and a reader walks getData,
 * then getRecord, then each record. Each object step needs a null check, because no field is
 * filled by default.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * 红包领取记录
 */

public class RedEnvelopesRecordEntity {

    private String clientMessage;
    private int code;
    private DataBean data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {
        /**
         * The two counts are independent ints; no code here keeps them consistent with each other
         * or with the size of record.
         */
        private int redpack_number;
        private int residue_number;
        /**
         * May be null, and its size is not tied to either count; size loops from the list itself.
         */
        private List<RecordBean> record;

        public List<RecordBean> getRecord() {
            return record;
        }

        public int getRedpack_number() {
            return redpack_number;
        }

        public int getResidue_number() {
            return residue_number;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public void setRedpack_number(int redpack_number) {
            this.redpack_number = redpack_number;
        }

        public void setResidue_number(int residue_number) {
            this.residue_number = residue_number;
        }

        public static class RecordBean {
            private int client_user_id;
            /**
             * An int, so no value beyond Integer.MAX_VALUE can be held; no unit conversion is done
             * here.
             */
            private int create_time;
            private String nickname;
            private int note_id;
            /**
             * Held as a double, so sums of several amounts can pick up binary rounding error, e.g.
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double redpack;
            private int redpack_id;

            public int getClient_user_id() {
                return client_user_id;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getNickname() {
                return nickname;
            }

            public int getNote_id() {
                return note_id;
            }

            public double getRedpack() {
                return redpack;
            }

            public int getRedpack_id() {
                return redpack_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public void setRedpack(double redpack) {
                this.redpack = redpack;
            }

            public void setRedpack_id(int redpack_id) {
                this.redpack_id = redpack_id;
            }
        }
    }
}
