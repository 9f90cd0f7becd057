/*
 * Hides the drive search fragment's loading view when run, with the body wrapped in
 * instrumentation pre- and post-run calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.databinding.FragmentDriveSearchBinding;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class DriveSearchPreDrawRunnable implements Runnable {
   public DriveSearchPreDrawRunnable(View view, DriveSearchFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      // 8 is View.GONE, so the loading view also stops taking layout space.
      this.fragment.getBinding().loadingView.setVisibility(8);
      NBSRunnableInstrumentation.sufRunMethod(this);
   }

   /**
    * Created per instance, and transient so Java serialization skips it.
    */
   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   final View view;
   final DriveSearchFragment fragment;
}
