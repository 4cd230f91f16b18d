package app.payment.response;

/**
 * The common base of the payment responses; it adds nothing to Object.
 */
public class BaseResponse {
}
