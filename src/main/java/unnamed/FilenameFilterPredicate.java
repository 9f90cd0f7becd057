/*
 * Predicate that asks the tested PathFileFilter whether it accepts the stored directory and name,
 * and returns that answer.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class FilenameFilterPredicate implements Predicate {
   public final File dir;
   public final String name;

   public FilenameFilterPredicate(File dir, String name, int kind) {
      this.kind = kind;
      this.dir = dir;
      this.name = name;
   }

   @Override
   public boolean test(Object filter) {
      boolean accepted = false;
      // Every kind value runs the same accept call; an argument that is not a PathFileFilter
      // throws ClassCastException.
      switch(this.kind) {
      case 0:
         String name = this.name;
         accepted = ((PathFileFilter)filter).accept(this.dir, name);
         break;
      default:
         name = this.name;
         accepted = ((PathFileFilter)filter).accept(this.dir, name);
      }

      return accepted;
   }

   public final int kind;
}
