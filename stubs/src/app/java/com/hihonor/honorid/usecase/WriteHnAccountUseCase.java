package com.hihonor.honorid.usecase;

import android.os.Parcel;

import com.hihonor.honorid.UseCase;

/**
 * Stand-in for the account SDK's WriteHnAccountUseCase: only the request values that the app's account code builds
 * and passes through ParcelCreator. Compiled with the app, because it extends the app's UseCase.
 */
public final class WriteHnAccountUseCase {
    public static final class RequestValues extends UseCase.RequestValues {
        public final String accountName;

        public RequestValues(String accountName) {
            this.accountName = accountName;
        }

        public RequestValues(Parcel parcel) {
            accountName = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountName);
        }
    }
}
