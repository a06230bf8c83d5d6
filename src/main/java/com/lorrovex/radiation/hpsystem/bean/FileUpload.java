/*
 * Request body that registers an uploaded file: session id, file type code, the address returned
 * by the upload, the file name and an optional project reference. Setters only, so it is built in
 * code and sent.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 登记上传的文件 /file/upload
 */
public class FileUpload {
    private String sessid;
    private String type;     //文件类型，7为头像
    private String path;     //上传后得到的文件地址
    private String realname; //文件名
    /**
     * Wraps the project id in its own object; left null if setProject is never called.
     */
    private ProjectBean project;

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public static class ProjectBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
