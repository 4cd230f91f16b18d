package app.upload;

/**
 * Hears how far a FileUploadRequestBody has written its file: percent of the file's bytes, for the
 * upload named by dataId.
 */
public interface UploadProgressListener {
    void notifyUploadChanged(int percent, String dataId);
}
