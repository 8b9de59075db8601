package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in (see OSSClient): temporary STS credentials. */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId;
    private final String securityToken;

    /**
     * Drops secretKeyId, which the SDK keeps for signing.
     */
    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.securityToken = securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
