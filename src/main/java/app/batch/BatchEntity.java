/*
 * Holds one batch row in fifteen final public fields: parentPackageId and examId, four more ints,
 * two groups of package id, title, thumbnail and category list, and subParentCount. BatchDaoImpl
 * builds each entity through the fifteen-argument constructor and reads it back through the
 * getters, in the column order of its SQL. equals, hashCode and toString cover every field, so two
 * entities holding equal values compare equal and hash alike.
 */
package app.batch;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BatchEntity {
  public final int parentPackageId;
  public final int examId;
  public final int liveClass;
  public final int video;
  public final int ebook;
  public final int testSeries;
  public final int packageId1;
  public final String title1;
  public final String thumbnail1;
  /**
   * Lists are stored exactly as passed, not copied. Later changes made through the caller's list
   * show through this field and change equals and hashCode.
   */
  public final List<String> categories1;
  public final int packageId2;
  public final String title2;
  public final String thumbnail2;
  public final List<String> categories2;
  public final int subParentCount;

  public final int getParentPackageId() {
    return this.parentPackageId;
  }

  public final int getExamId() {
    return this.examId;
  }

  public final int getLiveClass() {
    return this.liveClass;
  }



  public final int getEbook() {
    return this.ebook;
  }

  public final int getPackageId1() {
    return this.packageId1;
  }


  public final int getPackageId2() {
    return this.packageId2;
  }


  public final int getSubParentCount() {
    return this.subParentCount;
  }

  /**
   * The parameter order is the contract with BatchDaoImpl's cursor reader. Many adjacent
   * parameters share a type, so a swapped argument compiles and silently stores data in the wrong
   * field. Strings and lists may be null, and nothing here checks them.
   */
  public BatchEntity(final int parentPackageId, final int examId, final int liveClass,int video,final int ebook,
                final int testSeries,int packageId1,   String title1,   String thumbnail1,   List<String> categories1,
                int packageId2,   String title2,   String thumbnail2,   List<String> categories2,
                final int subParentCount) {
    this.parentPackageId = parentPackageId;
    this.examId = examId;
    this.liveClass = liveClass;
    this.video=video;
    this.ebook = ebook;
    this.testSeries = testSeries;
    this.packageId1=packageId1;
    this.title1=title1;
    this.thumbnail1=thumbnail1;
    this.categories1=categories1;
    this.packageId2=packageId2;
    this.title2=title2;
    this.thumbnail2=thumbnail2;
    this.categories2=categories2;
    this.subParentCount = subParentCount;
  }

  public final int getVideo() {
    return video;
  }

  public final int getTestSeries() {
    return testSeries;
  }

  public final String getTitle1() {
    return title1;
  }

  public final String getTitle2() {
    return title2;
  }

  public final String getThumbnail1() {
    return thumbnail1;
  }

  public final String getThumbnail2() {
    return thumbnail2;
  }

  public final List<String> getCategories1() {
    return categories1;
  }

  public final List<String> getCategories2() {
    return categories2;
  }

  /**
   * Compares all fifteen fields in declaration order and returns at the first difference.
   * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Category lists
   * therefore match only when they hold the same strings in the same order.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BatchEntity)) {
      return false;
    } else {
      BatchEntity that = (BatchEntity)other;
      if (this.parentPackageId != that.parentPackageId) {
        return false;
      } else if (this.examId != that.examId) {
        return false;
      } else if (this.liveClass != that.liveClass) {
        return false;
      } else if (video != that.video) {
        return false;
      } else if (this.ebook != that.ebook) {
        return false;
      }
      else if (testSeries != that.testSeries) {
        return false;
      }
      else if (packageId1 != that.packageId1) {
        return false;
      }
      else if (!Intrinsics.areEqual(title1, that.title1)) {
        return false;
      }
      else if (!Intrinsics.areEqual(thumbnail1, that.thumbnail1)) {
        return false;
      }
      else if (!Intrinsics.areEqual(categories1, that.categories1)) {
        return false;
      }
      else if (packageId2 != that.packageId2) {
        return false;
      }
      else if (!Intrinsics.areEqual(title2, that.title2)) {
        return false;
      }
      else if (!Intrinsics.areEqual(thumbnail2, that.thumbnail2)) {
        return false;
      }
      else if (!Intrinsics.areEqual(categories2, that.categories2)) {
        return false;
      }
      else if (this.subParentCount != that.subParentCount) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Folds each field into a running value with the multiplier 31, and a null adds 0. Example:
    // with parentPackageId 1 and examId 2, the second step gives 1*31+2 = 33. Each later field
    // multiplies by 31 and adds its own value, and int overflow wraps without error. It uses the
    // same fields as equals, so equal entities hash alike.
    int result = this.parentPackageId;
    result = result * 31 + this.examId;
    result = result * 31 + this.liveClass;
    result = result * 31 + this.video;
    result = result * 31 + this.ebook;
    result = result * 31 + this.testSeries;
    result = result * 31 + this.packageId1;
    String text = this.title1;
    result = result * 31 + (text != null ? text.hashCode() : 0);
    text = this.thumbnail1;
    result = result * 31 + (text != null ? text.hashCode() : 0);
    List<String> categories = this.categories1;
    result = result * 31 + (categories != null ? categories.hashCode() : 0);
    result = result * 31 + this.packageId2;
    text = this.title2;
    result = result * 31 + (text != null ? text.hashCode() : 0);
    text = this.thumbnail2;
    result = result * 31 + (text != null ? text.hashCode() : 0);
    categories = this.categories2;
    result = result * 31 + (categories != null ? categories.hashCode() : 0);
    result = result * 31 + this.subParentCount;
    return result;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order. Lists print through their own toString, and nulls
    // appear as the word null.
    return "BatchEntity(parentPackageId=" + this.parentPackageId + ", examId=" + this.examId + ", liveClass=" + this.liveClass + ", video="+this.video+", ebook=" + this.ebook + ", testSeries=" + this.testSeries + ", packageId1="+this.packageId1 +", title1="+this.title1+", thumbnail1="+this.thumbnail1+", categories1="+this.categories1+", packageId2="+this.packageId2 +", title2="+this.title2+", thumbnail2="+this.thumbnail2+", categories2="+this.categories2+ ", subParentCount=" + this.subParentCount + ")";
  }
}
