package unnamed;

import android.os.IInterface;

/**
 * Binder interface that receives a result code.
 */
@SuppressWarnings({ "unused", "checkstyle:MemberName" })
public interface KitFeedbackCallback extends IInterface {
    // Receives the result code; this interface sets no range for it.
    void onResult(int code);
}
