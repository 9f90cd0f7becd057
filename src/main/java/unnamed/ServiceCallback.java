/*
 * Binder-capable callback for a service, called at start, on result, on data, on error, on stop
 * and on destroy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    //开始回调
    void onStart();
    //成功回调
    void onResult(int type, Intent intent);
    //数据回调
    void onData(int type, Bundle data);
    //异常回调
    void onError(int type, String msg);
    //停止回调
    void onStop();
    //销毁回调
    void onDestroy();
}
