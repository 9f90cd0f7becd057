/*
 * Mutable holder for a label and a raw map of extras, both null until assigned.
 */
package unnamed;

import java.util.HashMap;

public final class ParamHolder {
    public String label;
    public HashMap extras;
}
