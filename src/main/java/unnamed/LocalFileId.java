/*
 * FileResult that carries only a local id; its text form reports a fixed file id of -1, which is
 * also folded into its hash.
 */
package unnamed;

public final class LocalFileId implements FileResult {
   public final String localId;

   public LocalFileId(String localId) {
      super();
      Preconditions2.checkNotNull(localId, "localId");
      this.localId = localId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LocalFileId)) {
            return false;
         }

         LocalFileId that = (LocalFileId)other;
         // Equality depends on localId alone.
         if (Preconditions2.areEqual(this.localId, that.localId)) {
            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Long.hashCode(-1L) is 0 because the high and low halves cancel in the xor, so the result
      // equals localId.hashCode().
      return this.localId.hashCode() + Long.hashCode(-1L) * 31;
   }

   @Override
   public final String toString() {
      return CodeUtils.concat3("Success(fileId=-1, localId=", this.localId, ")");
   }
}
