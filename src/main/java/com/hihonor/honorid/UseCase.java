package com.hihonor.honorid;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Base for operations that take Parcelable request values and report results as a Bundle through
 * the callback.
 */
public abstract class UseCase<Q extends UseCase.RequestValues> {
    /**
     * The parameters that control the operation.
     */
    public Q requestValues;

    /**
     * The callback for notifying the operation result.
     */
    public Callback callback;

    /**
     * The request is passed in directly. This class never assigns requestValues.
     */
    public abstract void execute(Q req);

    public interface Callback {
        void onResult(Bundle responseBundle);
    }

    /**
     * 请求值对应的数据类型均定义为静态类，需实现Parcelable。
     */
    public abstract static class RequestValues implements Parcelable {
    }
}
