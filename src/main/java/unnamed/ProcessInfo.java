package unnamed;

/** An analytics process name, stored once in the processes table. */
public class ProcessInfo extends IdEntity {
    public String name;
}
