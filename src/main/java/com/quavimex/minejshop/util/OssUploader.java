/*
 * Uploads a local image to an Alibaba Cloud OSS bucket using temporary STS credentials and reports
 * the outcome to an OnResultListener2. On the first upload there is no client yet, so upload asks
 * the server action "tool_assume_role" for credentials using the stored login token.
 * UploadTokenCallback then parses the reply on a new thread, and initClientAndUpload builds the
 * client and uploads. Later uploads reuse that client on a new thread. Success reports true with
 * the ETag, and failure reports false with an error message.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavimex.minejshop.entity.sts.STSEntity;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.io.File;

public class OssUploader {
    /**
     * Set once credentials arrive. While it is null, upload fetches credentials first and
     * deleteFile does nothing.
     */
    private OSS ossClient;
    private OnResultListener2 uploadCallback;
    /**
     * Supplies the client's application context and the context for the toast shown when fetching
     * credentials fails.
     */
    Context context;

    public OssUploader(Context context, OnResultListener2 listener) {
        this.context = context;
        this.uploadCallback = listener;
    }

    /**
     * Needs the parsed STS reply; the access key id, secret and security token all come from its
     * data part.
     */
    private void initClientAndUpload(STSEntity token, final String path, String key) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(token.getData().getAccessKeyId(),
                token.getData().getAccessKeySecret(), token.getData().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Uses 15-second connect and socket timeouts, at most 5 requests at once, and 2 retries
        // after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // The Host header the SDK sends when the endpoint is an address rather than an OSS host.
        conf.setIpWithHeader(android.net.Uri.parse(UrlConfig.ossEndpoint).getAuthority());
        // Built on the application context, so the client itself holds no activity.
        ossClient = new OSSClient(context.getApplicationContext(), UrlConfig.ossEndpoint, provider, conf);
        uploadFile(path, key);

    }

    private void uploadFile(String path, String key) {
        ObjectMetadata metadata = new ObjectMetadata();
        // Matches ".gif" anywhere in the path, not only as the extension. For example, "a.gif.png"
        // is sent as image/gif, and every other path as image/jpeg.
        metadata.setContentType(path.contains(".gif") ? "image/gif" : "image/jpeg");
        // The object is stored under the caller's key in a fixed bucket, with its content read
        // from the local file at path.
        PutObjectRequest put = new PutObjectRequest("vennart-cdn", key, path);
        put.setMetadata(metadata);
        try {
            // This is a blocking call. It always runs on a worker thread, never on the caller's
            // thread.
            ossClient.putObject(put);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        DebugLog2.logWithTag("testa",path+"*---------"+new File(path).exists());
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // On success the listener receives the uploaded object's ETag as its value.
                if (uploadCallback != null) {
                    uploadCallback.onResult(true, result.getETag());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // If both exceptions are set, the listener is called twice, once with each
                    // message.
                    if (uploadCallback != null) {
                        uploadCallback.onResult(false, clientExcepion.getMessage());
                    }
                    clientExcepion.printStackTrace();
                    // 本地异常如网络异常等
                }
                if (serviceException != null) {
                    // 服务异常
                    if (uploadCallback != null) {
                        uploadCallback.onResult(false, serviceException.getRawMessage());
                    }
                }
            }
        });
    }

    public void deleteFile(final String path) {
        // Runs on its own thread because deleteObject blocks until the service answers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ossClient != null) {
                        // Strips UrlConfig.baseUrl from a full link to get the object key, so
                        // baseUrl + "img/a.jpg" becomes "img/a.jpg". A path without that prefix is
                        // used as the key unchanged. Failures are only printed.
                        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest("vennart-cdn", path.contains(UrlConfig.baseUrl) ? path.replace(UrlConfig.baseUrl, "") : path);
                        ossClient.deleteObject(deleteObjectRequest);
                    }
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The dialog is used only when fetching credentials fails.
     */
    public void upload(final String path, final String key, final PaymentDialog dialog) {
        if (ossClient == null) {
            HttpParams params = new HttpParams();
            // The login token saved under "token" in shared preferences authorizes the credentials
            // request.
            params.put("token", RxSPTool.getString(context, "token"));
            new ApiRequest(new UploadTokenCallback(this, path, key, dialog)).request(params, "tool_assume_role");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The client already exists, so the upload starts on a new thread with no new
                    // credentials request.
                    uploadFile(path, key);
                }
            }).start();
        }
    }

    /**
     * Carries the upload's path, key and dialog across the asynchronous credentials request.
     */
    class UploadTokenCallback implements OnToggleListener {
        final OssUploader uploader;
        final String filePath;
        final String objectKey;
        final PaymentDialog dialog;

        UploadTokenCallback(OssUploader uploader, String filePath, String objectKey, PaymentDialog dialog) {
            this.uploader = uploader;
            this.filePath = filePath;
            this.objectKey = objectKey;
            this.dialog = dialog;
        }

        @Override
        public void onToggle(final String json, boolean success) {
            if (success) {            //从服务器获取到了Token信息
                // Parsing and client setup run on a new thread, not on the thread that delivered
                // the reply.
                new Thread(new StsParseTask(this, json)).start();
            } else {
                // On failure json holds the error text, which is shown as a toast after the dialog
                // is closed.
                dialog.notifyDismiss();
                dialog.dismiss();
                Toast.makeText(uploader.context, json, Toast.LENGTH_SHORT).show();
            }
        }

        class StsParseTask implements Runnable {
            final UploadTokenCallback callback;
            final String json;

            StsParseTask(UploadTokenCallback callback, String json) {
                this.callback = callback;
                this.json = json;
            }

            @Override
            public void run() {
                // Turns the reply into an STSEntity, from which initClientAndUpload builds the
                // client.
                STSEntity stsEntity = com.quavimex.minejshop.util.CommonUtils.fromJsonClass(json, STSEntity.class);
                callback.uploader.initClientAndUpload(stsEntity, callback.filePath, callback.objectKey);
            }
        }

    }

}
