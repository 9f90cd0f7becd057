/*
 * Wrapper that compares and hashes by its wrapped object, with a null value hashing to 0. toString
 * prints a DescribedValue through its own toString and anything else as Value(...).
 */
package unnamed;

public final class Value {

   public static final ValueCompanion placeholder = new ValueCompanion();
   public final Object value;

   public Value(Object obj) {
      this.value = obj;
   }

   public static String describe(Object obj) {
      return obj instanceof DescribedValue ? ((DescribedValue)obj).toString() : "Value(" + obj + ")";
   }

   @Override
   public final boolean equals(Object obj) {
      return obj instanceof Value && Preconditions2.areEqual(this.value, ((Value)obj).value);
   }

   @Override
   public final int hashCode() {
      Object value = this.value;
      return value == null ? 0 : value.hashCode();
   }

   @Override
   public final String toString() {
      return describe(this.value);
   }
}
