/*
 * Describes one image in an upload list: an optional in-memory bitmap, the key returned after
 * upload, the local file path and a flag for the add-button entry. It only stores these values and
 * formats them for logging.
 */
package com.quavimex.minejshop.entity.others;

import android.graphics.Bitmap;

public class UpImageEntity {
    private Bitmap bitmap;//上传图片的bitmap对象，当上传的url为网络图片，bitmap为空
    private String objectKey;//上传到对象存储后,服务器返回的 url
    private String filePath; //本地文件绝对路径
    /**
     * Defaults to false, so every new entry is a normal image until setAddIcon(true) marks it.
     */
    private boolean isAddIcon = false;

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    @Override
    public String toString() {
        // The bitmap appears through its own toString, so the log shows an object reference, not
        // pixel data; unset strings print as 'null'.
        return "UpImageEntity{" +
                "bitmap=" + bitmap +
                ", objectKey='" + objectKey + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isAddIcon=" + isAddIcon +
                '}';
    }


}
