package unnamed;

import android.content.ContentValues;

import java.util.List;

/** A batch of analytics events bound for the events table, one ContentValues row each. */
public final class EventEntry {
    public List<ContentValues> payload;
}
