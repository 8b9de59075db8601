package com.alibaba.sdk.android.oss;

/** Stand-in (see OSSClient): the storage service answered with an error status. */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    /**
     * Drops requestId, hostId and rawMessage, which the SDK keeps.
     */
    public ServiceException(int statusCode, String message, String errorCode, String requestId, String hostId, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
