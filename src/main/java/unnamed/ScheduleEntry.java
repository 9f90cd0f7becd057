/*
 * Named schedule record whose interval starts at 60 seconds and whose setter never stores less
 * than 60.
 */
package unnamed;

import java.util.List;

public final class ScheduleEntry
{
    public final String name;
    public int count;
    public long intervalSeconds;
    public long timestamp;
    public List items;
    public String label;
    public boolean enabled;

    public ScheduleEntry(String name)
    {
        this.name = name;
        this.count = 0;
        this.intervalSeconds = 60;
    }

    public final void setIntervalSeconds(long seconds)
    {
        // Example: 30 becomes 60, while 90 stays 90.
        this.intervalSeconds = Math.max(60, seconds);
    }
}
