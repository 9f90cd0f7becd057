package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One log-file line for a record: time, level, tag and message. */
public final class LogEnvelope {
    public final LogRecord record;

    public LogEnvelope(LogRecord record, byte flags) {
        this.record = record;
    }

    @Override
    public String toString() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(record.timestamp));
        return time + " " + record.level + " " + record.tag + " " + record.message;
    }
}
