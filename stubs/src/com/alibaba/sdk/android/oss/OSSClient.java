package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the Aliyun OSS Android SDK's client (com.aliyun.dpa:oss-android-sdk, not served by
 * Maven Central), with only the members the app calls. It really moves the bytes: objects live at
 * {endpoint}/{bucket}/{key}, PUT to upload, GET to download, HEAD to test, each request carrying
 * the STS security token in the header x-oss-security-token.
 */
public class OSSClient {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;

    /**
     * Ignores context, and any provider other than OSSStsTokenCredentialProvider fails the cast,
     * unlike the SDK, which accepts any OSSCredentialProvider.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentials = (OSSStsTokenCredentialProvider) credentialProvider;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(request.getUploadFilePath()));
            HttpURLConnection connection = open(request.getBucketName(), request.getObjectKey(), "PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            check(connection);
            connection.disconnect();
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        try {
            HttpURLConnection connection = open(request.getBucketName(), request.getObjectKey(), "GET");
            check(connection);
            byte[] bytes;
            // Reads the whole body into memory before returning, where the SDK hands back the
            // network stream.
            try (InputStream in = connection.getInputStream()) {
                bytes = in.readAllBytes();
            }
            connection.disconnect();
            GetObjectResult result = new GetObjectResult();
            result.setContentLength(bytes.length);
            result.setObjectContent(new ByteArrayInputStream(bytes));
            return result;
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    public boolean doesObjectExist(String bucketName, String objectKey) throws ClientException, ServiceException {
        try {
            HttpURLConnection connection = open(bucketName, objectKey, "HEAD");
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status == 404) {
                return false;
            }
            if (status / 100 != 2) {
                throw new ServiceException(status, "HEAD " + objectKey, "", "", "", "");
            }
            return true;
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    private HttpURLConnection open(String bucket, String key, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/" + bucket + "/" + key).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("x-oss-security-token", credentials.getSecurityToken());
        // Sends only the access key id with no signature, where the SDK signs every request with
        // the secret key.
        connection.setRequestProperty("Authorization", "OSS " + credentials.getAccessKeyId());
        return connection;
    }

    private static void check(HttpURLConnection connection) throws IOException, ServiceException {
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            String body = "";
            InputStream error = connection.getErrorStream();
            if (error != null) {
                try (InputStream in = error) {
                    body = new String(in.readAllBytes(), "UTF-8");
                }
            }
            String code = body.contains("<Code>") ? body.substring(body.indexOf("<Code>") + 6, body.indexOf("</Code>")) : "";
            throw new ServiceException(status, body, code, "", "", body);
        }
    }
}
