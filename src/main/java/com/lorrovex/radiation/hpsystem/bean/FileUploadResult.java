/*
 * Raw upload reply with a success flag and file address; it does not extend ErrorResult, so no
 * error message is available.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 文件上传结果 upload/portrait
 */
public class FileUploadResult {
    private boolean success;
    private String link; //文件地址

    public boolean isSuccess() {
        return success;
    }

    public String getLink() {
        return link;
    }
}
