/*
 * Marker type that implements AddressRequestBase and declares no fields or methods.
 */
package app.address;

import app.model4.AddressRequestBase;

public class AddressHolder implements AddressRequestBase {
}
