/*
 * Plain serializable bean with an int status and five String fields (info, bili, fee, stoc, mtoc).
 * Each private field has a matching getter and setter.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape; adding or renaming
 * members changes it, and previously serialized instances then fail to deserialize.
 */
public class GetBiliModel implements Serializable {

    private int status;
    private String info;
    private String bili;
    private String fee;
    private String stoc;
    private String mtoc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getStoc() {
        return stoc;
    }

    public void setStoc(String stoc) {
        this.stoc = stoc;
    }

    public String getMtoc() {
        return mtoc;
    }

    public void setMtoc(String mtoc) {
        this.mtoc = mtoc;
    }

}
