/*
 * Abstract use case: subclasses implement execute, and the callback and request values are plain
 * public fields.
 */
package unnamed;

import com.hihonor.honorid.UseCase;

public abstract class BaseUseCase {

    public SyncPermissionDelegate callback;
    public UseCase.RequestValues requestValues;

    public abstract void execute(UseCase.RequestValues requestValues);
}
