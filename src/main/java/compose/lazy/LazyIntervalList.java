/*
 * Keeps a growable vector of index intervals, each checked at construction to have a non-negative
 * start and an end no smaller than its start. addInterval appends and returns the new interval,
 * and addExistingInterval removes a matching one. getMinStart and getMaxEnd scan the whole vector
 * for the outer bounds. Both bound methods seed from first(), so they need at least one stored
 * interval, which hasIntervals reports.
 */
package compose.lazy;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.jvm.internal.Intrinsics;

public final class LazyIntervalList {
   /**
    * Begins with a 16-slot backing array and size 0; MutableVector grows the array as intervals
    * are appended.
    */
   public final MutableVector<LazyIntervalList.Interval> intervals = new MutableVector<>(new LazyIntervalList.Interval[16], 0);

   /**
    * The Interval constructor validates before anything is appended, so a bad range throws and
    * leaves the vector unchanged; duplicate ranges are kept as separate entries.
    */
   public final LazyIntervalList.Interval addInterval(int start, int end) {
      LazyIntervalList.Interval interval = new LazyIntervalList.Interval(start, end);
      this.intervals.add(interval);
      return interval;
   }

   /**
    * Largest end over all stored intervals, seeded from intervals.first(). For example, [2,5], [0,3]
    * and [4,9] give 9.
    */
   public final int getMaxEnd() {
      int maxEnd = this.intervals.first().getEnd();
      MutableVector<LazyIntervalList.Interval> vector = this.intervals;
      int size = vector.getSize();
      if (size > 0) {
         int index = 0;
         Object[] content = vector.getContent();

         do {
            LazyIntervalList.Interval it = (LazyIntervalList.Interval) content[index];
            if (it.getEnd() > maxEnd) {
               maxEnd = it.getEnd();
            }
         } while (++index < size);
      }

      return maxEnd;
   }

   /**
    * Smallest start over all stored intervals, seeded from first(). For example, [2,5], [0,3] and
    * [4,9] give 0. The final check cannot fail for intervals built through Interval, whose
    * constructor already rejects negative starts.
    */
   public final int getMinStart() {
      int minStart = this.intervals.first().getStart();
      MutableVector<LazyIntervalList.Interval> vector = this.intervals;
      int size = vector.getSize();
      if (size > 0) {
         int index = 0;
         Object[] content = vector.getContent();

         do {
            LazyIntervalList.Interval it = (LazyIntervalList.Interval) content[index];
            if (it.getStart() < minStart) {
               minStart = it.getStart();
            }
         } while (++index < size);
      }

      if (minStart >= 0) {
         return minStart;
      } else {
         String message = "Failed requirement.";
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * True when at least one interval is stored, which is the condition getMinStart and getMaxEnd
    * need before they call first().
    */
   public final boolean hasIntervals() {
      return this.intervals.isNotEmpty();
   }

   /**
    * Removes a stored interval equal to the argument, matched by start and end through
    * Interval.equals; the call does nothing if none matches.
    */
   public final void addExistingInterval(LazyIntervalList.Interval interval) {
      Intrinsics.checkNotNullParameter(interval, "interval");
      this.intervals.remove(interval);
   }

   /**
    * Value pair of a start and an end index, with start >= 0 and end >= start. Equality and hash
    * use both fields.
    */
   public static final class Interval {
      public final int startIndex;
      public final int endIndex;

      public final int getStart() {
         return this.startIndex;
      }

      public final int getEnd() {
         return this.endIndex;
      }

      public Interval(int startIndex, int endIndex) {
         super();
         this.startIndex = startIndex;
         this.endIndex = endIndex;
         // The fields are assigned before these checks run, but a throw means the half-built
         // object never reaches the caller.
         if (startIndex < 0) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
         }

         if (endIndex < startIndex) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
         }
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LazyIntervalList.Interval)) {
            return false;
         } else if (this.startIndex != ((LazyIntervalList.Interval) other).startIndex) {
            return false;
         } else {
            return this.endIndex == ((LazyIntervalList.Interval) other).endIndex;
         }
      }

      @Override
      public int hashCode() {
         // For example, start 2 and end 5 hash to 2*31+5 = 67.
         return this.startIndex * 31 + this.endIndex;
      }

      @Override
      public String toString() {
         return "Interval(start=" + this.startIndex + ", end=" + this.endIndex + ')';
      }
   }
}
