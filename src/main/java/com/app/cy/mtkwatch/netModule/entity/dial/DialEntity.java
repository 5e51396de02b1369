/*
 * Dial record whose server fields have getters only, plus two mutable local fields for the
 * download flow. It implements Serializable, so it can be passed whole wherever Java serialization
 * is used.
 */
package com.app.cy.mtkwatch.netModule.entity.dial;

import java.io.Serializable;

/**
 * 表盘：code 是 "0x" 开头的十六进制编号，total 是文件字节数；dialState 和 progress 只在本地使用
 */
public class DialEntity implements Serializable {
    private String id;
    private String code;
    private String cover;
    /**
     * A string; callers must parse it before using it as a byte count.
     */
    private String total;
    private String downNum;

    //0 未下载，1 准备下载，2 已下载(推送中)
    private int dialState;
    private float progress;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getTotal() {
        return total;
    }

    public String getDownNum() {
        return downNum;
    }

    public int getDialState() {
        return dialState;
    }

    /**
     * Only the local fields have setters; the server fields stay as parsed.
     */
    public void setDialState(int dialState) {
        this.dialState = dialState;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
