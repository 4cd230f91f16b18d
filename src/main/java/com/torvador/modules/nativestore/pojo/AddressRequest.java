/*
 * A delivery address that Gson reads from JSON under the annotated names and that Android can pass
 * between components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order: id, six text fields, pincode, then phone. Equality ignores the id and
 * letter case, and hashCode folds characters the same way so that equal addresses hash alike.
 * formatAddress joins the fields into a multi-line label.
 */
package com.torvador.modules.nativestore.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressRequest implements Parcelable {

    @Expose
    @SerializedName("id")
    private int addressId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("firstLine")
    private String firstLine;

    @Expose
    @SerializedName("secondLine")
    private String secondLine;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("landmark")
    private String landmark;

    @Expose
    @SerializedName("pincode")
    private int pincode;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would put one string
     * into another field or misalign the ints and strings.
     */
    public AddressRequest(Parcel in) {
        addressId = in.readInt();
        name = in.readString();
        firstLine = in.readString();
        secondLine = in.readString();
        city = in.readString();
        state = in.readString();
        landmark = in.readString();
        pincode = in.readInt();
        phone = in.readString();
    }

    // Equal only when all text fields of this address are set and match the other's, ignoring case
    @Override public boolean equals(Object same) {
        // A same-reference check is the only way an address with an empty text field can equal
        // anything.
        if (same == this) return true;

        // Only this object's fields are checked for emptiness; the other's come through its
        // getters, and equalsIgnoreCase returns false for a null argument, so an incomplete other
        // address also fails.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(firstLine) && !TextUtils.isEmpty(secondLine) && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(landmark) && !TextUtils.isEmpty(phone)) {
            AddressRequest differ = (AddressRequest) same;
            return name.equalsIgnoreCase(differ.getName()) && firstLine.equalsIgnoreCase(differ.getFirstLine()) && secondLine.equalsIgnoreCase(
                    differ.getSecondLine()) && city.equalsIgnoreCase(differ.getCity()) && state.equalsIgnoreCase(differ.getState()) && landmark.equalsIgnoreCase(
                    differ.getLandmark()) && pincode == differ.getPincode() && phone.equalsIgnoreCase(differ.getPhone());
        } else {
            return false;
        }
    }

    // Consistent with equals: pincode by value, text fields folded the same way equalsIgnoreCase compares them
    @Override public int hashCode() {
        // Starting from pincode and mixing in each text field with multiplier 31 gives the same
        // result for two addresses that differ only in case or id.
        int result = pincode;
        result = 31 * result + foldedHash(name);
        result = 31 * result + foldedHash(firstLine);
        result = 31 * result + foldedHash(secondLine);
        result = 31 * result + foldedHash(city);
        result = 31 * result + foldedHash(state);
        result = 31 * result + foldedHash(landmark);
        result = 31 * result + foldedHash(phone);
        return result;
    }

    private static int foldedHash(String value) {
        // Null adds 0, the same as an empty string, since the loop below never runs for length 0.
        if (value == null) return 0;
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            // Upper- then lower-casing each char follows how equalsIgnoreCase compares char by
            // char, so "Pune" and "PUNE" both fold to 'p','u','n','e' and hash alike.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }

    /**
     * Android uses this to rebuild an address from a Parcel and to allocate typed arrays of
     * addresses.
     */
    public static final Creator<AddressRequest> CREATOR = new Creator<AddressRequest>() {
        @Override
        public AddressRequest createFromParcel(Parcel in) {
            return new AddressRequest(in);
        }

        @Override
        public AddressRequest[] newArray(int size) {
            return new AddressRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeString(name);
        dest.writeString(firstLine);
        dest.writeString(secondLine);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(landmark);
        dest.writeInt(pincode);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor for Gson and for building an address step by step through the setters.
     */
    public AddressRequest() {

    }

    public String getCity() {
        return city;
    }
    public String getFirstLine() {
        return firstLine;
    }
    public String getLandmark() {
        return landmark;
    }
    public String getName() {
        return name;
    }
    public String getPhone() {
        return phone;
    }
    public int getPincode() {
        return pincode;
    }
    public int getId() {
        return addressId;
    }
    public String getSecondLine() {
        return secondLine;
    }
    public String getState() {
        return state;
    }

    public String formatAddress() {
        // For firstLine "12 Park St", secondLine "Flat 3", landmark "Near Mall", city "Pune",
        // state "MH", pincode 411001 and phone "999", this gives four lines: "12 Park St", "Flat
        // 3", "Near Mall", "Pune,MH,411001", then "Ph: 999".
        return  firstLine +"\n"+secondLine+"\n"+landmark + "\n" + city + "," +state + ","+ pincode + "\n" + "Ph: "+ phone;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }
    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setPincode(int pincode) {
        this.pincode = pincode;
    }
    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }
    public void setState(String state) {
        this.state = state;
    }
}
