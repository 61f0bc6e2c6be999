/*
 * Holds an update-check reply: a status code, a single msg string and a DataBean with version
 * number, version name, change notes, size, a force flag, a download location, Channel and Time.
 * Unlike its sibling entities, it has one msg instead of clientMessage and internalMessage.
 */
package com.quavimex.minejshop.entity.request;

public class UpdateEntity {


    /**
     * code : 0
     * msg : 有新版本
     * data : {"version_code":1,"version":"1.0.0","content":"0\u3001增加用户等级<r/>1\u3001收藏优化<r/>2\u3001退款bug修复<r/>3\u3001界面优化升级","file_size":"7.28M","force_update":1,"filename":"http://...","Channel":1,"Time":""}
     */

    private int code;
    /**
     * This one text field replaces the two message fields that the other replies in this package
     * use.
     */
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * version_code : 1
         * version : 1.0.0
         * content : 0、增加用户等级<r/>1、收藏优化<r/>2、退款bug修复<r/>3、界面优化升级
         * file_size : 7.28M
         * force_update : 1
         * filename : http://...
         * Channel : 1
         * Time :
         */

        private int version_code;
        private String version;
        /**
         * content is stored raw. In the sample, items are separated by <r/> markers, and nothing
         * here converts them into line breaks.
         */
        private String content;
        /**
         * file_size is display text with its unit attached, such as 7.28M, not a byte count, so it
         * cannot be compared numerically without parsing.
         */
        private String file_size;
        /**
         * force_update is an int flag; the sample holds 1, and an unset field reads 0.
         */
        private int force_update;
        private String filename;
        /**
         * Channel and Time start with a capital letter to match the sample's keys exactly.
         */
        private int Channel;
        private String Time;

        public int getChannel() {
            return Channel;
        }

        public String getContent() {
            return content;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getFilename() {
            return filename;
        }

        public int getForce_update() {
            return force_update;
        }

        public String getTime() {
            return Time;
        }

        public String getVersion() {
            return version;
        }

        public int getVersion_code() {
            return version_code;
        }

        /**
         * The parameter is lowercase channel while the field is Channel, so the bare assignment
         * reaches the field without needing this.
         */
        public void setChannel(int channel) {
            Channel = channel;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        /**
         * Same as setChannel: the parameter time differs in case from the field Time, so no this
         * is needed.
         */
        public void setTime(String time) {
            Time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }
    }
}
