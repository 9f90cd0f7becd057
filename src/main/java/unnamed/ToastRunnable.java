/*
 * Runnable that shows one of four short toast messages chosen by kind, using the activity's string
 * resources, and does nothing when showToast is false.
 */
package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.home.R;

public final class ToastRunnable implements Runnable {
   public final int kind;
   public final boolean showToast;
   public final Activity activity;

   public ToastRunnable(boolean showToast, Activity activity, int kind) {
      this.kind = kind;
      this.showToast = showToast;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Kind 0 shows the downloading notice, 1 the invalid network notice and 2 the
      // storage-not-enough notice; any other kind, such as 3 or -1, falls to the latest-version
      // message.
      switch(this.kind) {
         case 0:
            // Every branch checks showToast first, so a false flag suppresses every kind.
            if (!this.showToast) {
               return;
            }

            CloudDriveUtils.showShortToast(this.activity.getResources().getString(R.string.check_downloading));
            break;
         case 1:
            if (!this.showToast) {
               return;
            }

            CloudDriveUtils.showShortToast(this.activity.getResources().getString(R.string.hncloud_network_invalid));
            break;
         case 2:
            if (!this.showToast) {
               return;
            }

            CloudDriveUtils.showShortToast(this.activity.getResources().getString(R.string.check_storage_not_enough));
            break;
         default:
            if (!this.showToast) {
               return;
            }

            CloudDriveUtils.showShortToast(this.activity.getResources().getString(R.string.latest_version));
      }
   }
}
