package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in (see OSSClient): what signs the client's requests. */
public interface OSSCredentialProvider {
}
