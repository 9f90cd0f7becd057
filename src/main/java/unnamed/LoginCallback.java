/*
 * Callback pair for a login: a Bundle on success, an ErrorStatus on failure.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

public interface LoginCallback {

    void onSuccess(Bundle bundle);

    void onFailure(ErrorStatus errorStatus);
}
