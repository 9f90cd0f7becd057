/*
 * Holds one analytics event, an id and a header map, as a Runnable to be run later. run turns the
 * id into a string and passes it to the dispatcher's client, doing nothing when no client is set.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * The task to dispatch the event.
 */

public class EventTask implements Runnable {

  final AnalyticsTracker dispatcher;
  final int eventId;
  final TaggedHeaders eventData;

  public EventTask(AnalyticsTracker dispatcher, int eventId, TaggedHeaders eventData) {
    this.dispatcher = dispatcher;
    this.eventId = eventId;
    this.eventData = eventData;
  }

  @Override
  public void run() {
    AnalyticsTracker dispatcher = this.dispatcher;
    String eventType = String.valueOf(eventId);
    LinkedHashMap map = eventData.headers;
    AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
    LoggingAnalyticsInstance eventListener = dispatcher.client;
    if (eventListener != null) {
      eventListener.onEvent(1, eventType, map);
    }
  }
}
