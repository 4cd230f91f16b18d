/*
 * Holds a pair of page snapshots, an old one and a new one, and gives them value-style equality,
 * hashing and string output. Each snapshot records an item count, a page number and a timestamp.
 * The setters and the main constructor reject null snapshots. The no-argument constructors fill
 * each missing value through the mask-taking constructors. A default PageInfo therefore has item
 * count -1, page number 1 and the time it was created.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSyncModel {
   @NonNull
   public PageInfo oldData;
   @NonNull
   public PageInfo newData;

   @NonNull
   public final PageInfo getNewData() {
      return this.newData;
   }

   public final void setNewData(@NonNull PageInfo newData) {
      Intrinsics.checkNotNullParameter(newData, "<set-?>");
      this.newData = newData;
   }

   @NonNull
   public final PageInfo getOldData() {
      return this.oldData;
   }

   public final void setOldData(@NonNull PageInfo oldData) {
      Intrinsics.checkNotNullParameter(oldData, "<set-?>");
      this.oldData = oldData;
   }

   public ContentSyncModel(@NonNull PageInfo oldData, @NonNull PageInfo newData) {
      Intrinsics.checkNotNullParameter(oldData, "oldData");
      Intrinsics.checkNotNullParameter(newData, "newData");
      this.oldData = oldData;
      this.newData = newData;
   }

   // Bits 1 and 2 of mask replace oldData and newData with default page info.
   public ContentSyncModel(
         PageInfo oldData, PageInfo newData, int mask,  DefaultConstructorMarker marker) {
      // With mask 3, which the no-argument constructor passes, both arguments are ignored and each
      // side gets its own PageInfo object. The two objects compare equal only when they were
      // created in the same millisecond.
      this((mask & 1) != 0 ? new PageInfo(0, 0, 0L, 7, (DefaultConstructorMarker)null) : oldData,
            (mask & 2) != 0 ? new PageInfo(0, 0, 0L, 7, (DefaultConstructorMarker)null) : newData);
   }

   public ContentSyncModel() {
      // Mask 3 sets both bits, so the null arguments are never read.
      this((PageInfo)null, (PageInfo)null, 3, (DefaultConstructorMarker)null);
   }

   /**
    * Two models are equal when both pairs of snapshots match field by field; comparing a model
    * with itself returns true at once.
    */
   public  boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof ContentSyncModel) {
            ContentSyncModel model = (ContentSyncModel)other;
            if (!Intrinsics.areEqual(this.oldData, model.oldData)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.newData, model.newData)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      // Follows the same field order as equals, so equal models always give equal hashes.
      return this.oldData.hashCode() * 31 + this.newData.hashCode();
   }

   @NonNull
   public  String toString() {
      return "ContentSyncModel(oldData=" + this.oldData + ", newData=" + this.newData + ')';
   }

   /**
    * A mutable snapshot of one page; timestamp has a getter but no setter.
    */
   public static final class PageInfo {
      public int itemCount;
      public int pageNumber;
      public long timestamp;

      public final int getItemCount() {
         return this.itemCount;
      }

      public final void setItemCount(int itemCount) {
         this.itemCount = itemCount;
      }

      public final int getPageNumber() {
         return this.pageNumber;
      }

      public final void setPageNumber(int pageNumber) {
         this.pageNumber = pageNumber;
      }

      public final long getTimestamp() {
         return this.timestamp;
      }

      public PageInfo(int itemCount, int pageNumber, long timestamp) {
         this.itemCount = itemCount;
         this.pageNumber = pageNumber;
         this.timestamp = timestamp;
      }

      // Bits 1, 2 and 4 of mask select the defaults -1, 1 and the current time.
      public PageInfo(
         int itemCount, int pageNumber,  long timestamp, int mask,  DefaultConstructorMarker marker) {
         // Example: mask 5 with (10, 3, 0L) sets both bit 1 and bit 4, giving itemCount -1,
         // pageNumber 3 and the current time.
         this((mask & 1) != 0 ? -1 : itemCount,
               (mask & 2) != 0 ? 1 : pageNumber,
               (mask & 4) != 0 ? System.currentTimeMillis() : timestamp);
      }

      public PageInfo() {
         // Mask 7 takes all three defaults, so two PageInfo objects built this way differ whenever
         // they are built in different milliseconds.
         this(0, 0, 0L, 7, (DefaultConstructorMarker)null);
      }

      public  boolean equals(@Nullable Object other) {
         if (this != other) {
            if (other instanceof PageInfo) {
               PageInfo info = (PageInfo)other;
               if (this.itemCount != info.itemCount) {
                  return false;
               }

               if (this.pageNumber != info.pageNumber) {
                  return false;
               }

               if (this.timestamp != info.timestamp) {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }

      public int hashCode() {
         // Example: itemCount 2, pageNumber 3 and timestamp 0 give (2*31+3)*31+0 = 2015.
         return (this.itemCount * 31 + this.pageNumber) * 31 + Long.hashCode(this.timestamp);
      }

      @NonNull
      public  String toString() {
         return "PageInfo(itemCount=" + this.itemCount + ", pageNumber=" + this.pageNumber + ", timestamp=" + this.timestamp + ')';
      }
   }
}
