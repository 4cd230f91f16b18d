package app.store;

import jsonannotations.Exposed;
import jsonannotations.JsonName;

/**
 * Only city and state have getters here. Pincode is bound from the "Pincode" JSON name.
 */
public class Address {
    @Exposed
    @JsonName("City")
    private String city;
    @Exposed
    @JsonName("Pincode")
    private String pincode;
    @Exposed
    @JsonName("State")
    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
