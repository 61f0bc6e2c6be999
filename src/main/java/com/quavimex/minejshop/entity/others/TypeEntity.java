/*
 * Holds one category tile: an int id, an int image resource value and a display name, all given
 * through the constructor.
 */
package com.quavimex.minejshop.entity.others;

public class TypeEntity {
    private int id;
    /**
     * Stores an int that getIamgRes returns unchanged; nothing here checks that it refers to an
     * existing resource.
     */
    private int iamgRes;
    private String typeName;

    public TypeEntity(int id,int iamgRes,String typeName){
        this.id = id;
        this.iamgRes = iamgRes;
        this.typeName = typeName;
    }

    public int getIamgRes() {
        return iamgRes;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setIamgRes(int iamgRes) {
        this.iamgRes = iamgRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {

    }
}
