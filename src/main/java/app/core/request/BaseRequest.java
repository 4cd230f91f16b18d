package app.core.request;

/**
 * The common part of the in-app requests: each request is built from another one and carries
 * its values on.
 */
public class BaseRequest {

    public BaseRequest(BaseRequest request) {
    }
}
