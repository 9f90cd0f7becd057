package unnamed;

/**
 * One "name=value" parameter of a calendar property line.
 */
public final class ParameterValue {
    public String name;
    public String value;
}
