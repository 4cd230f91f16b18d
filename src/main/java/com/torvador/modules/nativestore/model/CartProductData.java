/*
 * Holds one cart line item parsed from JSON through Gson's @SerializedName keys and passes it
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two methods must change together. CREATOR is the entry
 * point Android uses to rebuild instances.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model4.AddressRequestBase;

public class CartProductData implements AddressRequestBase, Parcelable {
    @SerializedName("id")
    private int productId;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("title")
    private String title;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("maximumRetailPrice")
    private int maximumRetailPrice;

    @SerializedName("sellingPrice")
    private int sellingPrice;

    @SerializedName("shippable")
    private boolean shippable;

    @SerializedName("purchasable")
    private boolean purchasable;

    @SerializedName("reason")
    private String reason;

    public CartProductData() {

    }

    /**
     * Reads the nine values in writeToParcel's order: productId, quantity, title, imageUrl, the
     * two prices, the two flags, then reason. A field added to only one of the two methods shifts
     * every later read and misreads the values after it.
     */
    public CartProductData(Parcel in) {
        productId = in.readInt();
        quantity = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        maximumRetailPrice = in.readInt();
        sellingPrice = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads as true. This matches the 1
        // or 0 that writeToParcel writes.
        shippable = in.readByte() != 0;
        purchasable = in.readByte() != 0;
        reason = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size typed arrays; both
     * delegate to this class.
     */
    public static final Creator<CartProductData> CREATOR = new Creator<CartProductData>() {
        @Override
        public CartProductData createFromParcel(Parcel in) {
            return new CartProductData(in);
        }

        @Override
        public CartProductData[] newArray(int size) {
            return new CartProductData[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMaximumRetailPrice() {
        return maximumRetailPrice;
    }

    public String getReason() {
        return reason;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(quantity);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(maximumRetailPrice);
        dest.writeInt(sellingPrice);
        dest.writeByte((byte) (shippable ? 1 : 0));
        dest.writeByte((byte) (purchasable ? 1 : 0));
        dest.writeString(reason);
    }

    public String getTitle() {
        return title;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public int getId() {
        return productId;
    }

    public boolean isShippable() {
        return shippable;
    }

    /** A physical item is one that is shipped, such as a book. */
    public boolean isPhysical() {
        // Returns the same flag as isShippable.
        return shippable;
    }
}
