/*
 * Package record for sync that moves between three forms: Gson JSON, database rows through
 * getContentValues and the Cursor constructor, and Parcel through writeToParcel and the Parcel
 * constructor. Parent identity comes either from the nested recentParentInfo (from JSON) or from
 * the flat parentPackageId and parentPackageCat fields (from the database or setters), and the
 * getters prefer the nested object. Each form carries only the fields it writes; the parcel, for
 * instance, holds parentPackageId but no category.
 */
package com.torvador.modules.storefront.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import com.google.gson.annotations.SerializedName;

public class Package extends BaseSyncData {
  @SerializedName("imageUrl") private String thumbnail;
  @SerializedName("purchased") private boolean purchased;
  @SerializedName("desc") private String description;
  @SerializedName("expiryDate") private long expiryDate;
  @SerializedName("expired") private boolean isExpired;
  @SerializedName("recentParentInfo") private ParentPackage recentParentInfo;
  /**
   * Flat parent fields, filled from a cursor or the setters and used only when recentParentInfo is
   * null.
   */
  private String parentPackageId, parentPackageCat;

  public Package() {
  }

  /**
   * The expired flag wins; otherwise a positive expiryDate in milliseconds is compared with now,
   * e.g. a date 1000 ms in the past gives -1000 and so true, while 0 or less means no expiry.
   */
  public boolean isPastExpiry() {
    if (isExpired) return true;
    if (expiryDate > 0) {
      return expiryDate - System.currentTimeMillis() < 0;
    }
    return false;
  }

  public String getParentPackageCategory() {
    return recentParentInfo != null ? recentParentInfo.getCategory() : parentPackageCat;
  }

  public String getParentPackageId() {
    return recentParentInfo != null ? recentParentInfo.getId() : parentPackageId;
  }

  /**
   * These column names must match the ones the Cursor constructor reads back.
   */
  @Override public ContentValues getContentValues() {
    ContentValues values = new ContentValues();
    values.put("thumbnail", thumbnail);
    values.put("description", description);
    values.put("_title", title);
    values.put("_id", id);
    values.put("item_expire_date", expiryDate);
    values.put("item_expire", isExpired ? 1 : 0);
    if (recentParentInfo != null) {
      values.put("parent_package_id_1", recentParentInfo.getId());
      values.put("parent_package_cat_1", recentParentInfo.getCategory());
    }
    // When both parent sources are set, the flat fields are written second and replace the nested
    // values.
    if (parentPackageId != null) {
      values.put("parent_package_id_1", parentPackageId);
      values.put("parent_package_cat_1", parentPackageCat);
    }
    return values;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Superclass state goes first, and the field order must match the Parcel constructor's reads
   * exactly.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.thumbnail);
    dest.writeString(this.description);
    dest.writeLong(this.expiryDate);
    dest.writeInt(this.isExpired ? 1 : 0);
    dest.writeString(this.parentPackageId);
  }

  /**
   * Reads the same columns getContentValues writes; recentParentInfo stays null, so the parent
   * getters fall back to the flat fields.
   */
  public Package(Cursor cursor) {
    this.id = cursor.getString(cursor.getColumnIndex("_id"));
    this.title = cursor.getString(cursor.getColumnIndex("_title"));
    this.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
    this.description = cursor.getString(cursor.getColumnIndex("description"));
    this.expiryDate = cursor.getLong(cursor.getColumnIndex("item_expire_date"));
    this.isExpired = cursor.getInt(cursor.getColumnIndex("item_expire")) == 1;
    this.parentPackageId = cursor.getString(cursor.getColumnIndex("parent_package_id_1"));
    this.parentPackageCat = cursor.getString(cursor.getColumnIndex("parent_package_cat_1"));
  }

  /**
   * Reads in writeToParcel's order; parentPackageCat is not in the parcel and stays null.
   */
  public Package(Parcel in) {
    super(in);
    this.thumbnail = in.readString();
    this.description = in.readString();
    this.expiryDate = in.readLong();
    this.isExpired = in.readInt() == 1;
    this.parentPackageId = in.readString();
  }

  public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
    @Override public Package createFromParcel(Parcel source) {
      return new Package(source);
    }

    @Override public Package[] newArray(int size) {
      return new Package[size];
    }
  };

  public long getExpiryDate() {
    return expiryDate;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public boolean isExpiredFlag() {
    return isExpired;
  }

  public boolean isPurchased() {
    return purchased;
  }

  public void setExpiryDate(long expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setParentPackageCategory(String parentPackageCat) {
    this.parentPackageCat = parentPackageCat;
  }

  public void setParentPackageId(String parentPackageId) {
    this.parentPackageId = parentPackageId;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override public String getTitle() {
    return title;
  }

  /**
   * Prefixes the id, e.g. id "42" gives "AD-42".
   */
  @Override public String getSourceId() {
    return "AD-" + getId();
  }

  @Override public String toString() {
    return "Package{" +
        "thumbnail='" + thumbnail + '\'' +
        ", description='" + description + '\'' +
        '}';
  }

  @Override public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }
}
