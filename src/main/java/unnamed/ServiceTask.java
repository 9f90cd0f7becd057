package unnamed;

import android.os.Bundle;

/** A service request run on the caller's thread; execute() answers its result Bundle. */
public interface ServiceTask {
    Bundle execute();
}
