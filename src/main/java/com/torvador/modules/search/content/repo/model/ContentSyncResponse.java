/*
 * Holds a paged content listing parsed from JSON. The outer response wraps one ContentPage, which
 * carries a count, page numbers and a list of ContentItem records. Each item is tagged with
 * ContentFilter lists by content type, faculty, category, language, exam type and course. Gson
 * fills the private fields from the keys named in each @SerializedName, and callers read them
 * through getters, since no setters exist. All three types define value equality over their fields
 * with null-tolerant comparisons, while hashCode dereferences most fields directly and so expects
 * them to be set.
 */
package com.torvador.modules.search.content.repo.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import app.contentfilter.ContentFilter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContentSyncResponse extends ResponseMetadata {
  /**
   * Filled from the JSON key "data"; nothing else assigns it, so it stays null when that key is
   * absent.
   */
  @SerializedName("data")
  private ContentSyncResponse.ContentPage data;

  public final ContentSyncResponse.ContentPage getData() {
    return this.data;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof ContentSyncResponse)) {
      return false;
    } else {
      ContentSyncResponse response = (ContentSyncResponse)other;
      // Equality rests on data alone, so whatever ResponseMetadata holds takes no part: two
      // responses with equal pages compare equal.
      return Intrinsics.areEqual(this.data, response.data);
    }
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing data only, and requires data to be non-null.
    return this.data.hashCode();
  }

  @Override
  public String toString() {
    return "ContentSyncResponse(data=" + this.data + ")";
  }

  /**
   * One page of results: currentPageNumber and totalPageCount place it in the whole set, and
   * packageList holds its items.
   */
  public static final class ContentPage {
    @SerializedName("count")
    private int count;
    @SerializedName("currentPageNumber")
    private int currentPageNumber;
    @SerializedName("totalPageCount")
    private int totalPageCount;
    @SerializedName("packageList")
    private List<ContentItem> packageList;

    public final int getCount() {
      return this.count;
    }

    public final int getCurrentPageNumber() {
      return this.currentPageNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this page's equality
     * and hash.
     */
    public final List<ContentItem> getPackageList() {
      return this.packageList;
    }

    public final int getTotalPageCount() {
      return this.totalPageCount;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      } else if(!(other instanceof ContentPage)) {
        return false;
      } else {
        ContentPage page = (ContentPage)other;
        // Intrinsics.areEqual treats two null lists as equal, so equals tolerates a missing
        // packageList even though hashCode does not.
        if(!Intrinsics.areEqual(this.packageList, page.packageList)) {
          return false;
        } else if(this.count != page.count) {
          return false;
        } else if(this.currentPageNumber != page.currentPageNumber) {
          return false;
        } else if(this.totalPageCount != page.totalPageCount) {
          return false;
        } else {
          return true;
        }
      }
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier chain; e.g. an empty list (hash 1), count 2, page 1 of 3 gives
      // ((1*31+2)*31+1)*31+3 = 31747.
      return ((this.packageList.hashCode() * 31 + this.count) * 31 + this.currentPageNumber) * 31 + this.totalPageCount;
    }

    @Override
    public String toString() {
      // Labels itself ContentData in output, so log lines will not show the class name
      // ContentPage.
      return "ContentData(packageList=" + this.packageList + ", count=" + this.count + ", currentPageNumber=" + this.currentPageNumber + ", totalPageCount=" + this.totalPageCount + ")";
    }

    /**
     * One content entry; contentId is read from the JSON key "id", and deleted and expiryAt arrive
     * as sent, with no interpretation here.
     */
    public static final class ContentItem {
      @SerializedName("contentTypes")
      private ArrayList<ContentFilter> contentTypes;
      @SerializedName("title")
      private String title;
      @SerializedName("faculties")
      private List<ContentFilter> faculties;
      @SerializedName("expiryAt")
      private String expiryAt;
      @SerializedName("id")
      private long contentId;
      @SerializedName("orderId")
      private String orderId;
      @SerializedName("categories")
      private List<ContentFilter> categories;
      @SerializedName("languages")
      private List<ContentFilter> languages;
      @SerializedName("imgUrl")
      private String imgUrl;
      @SerializedName("examTypes")
      private List<ContentFilter> examTypes;
      @SerializedName("courses")
      private List<ContentFilter> courses;
      @SerializedName("parentId")
      private int parentId;
      @SerializedName("updatedAt")
      private String updatedAt;
      @SerializedName("deleted")
      private boolean deleted;

      public final List<ContentFilter> getCategories() {
        return this.categories;
      }

      public final List<ContentFilter> getCourses() {
        return this.courses;
      }

      public final boolean getDeleted() {
        return this.deleted;
      }

      public final List<ContentFilter> getExamTypes() {
        return this.examTypes;
      }

      public final String getExpiryAt() {
        return this.expiryAt;
      }

      public final List<ContentFilter> getFaculties() {
        return this.faculties;
      }

      public final long getContentId() {
        return this.contentId;
      }

      public final String getImgUrl() {
        return this.imgUrl;
      }

      public final List<ContentFilter> getLanguages() {
        return this.languages;
      }

      public final String getOrderId() {
        return this.orderId;
      }

      public final int getParentId() {
        return this.parentId;
      }

      public final ArrayList<ContentFilter> getContentTypes() {
        return this.contentTypes;
      }

      public final String getTitle() {
        return this.title;
      }

      public final String getUpdatedAt() {
        return this.updatedAt;
      }

      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        } else if(!(other instanceof ContentItem)) {
          return false;
        } else {
          ContentItem item = (ContentItem)other;
          // The first differing field returns false; the order of checks changes only how soon
          // that happens, not the result.
          if(this.contentId != item.contentId) {
            return false;
          } else if(!Intrinsics.areEqual(this.orderId, item.orderId)) {
            return false;
          } else if(this.parentId != item.parentId) {
            return false;
          } else if(this.deleted != item.deleted) {
            return false;
          } else if(!Intrinsics.areEqual(this.updatedAt, item.updatedAt)) {
            return false;
          } else if(!Intrinsics.areEqual(this.expiryAt, item.expiryAt)) {
            return false;
          } else if(!Intrinsics.areEqual(this.title, item.title)) {
            return false;
          } else if(!Intrinsics.areEqual(this.imgUrl, item.imgUrl)) {
            return false;
          } else if(!Intrinsics.areEqual(this.categories, item.categories)) {
            return false;
          } else if(Intrinsics.areEqual(this.contentTypes, item.contentTypes)) {

            // Reached only when contentTypes match; a contentTypes mismatch takes the else branch
            // and returns false before these four lists are compared.
            if(!Intrinsics.areEqual(this.courses, item.courses)) {
              return false;
            } else if(!Intrinsics.areEqual(this.languages, item.languages)) {
              return false;
            } else if(!Intrinsics.areEqual(this.faculties, item.faculties)) {
              return false;
            } else if(!Intrinsics.areEqual(this.examTypes, item.examTypes)) {
              return false;
            }
          }else return false;
          return true;
        }
      }

      @Override
      public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as (int)(id ^ (id >>> 32)); e.g. id 5
        // gives 5.
        int idHash = Long.hashCode(this.contentId);
        // Requires orderId, updatedAt and the other referenced fields to be non-null, since each
        // is dereferenced without a check.
        int result = (((idHash * 31 + this.orderId.hashCode()) * 31 + this.parentId) * 31 + (this.deleted ? 1 : 0)) * 31 + this.updatedAt.hashCode();
        result = (((result * 31 + this.expiryAt.hashCode()) * 31 + this.title.hashCode()) * 31 + this.imgUrl.hashCode()) * 31 + this.categories.hashCode();
        ArrayList<ContentFilter> types = this.contentTypes;
        // A null contentTypes contributes 0 to the chain, so it hashes the same as a list whose
        // hashCode is 0.
        result = ((((result * 31 + (types != null?types.hashCode():0)) * 31 + this.courses.hashCode()) * 31 + this.languages.hashCode()) * 31 + this.faculties.hashCode()) * 31 + this.examTypes.hashCode();
        return result;
      }

      @Override
      public String toString() {
        // Prints ContentResponse as the label and shows contentTypes under the name subCategories.
        return "ContentResponse(id=" + this.contentId + ", orderId=" + this.orderId + ", parentId=" + this.parentId + ", deleted=" + this.deleted + ", updatedAt=" + this.updatedAt + ", expiryAt=" + this.expiryAt + ", title=" + this.title + ", imgUrl=" + this.imgUrl + ", categories=" + this.categories + ", subCategories=" + this.contentTypes + ", courses=" + this.courses + ", languages=" + this.languages + ", faculties=" + this.faculties + ", examTypes=" + this.examTypes + ")";
      }
    }
  }
}
