package sync;

/**
 * Holds the user and order APIs that the component injects; only the injected fields.
 */
public class SyncHelper {
    public com.torvador.retrofit.APIInterface userApi;

    public com.torvador.retrofit.APIInterface orderApi;
}
