/*
 * Marker interface adding no members to FileSource, so any implementer is simply a FileSource too.
 */
package unnamed;

public interface CloudFileSource extends FileSource {
}
