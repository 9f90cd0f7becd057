/*
 * Under the session's lock, trims an upload session and rebuilds it when needed, resetting its
 * operation count after a rebuild. It does nothing when the session has no writer. Both call and
 * doCall are wrapped in pre-run and post-run hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

public class ResetCallable implements Callable {
   final UploadSession session;
   public transient NBSRunnableInspect nbsHandler;

   public ResetCallable(UploadSession session) {
      this.nbsHandler = new NBSRunnableInspect();
      this.session = session;
   }

   public Void doCall() throws Exception {
      NBSRunnableInstrumentation.preRunMethod(this);
      try {
         synchronized(this.session) {
            // Nothing to do without a writer.
            if (this.session.writer == null) {
               return null;
            }
            this.session.trimToSize();
            if (this.session.needsRebuild()) {
               this.session.rebuild();
               // The counter is cleared only after a rebuild; a trim alone leaves it as it is.
               this.session.opCount = 0;
            }
         }

         return null;
      } finally {
         NBSRunnableInstrumentation.sufRunMethod(this);
      }
   }

   @Override
   public Object call() throws Exception {
      NBSRunnableInstrumentation.preRunMethod(this);
      // doCall nests its own pair of hook calls inside this pair, so each hook fires twice per
      // call.
      Void result = this.doCall();
      NBSRunnableInstrumentation.sufRunMethod(this);
      return result;
   }
}
