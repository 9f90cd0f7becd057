/*
 * Callback contract with five hooks, each given a DriveFileApi; onMove gets both a source and a
 * target.
 */
package unnamed;

public interface LoadingCallback {
    void onStart(DriveFileApi value, UnaryFunction callback);
    void onStop(DriveFileApi value, UnaryFunction result);
    void onMove(DriveFileApi source, DriveFileApi target, kotlinx.serialization.KSerializer value);
    void onRemove(DriveFileApi value, kotlinx.serialization.KSerializer param1);
    void onUpdate(DriveFileApi value, UnaryFunction param1);
}
