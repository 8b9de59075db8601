package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

/** Stand-in (see OSSClient): the downloaded object's bytes. */
public class GetObjectResult {
    private InputStream objectContent;
    private long contentLength;

    public InputStream getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(InputStream objectContent) {
        this.objectContent = objectContent;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
