/*
 * A LinearLayoutManager with a mode fixed at construction that can switch off scrolling per
 * direction.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FixedScrollLayoutManager extends LinearLayoutManager {
   public final int mode;

   public FixedScrollLayoutManager(Context context, int mode) {
      super(context);
      this.mode = mode;
   }

   @Override
   public boolean canScrollHorizontally() {
      // Mode 2 forces false; any other value keeps LinearLayoutManager's answer, which follows the
      // orientation it was given.
      switch(this.mode) {
      case 2:
         return false;
      default:
         return super.canScrollHorizontally();
      }
   }

   // Vertical scrolling is disabled for every mode.
   @Override
   public final boolean canScrollVertically() {
      switch(this.mode) {
      case 0:
         return false;
      case 1:
         return false;
      case 2:
         return false;
      default:
         return false;
      }
   }
}
