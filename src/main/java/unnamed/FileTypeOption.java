/*
 * Immutable pair of a text resource id and a MIME type with value equality: two options are equal
 * only when the ids match and Preconditions2.areEqual accepts the two MIME types.
 */
package unnamed;

public final class FileTypeOption {
   public final int textResId;
   public final String mimeType;

   public FileTypeOption(int textResId, String mimeType) {
      this.textResId = textResId;
      this.mimeType = mimeType;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof FileTypeOption)) {
         return false;
      } else {
         FileTypeOption other = (FileTypeOption)obj;
         if (this.textResId != other.textResId) {
            return false;
         } else {
            return Preconditions2.areEqual(this.mimeType, other.mimeType);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is mimeType's hash plus 31 times the id's hash, so equal options hash alike; for
      // example, id 2 with a MIME hash of 100 gives 100 + 62 = 162.
      return this.mimeType.hashCode() + Integer.hashCode(this.textResId) * 31;
   }

   @Override
   public final String toString() {
      int textResId = this.textResId;
      String mimeType = this.mimeType;
      return "FileTypeOption(textResId=" + textResId + ", mimeType=" + mimeType + ")";
   }
}
