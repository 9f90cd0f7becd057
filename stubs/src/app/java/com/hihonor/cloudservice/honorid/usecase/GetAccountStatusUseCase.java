package com.hihonor.cloudservice.honorid.usecase;

import android.os.Parcel;

import com.hihonor.honorid.UseCase;

/**
 * Stand-in for the account SDK's GetAccountStatusUseCase: only the request values that the app's account code builds
 * and passes through ParcelCreator. Compiled with the app, because it extends the app's UseCase.
 */
public final class GetAccountStatusUseCase {
    public static final class RequestValues extends UseCase.RequestValues {
        public RequestValues() {
        }

        public RequestValues(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
