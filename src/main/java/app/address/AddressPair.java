/*
 * Groups two AddressRequest values under AddressRequestBase. The fields are public and the
 * accessors do no checks, so either address stays null until it is set.
 */
package app.address;

import app.model4.AddressRequestBase;

import com.torvador.modules.nativestore.pojo.AddressRequest;

public class AddressPair implements AddressRequestBase {
    public AddressRequest firstAddress;
    public AddressRequest secondAddress;

    public AddressRequest getFirstAddress() {
        return firstAddress;
    }

    public AddressRequest getSecondAddress() {
        return secondAddress;
    }

    public void setFirstAddress(AddressRequest firstAddress) {
        this.firstAddress = firstAddress;
    }

    public void setSecondAddress(AddressRequest secondAddress) {
        this.secondAddress = secondAddress;
    }
}
