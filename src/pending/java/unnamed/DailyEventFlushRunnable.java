/*
 * Under the reporter's lock, and only while it has a report client, this gathers the stored
 * entries for one event that were not recorded today. It reports them as one extra string, then
 * deletes them. Deleting comes after reporting, so a report that throws leaves the entries for a
 * later run. Any exception is swallowed.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DailyEventFlushRunnable implements Runnable {

  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  final DailyEventReporter outer;

  final String eventId;

  public DailyEventFlushRunnable(DailyEventReporter outer, String eventId) {
    this.outer = outer;
    this.eventId = eventId;
  }

  @Override
  public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    String DATE_FORMAT = "yyyy-MM-dd";
    synchronized (outer) {
      if (outer.reportClient != null) {
        try {
          // Locale.ENGLISH keeps the yyyy-MM-dd text in ASCII digits whatever the device locale.
          String currentDate = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
          ArrayList list = ((StatInfoStore) outer.store).queryNotOnDate(currentDate, eventId);
          if (!list.isEmpty()) {
            String extra = DailyEventReporter.buildExtra(eventId, list);
            outer.report(extra);
            ((StatInfoStore) outer.store).delete(list);
          }
        } catch (Exception ex) {
          ex.getMessage();
        }
      }
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
