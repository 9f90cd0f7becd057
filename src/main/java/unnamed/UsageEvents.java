package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Usage events of a session. */
public final class UsageEvents {

    /** One event from two: the first's identity and time, the JSON content of both (the second's keys win), the session and the send mark. */
    public static UsageEvent merge(UsageSession session, int sendMark, UsageEvent first, UsageEvent second) {
        try {
            JSONObject content = new JSONObject(first.content);
            JSONObject more = new JSONObject(second.content);
            for (Iterator<String> it = more.keys(); it.hasNext(); ) {
                String key = it.next();
                content.put(key, more.get(key));
            }
            return new UsageEvent(first.tag, first.type, first.eventId, first.kind, first.time, first.process,
                    content.toString(), first.requestId, sendMark, session.sessionId, session.sessionName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
