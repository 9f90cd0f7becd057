/*
 * Thread that sets its own priority to 9 inside run, on the new thread itself, before running the
 * given Runnable.
 */
package unnamed;

public class PriorityThread extends Thread {
   final ThreadConfig outer;

   public PriorityThread(ThreadConfig outer, Runnable runnable) {
      super(runnable);
      this.outer = outer;
   }

   @Override
   public void run() {
      android.os.Process.setThreadPriority(9);
      super.run();
   }
}
