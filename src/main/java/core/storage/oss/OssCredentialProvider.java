/*
 * Implementations report only a bucket name through this single accessor.
 */
package core.storage.oss;

/**
 * Where the cloud backup gets its storage bucket and temporary credentials from.
 */
public interface OssCredentialProvider {
    String getBucketName();
}
