package app.model4;

/**
 * A row of the cart's list: a product, an address or an address slot. The rows are told apart by
 * their class.
 */
public interface AddressRequestBase {
}
