/*
 * Image target base that only stores and returns its request. Every lifecycle callback is empty.
 * Subclasses may override all but onLoadCleared, which is final.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawableTarget implements ImageTarget {

    /**
     * Despite its name, this holds the Request attached by setRequest.
     */
    public Request target;

    @Override // unnamed.ImageTarget
    public Request getRequest() {
        return this.target;
    }

    @Override // unnamed.ImageTarget
    public void onLoadFailed(Drawable drawable) {
    }

    @Override // unnamed.ImageTarget
    public void onLoadStarted(Drawable drawable) {
    }

    @Override // unnamed.ImageTarget
    public final void onLoadCleared() {
    }

    @Override // unnamed.ImageTarget
    public void onStart() {
    }

    @Override // unnamed.ImageTarget
    public void onStop() {
    }

    @Override // unnamed.ImageTarget
    public void setRequest(Request request) {
        this.target = request;
    }
}
