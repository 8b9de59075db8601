package com.alibaba.sdk.android.oss;

/** Stand-in (see OSSClient): the request did not reach the storage service. */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
