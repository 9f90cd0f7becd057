package unnamed;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

/**
 * Adds nothing to AbstractCancellable; all behavior is inherited.
 */
public final class EmptyCallbackStub extends AbstractCancellable {

}
