/*
 * Combines the two function interfaces into one callback type with no members of its own.
 */
package unnamed;

public interface DriveListCallbacks extends CloudFileSource, ZeroArgFunction {}
