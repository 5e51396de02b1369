/*
 * Collects request fields and an optional upload file. It builds a URL-encoded form when no file
 * is set, and a multipart form otherwise.
 */
package welvedex.runchinaup.core.ycimpl.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数：表单字段 + 可选的一个文件(字段名 file)。有文件时是 multipart，否则是普通表单
 */
public class YCReqParaObj {
    /**
     * Insertion order is kept. Adding an existing key replaces its value but keeps its original
     * position.
     */
    private Map<String, String> paras = new LinkedHashMap<>();
    private String filePath;
    private String fileName;

    public static YCReqParaObj create() {
        return new YCReqParaObj();
    }

    public YCReqParaObj addPara(String key, String value) {
        paras.put(key, value);
        return this;
    }

    public YCReqParaObj addPara(YCReqParaObj other) {
        // Copies another object's fields, replacing values for duplicate keys. That object's file
        // settings are not copied.
        paras.putAll(other.paras);
        return this;
    }

    /**
     * Setting a path switches getFormBody to multipart. Passing a null fileName later falls back
     * to the file's own name.
     */
    public YCReqParaObj uploadFile(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Builds a new body on each call from the current fields, so later addPara calls affect only
     * later bodies.
     */
    public RequestBody getFormBody() {
        if (filePath == null) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> para : paras.entrySet()) {
                builder.add(para.getKey(), para.getValue());
            }
            return builder.build();
        }
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> para : paras.entrySet()) {
            // The text fields are added before the file part, so they come first in the multipart
            // body.
            builder.addFormDataPart(para.getKey(), para.getValue());
        }
        builder.addFormDataPart("file", fileName == null ? file.getName() : fileName,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return builder.build();
    }
}
