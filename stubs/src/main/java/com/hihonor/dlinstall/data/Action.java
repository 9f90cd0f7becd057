// Stand-in for the app-market SDK: what a queued command does once the market service answers.
package com.hihonor.dlinstall.data;

import com.hihonor.dlinstall.ipc.IRemoteDownloadService;

public interface Action<T> {
    void onSuccessAction(IRemoteDownloadService service, T arg);

    void onErrorAction(T arg, int code, String message);

    void onTimeoutAction(T arg);
}
