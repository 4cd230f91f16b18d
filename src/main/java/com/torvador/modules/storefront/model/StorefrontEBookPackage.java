/*
 * Holds one storefront e-book package, filled by Gson from JSON, rebuilt from a database row by
 * the Cursor constructor, or passed between components as a Parcelable. toContentValues writes the
 * row that the Cursor constructor reads back under the same column names, and adds the current
 * user's social id. Parent package data comes either from the nested recentParentInfo object or
 * from the flat parentPackageId and parentPackageCategory fields, and the getters prefer the
 * nested object when it is present.
 */
package com.torvador.modules.storefront.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.app.MainApp;

import com.google.gson.annotations.SerializedName;

public class StorefrontEBookPackage implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("purchased")
    private boolean purchased;
    @SerializedName("published")
    public boolean published;
    @SerializedName("recentParentInfo")
    private ParentPackage parentPackage;
    /**
     * These flat parent fields serve when recentParentInfo is absent, as after loading from a
     * cursor or a parcel, since neither of those constructors fills parentPackage.
     */
    public String parentPackageId;
    public String parentPackageCategory;


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; purchased, published and parentPackage are not in the parcel and
     * come back at their defaults.
     */
    public StorefrontEBookPackage(Parcel in) {
        imageUrl = in.readString();
        description = in.readString();
        title = in.readString();
        id = in.readString();
        expiryDate = in.readLong();
        expired = in.readInt() == 1;
        parentPackageId = in.readString();
        parentPackageCategory = in.readString();
    }

    public static final Creator<StorefrontEBookPackage> CREATOR = new Creator<StorefrontEBookPackage>() {
        @Override
        public StorefrontEBookPackage createFromParcel(Parcel in) {
            return new StorefrontEBookPackage(in);
        }

        @Override
        public StorefrontEBookPackage[] newArray(int size) {
            return new StorefrontEBookPackage[size];
        }
    };

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The expired flag wins outright; otherwise a positive expiryDate is compared with the clock
     * in milliseconds, and a zero or negative expiryDate means no expiry by date. Example:
     * expiryDate 1000 and now 1001 give diff -1, so it is expired; at now 1000, diff is 0 and it
     * is still valid.
     */
    public boolean isExpired() {
        if (expired) {
            return true;
        }

        if (expiryDate > 0) {
            long diff = expiryDate - System.currentTimeMillis();
            return !(diff >= 0);
        }
        return false;
    }

    /**
     * Uses the nested parent package when Gson filled it, and otherwise the flat category field.
     */
    public String getParentCategory() {
        if (parentPackage != null) {
            return parentPackage.getCategory();
        }
        return parentPackageCategory;
    }

    public String getParentPackageId() {
        if (parentPackage != null) {
            return parentPackage.getId();
        }
        return parentPackageId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeLong(expiryDate);
        dest.writeInt(expired ? 1 : 0);
        dest.writeString(parentPackageId);
        dest.writeString(parentPackageCategory);
    }

    public StorefrontEBookPackage() {
    }

    /**
     * Reads the columns that toContentValues writes; each named column must be in the cursor's
     * projection, because getColumnIndex gives -1 for a missing one.
     */
    public StorefrontEBookPackage(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("p_id"));
        title = cursor.getString(cursor.getColumnIndex("_title"));
        imageUrl = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        expiryDate = cursor.getLong(cursor.getColumnIndex("item_expire_date"));
        expired = cursor.getInt(cursor.getColumnIndex("item_expire")) == 1;
        parentPackageId = cursor.getString(cursor.getColumnIndex("parent_package_id_1"));
        parentPackageCategory = cursor.getString(cursor.getColumnIndex("parent_package_cat_1"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setParentPackageId(String parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // A null image URL leaves the thumbnail key out rather than writing null.
        if (imageUrl != null) {
            contentValues.put("thumbnail", imageUrl);
        }
        contentValues.put("description", description);
        contentValues.put("_title", title);
        contentValues.put("p_id", id);
        contentValues.put("item_expire_date", expiryDate);
        contentValues.put("item_expire", expired ? 1 : 0);

        if (parentPackage != null) {
            contentValues.put("parent_package_id_1", parentPackage.getId());
            contentValues.put("parent_package_cat_1", parentPackage.getCategory());
        }
        // This block runs after the nested-object block, so when parentPackageId is set, its id
        // and category overwrite the values taken from parentPackage.
        if (parentPackageId != null) {
            contentValues.put("parent_package_id_1", parentPackageId);
            contentValues.put("parent_package_cat_1", parentPackageCategory);
        }

        // Stamps the row with the signed-in user's social id from the app instance.
        contentValues.put("user_id", MainApp.getInstance().getSocialId());
        return contentValues;
    }
}
