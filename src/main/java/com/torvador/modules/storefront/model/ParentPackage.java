/*
 * Parent package reference, filled by Gson from JSON keys or rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor handle the five fields in the same order. Each boolean is stored as
 * one byte, 1 for true and 0 for false, and any nonzero byte is read back as true. Changing the
 * order on one side alone misreads every later field. Only id and category have getters.
 */
package com.torvador.modules.storefront.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentPackage implements Parcelable, Serializable {

  @SerializedName("id") private String id;
  @SerializedName("category") private String category;
  @SerializedName("title") private String title;
  @SerializedName("expired") private boolean isExpired;
  @SerializedName("published") private boolean published;

  public ParentPackage(Parcel in) {
    id = in.readString();
    category = in.readString();
    title = in.readString();
    isExpired = in.readByte() != 0;
    published = in.readByte() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(category);
    dest.writeString(title);
    dest.writeByte((byte) (isExpired ? 1 : 0));
    dest.writeByte((byte) (published ? 1 : 0));
  }

  public String getCategory() {
    return category;
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getId() {
    return id;
  }

  public static final Creator<ParentPackage> CREATOR = new Creator<ParentPackage>() {
    @Override public ParentPackage createFromParcel(Parcel in) {
      return new ParentPackage(in);
    }

    @Override public ParentPackage[] newArray(int size) {
      return new ParentPackage[size];
    }
  };
}
