/*
 * Declares what the home page needs from its host: opening activities and pages, showing messages
 * and dialogs, telling whether the home activity is on top, posting a back event and dispatching a
 * report task by id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface HomeModule {
    void jumpToHnStartActivity(Context context, Intent intent);

    boolean isHomeActivityOnTop();

    void jumpToHnCloudMainActivity(Context context);

    void openPage(Context context, String uri, String packageName);

    void jumpToExtendedBusinessDescriptionActivity(Context context, boolean isExtendedBusinessOpen,
        ActivityResultLauncher<Intent> launcher);

    void showMessage(Context context, String message);

    void showDialog(Context context, String message, String packageName);

    void postBackEvent();

    void dispatchTask(String reportId, boolean isPageReport);
}
