/*
 * Gson model of an address read from the JSON keys City, Pincode and State; only city and state
 * have getters.
 */
package app.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("Pincode")
    private String pincode;
    @Expose
    @SerializedName("State")
    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
