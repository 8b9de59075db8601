/*
 * A Gson model of a credential answer, with the status coming from AbstractBaseData. Every value
 * is read-only. durationSeconds is a boxed Integer, so a missing key stays null rather than
 * reading as 0.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Temporary (STS) credentials for the object storage: the bucket and its endpoint, the key pair
 * with its security token, and when they expire ("yyyy-MM-dd'T'HH:mm:ss'Z'", UTC).
 */
public class OssConfig extends AbstractBaseData {
    @SerializedName("bucket_name")
    private String bucketName;

    @SerializedName("endpoint")
    private String endpoint;

    @SerializedName("access_key_id")
    private String accessKeyId;

    @SerializedName("access_key_secret")
    private String accessKeySecret;

    @SerializedName("security_token")
    private String securityToken;

    /**
     * Kept as text; to compare it with the clock, it must first be parsed with that pattern in
     * UTC.
     */
    @SerializedName("expiration")
    private String expiration;

    /**
     * The credential lifetime in seconds; null when the key is missing.
     */
    @SerializedName("duration_seconds")
    private Integer durationSeconds;

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }
}
