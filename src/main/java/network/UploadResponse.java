package network;

/**
 * The body of FileUploadService's multipart upload. No caller reads a field of it; the call's
 * status tells whether the upload went through.
 */
public class UploadResponse {
}
