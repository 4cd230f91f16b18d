/*
 * Holds one exam entry as Gson reads it from JSON, with value-style equals, hashCode and toString
 * over all four fields. A key missing from the JSON leaves its field at the Java default: id 0,
 * name and thumbnail null, and childPackageCount null rather than 0, because it is a boxed
 * Integer. equals and hashCode walk the same four fields in the same order.
 */
package app.content.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExamData {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("childPackageCount")
    private Integer childPackageCount;

    public final Integer getChildPackageCount() {
        return this.childPackageCount;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Equal when id, name, thumbnail and childPackageCount all match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExamData)) {
            return false;
        } else {
            ExamData exam = (ExamData)other;
            // id is a primitive long, so it is compared with != directly; the nullable fields
            // below go through Intrinsics.areEqual, which treats two nulls as equal.
            if (this.id != exam.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, exam.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, exam.thumbnail)) {
                return false;
            } else {
                // The Integer values are compared with equals, not by identity, so two separately
                // boxed counts of 200 still match.
                return Intrinsics.areEqual(this.childPackageCount, exam.childPackageCount);
            }
        }
    }

    /**
     * name must be non-null, while a null thumbnail or childPackageCount hashes to 0. Example: id
     * 5, name "a" (hash 97), others null: (5*31+97)*31 = 7812, then 7812*31 = 242172.
     */
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a small id like 5 hashes to
        // itself.
        int result = Long.hashCode(this.id);
        // The trailing multiply by 31 prepares the running value for the thumbnail term added
        // next.
        result = (result * 31 + this.name.hashCode()) * 31;
        String thumbnailValue = this.thumbnail;
        int countHash = 0;
        int thumbnailHash;
        if (thumbnailValue == null) {
            thumbnailHash = 0;
        } else {
            thumbnailHash = thumbnailValue.hashCode();
        }

        result = (result + thumbnailHash) * 31;
        Integer count = this.childPackageCount;
        if (count != null) {
            countHash = count.hashCode();
        }

        return result + countHash;
    }

    public String toString() {
        // A null field prints as the word null, so an entry without a name reads name=null.
        return "ExamData(id=" + this.id + ", name=" + this.name + ", thumbnail=" + this.thumbnail + ", childPackageCount=" + this.childPackageCount + ")";
    }
}
