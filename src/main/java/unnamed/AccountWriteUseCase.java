/*
 * A use case whose execute ignores its request values and writes the accounts held in its fields
 * to the account file.
 */
package unnamed;

import android.content.Context;

import com.hihonor.honorid.UseCase;
import com.hihonor.honorid.usecase.WriteHnAccountUseCase;

import java.util.ArrayList;

/** Writes the given accounts into the account file. */
public final class AccountWriteUseCase extends UseCase<WriteHnAccountUseCase.RequestValues> {
    /**
     * Both fields must be set before execute runs.
     */
    public Context context;
    public ArrayList accounts;

    @Override
    public void execute(WriteHnAccountUseCase.RequestValues req) {
        CommonUtils2.writeAccountsToFile(context, accounts);
    }
}
