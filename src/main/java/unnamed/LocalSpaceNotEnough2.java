/*
 * Mutable holder that exposes its public token through TokenHolder and bases equality, hashing and
 * its LocalSpaceNotEnough(token=...) text on that token alone.
 */
package unnamed;

public final class LocalSpaceNotEnough2 implements TokenHolder {
   public String token;

   @Override
   public final String getToken() {
      return this.token;
   }

   @Override
   public final boolean equals(Object obj)  {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof LocalSpaceNotEnough2)) {
         return false;
      } else {
         LocalSpaceNotEnough2 res = (LocalSpaceNotEnough2)obj;
         return Preconditions2.areEqual(this.token, res.token) ? true : false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash follows the public token, so reassigning token after the object is put into a
      // hash-based collection changes its bucket.
      return this.token.hashCode();
   }

   @Override
   public final String toString() {
      String token = this.token;
      return CodeUtils.concat3("LocalSpaceNotEnough(token=", token, ")");
   }
}
