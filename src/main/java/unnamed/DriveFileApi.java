/*
 * Marker interface joining two Kotlin reflection interfaces, adding no members.
 */
package unnamed;

public interface DriveFileApi extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement {
}
