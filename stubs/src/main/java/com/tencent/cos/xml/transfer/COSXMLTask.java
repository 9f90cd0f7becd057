// Stand-in for the object-storage SDK's transfer task. It runs on the service's executor; a result
// that arrives before the result listener is set is handed over when it is set. A paused or
// cancelled task stops its request and reports nothing.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import okhttp3.Call;

public abstract class COSXMLTask {
    protected final CosXmlService service;
    protected final CosXmlRequest request;
    protected final CosXmlProgressListener progress = (done, total) -> {
        CosXmlProgressListener l = this.progressListener;
        if (l != null && !this.stopped) l.onProgress(done, total);
    };
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private volatile boolean stopped;
    private volatile Call call;
    private CosXmlResultListener resultListener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    protected COSXMLTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    protected abstract CosXmlResult run() throws CosXmlClientException, CosXmlServiceException;

    void start() {
        service.executor().execute(() -> {
            if (stopped) return;
            state(TransferState.IN_PROGRESS);
            CosXmlResult r = null;
            CosXmlClientException ce = null;
            CosXmlServiceException se = null;
            try {
                r = run();
            } catch (CosXmlClientException e) {
                ce = e;
            } catch (CosXmlServiceException e) {
                se = e;
            }
            if (stopped) return;
            CosXmlResultListener l;
            synchronized (this) {
                done = true;
                result = r;
                clientException = ce;
                serviceException = se;
                l = resultListener;
            }
            state(r != null ? TransferState.COMPLETED : TransferState.FAILED);
            if (l != null) deliver(l);
        });
    }

    protected Call track(Call c) {
        call = c;
        if (stopped) c.cancel();
        return c;
    }

    private void deliver(CosXmlResultListener l) {
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, clientException, serviceException);
    }

    private void state(TransferState s) {
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(s);
    }

    private void stop(TransferState s) {
        stopped = true;
        Call c = call;
        if (c != null) c.cancel();
        state(s);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener l) {
        progressListener = l;
    }

    public void setCosXmlResultListener(CosXmlResultListener l) {
        boolean d;
        synchronized (this) {
            resultListener = l;
            d = done;
        }
        if (d && l != null) deliver(l);
    }

    public void setTransferStateListener(TransferStateListener l) {
        stateListener = l;
    }

    public void cancel(boolean now) {
        stop(TransferState.CANCELED);
    }

    public void pause(boolean now) {
        stop(TransferState.PAUSED);
    }

    /**
     * Always returns true; the SDK's version returns false when the task cannot be paused safely.
     */
    public boolean pauseSafely(boolean now) {
        stop(TransferState.PAUSED);
        return true;
    }
}
