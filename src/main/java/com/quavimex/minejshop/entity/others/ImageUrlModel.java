/*
 * Describes one image slot that may hold a local path, a network URL or nothing, along with an
 * upload progress value, and can be sent through a Parcel. setImgneturl is the only shown path
 * that sets the network and has-image flags together, and convertStringList relies on it to turn
 * plain URL strings into models. Parceling covers five fields in a fixed order shared by the
 * constructor and writeToParcel; isChose is not part of that stream.
 */
package com.quavimex.minejshop.entity.others;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片模型
 */

public class ImageUrlModel implements Parcelable {

    private boolean hasImage;
    private String imgurl;
    private boolean isnetpic;
    private String imgneturl;
    /**
     * Stays 0 until setProgress is called; it is carried through the Parcel, so a restored model
     * keeps its last value.
     */
    private int progress = 0;
    boolean isChose;


    public ImageUrlModel(){
    }

    protected ImageUrlModel(Parcel in) {
        // Booleans are stored as single bytes because this code writes them with writeByte; any
        // nonzero byte reads back as true.
        hasImage = in.readByte() != 0;
        imgurl = in.readString();
        isnetpic = in.readByte() != 0;
        imgneturl = in.readString();
        progress = in.readInt();
    }

    public static final Creator<ImageUrlModel> CREATOR = new Creator<ImageUrlModel>() {
        @Override
        public ImageUrlModel createFromParcel(Parcel in) {
            return new ImageUrlModel(in);
        }

        @Override
        public ImageUrlModel[] newArray(int size) {
            return new ImageUrlModel[size];
        }
    };

    public String getImgneturl() {
        return imgneturl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setImgneturl(String imgneturl) {
        // Setting a network URL also marks the slot as a network image that has an image, so
        // callers need not set those two flags separately.
        this.isnetpic = true;
        this.hasImage = true;
        this.imgneturl = imgneturl;
    }

    /**
     * Unlike setImgneturl, this leaves hasImage and isnetpic unchanged, so a local path alone does
     * not mark the slot as filled.
     */
    public void setImgurl(String imgurl) {

        this.imgurl = imgurl;
    }

    public boolean isnetpic() {
        return isnetpic;
    }

    public void setIsnetpic(boolean isnetpic) {
        this.isnetpic = isnetpic;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    //将字符串数组集合转化为模型集合
    public static ArrayList<ImageUrlModel> convertStringList(List<String> strings){
        // Null input yields null, not an empty list; an empty input list yields an empty list.
        if(strings==null){
            return null;
        }
        ArrayList<ImageUrlModel> arrayList = new ArrayList<>();
        for(String imgurl:strings){
            ImageUrlModel imageUrlModel = new ImageUrlModel();
            // Each resulting model has isnetpic and hasImage set to true and imgurl left null; for
            // example ["a","b"] gives two models with imgneturl "a" and "b".
            imageUrlModel.setImgneturl(imgurl);
            arrayList.add(imageUrlModel);
        }
        return arrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasImage ? 1 : 0));
        dest.writeString(imgurl);
        dest.writeByte((byte) (isnetpic ? 1 : 0));
        dest.writeString(imgneturl);
        dest.writeInt(progress);
    }
}
