/*
 * Extends AccountChangeCallback with handlers for a CloudAccount event and a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface CloudEventListener extends AccountChangeCallback
{
    void handleEvent(CloudAccount cloudAccount);

    void handleBundle(Bundle moduleBundle);

}
