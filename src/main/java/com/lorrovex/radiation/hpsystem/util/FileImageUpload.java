/*
 * Uploads one file as a multipart form POST with OkHttp and returns the reply text synchronously,
 * so it blocks the calling thread. Each call builds a new client with timeouts from Config and
 * guesses the content type from the file name. An IO failure is logged and turned into null.
 */
package com.lorrovex.radiation.hpsystem.util;

import com.lorrovex.radiation.hpsystem.bean.Config;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（multipart/form-data），需在子线程中调用
 */
public class FileImageUpload {

    private static final String TAG = "FileImageUpload";

    /**
     * 上传单个文件
     *
     * @param file     要上传的文件
     * @param partName 表单中文件字段的名称
     * @param url      上传地址
     * @return 服务器返回的内容，上传失败时为null
     */
    public static String uploadFile(File file, String partName, String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(Config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(Config.writeTimeout, TimeUnit.MILLISECONDS)
                .build();
        // guessContentTypeFromName looks only at the extension and returns null for unknown ones,
        // hence the generic binary fallback.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(contentType), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(partName, file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Try-with-resources closes the response. The body text is returned whatever the HTTP
        // status, so a server error page also comes back as a string.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "上传失败：" + e.getMessage());
            return null;
        }
    }
}
