package com.alibaba.sdk.android.oss.model;

/** Stand-in (see OSSClient). */
public class PutObjectResult {
}
