/*
 * Wraps one int index in a value object whose equality, hash and text come from static helpers
 * that take the raw int. equals, hashCode and toString delegate to isEqual, hashValue and
 * describe, so two instances with the same value compare equal and hash alike. The of and
 * checkValue helpers pass the value through unchanged.
 */
package compose.lazy;

public final class DataIndex {
   public final int value;

   public DataIndex(int value) {
      this.value = value;
   }

   public static final DataIndex of(int value) {
      return new DataIndex(value);
   }

   public static int checkValue(int value) {
      return value;
   }

   /**
    * Returns false for null and for any object that is not a DataIndex, so a DataIndex never
    * equals a bare Integer holding the same number.
    */
   public static boolean isEqual(int value, Object other) {
      if (!(other instanceof DataIndex)) {
         return false;
      }

      return value == ((DataIndex) other).getValue();
   }

   public static final boolean compareValues(int first, int second) {
      return first == second;
   }

   public static int hashValue(int value) {
      return value;
   }

   public static String describe(int value) {
      return "DataIndex(value=" + value + ")";
   }

   @Override
   public boolean equals(Object other) {
      return isEqual(this.value, other);
   }

   public final int getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return hashValue(this.value);
   }

   @Override
   public String toString() {
      return describe(this.value);
   }
}
