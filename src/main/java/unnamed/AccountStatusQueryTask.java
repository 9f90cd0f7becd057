/*
 * Reads the account status string from a content provider and hands it to the use-case callback in
 * a Bundle under the key "accountstatus". The context field must be set before execute runs,
 * because it supplies the ContentResolver and is used without a null check. Query and read
 * failures are logged and swallowed, so the callback still receives a Bundle, with a null status.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.cloudservice.honorid.usecase.GetAccountStatusUseCase;
import com.hihonor.honorid.UseCase;

public final class AccountStatusQueryTask extends UseCase {

    public Context context;

    @Override
    public final void execute(UseCase.RequestValues values) {
        // Only account status requests are accepted here
        GetAccountStatusUseCase.RequestValues requestValues = (GetAccountStatusUseCase.RequestValues) values;
        CloudAppUtils.logInfoIfEnabled("GetAccountStatusUseCase", "GetAccountStatusUseCase", true);
        String str = null;
        Uri parse = Uri.parse("content://com.hihonor.id.api.provider/honor_id_account_status");
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor cursor = null;
        try {
            try {
                try {
                    // Null projection, selection and sort order ask for every column and row, and
                    // only the first row is read below.
                    cursor = contentResolver.query(parse, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // A missing column gives index -1, and any exception from reading it
                            // is caught below, which leaves str null.
                            str = cursor.getString(cursor.getColumnIndex("accountstatus"));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (RuntimeException unused) {
                    CloudAppUtils.logError("GetAccountStatusUseCase", "RuntimeException");
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception unused2) {
                CloudAppUtils.logError("GetAccountStatusUseCase", "Exception");
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached after success or after either caught failure, so the callback runs once per
            // call unless an Error escapes to the outer handler.
            Bundle bundle = new Bundle();
            bundle.putString("accountstatus", str);
            this.callback.onResult(bundle);
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
