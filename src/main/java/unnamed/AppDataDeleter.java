package unnamed;

import android.os.Message;

import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;

/** Deletes one app's cloud data (type 0) or its recently deleted data, and hands the result code to the screen (message 101). */
public final class AppDataDeleter extends FixedTask {
    public final DeleteCloudDataActivity activity;
    public final String appName;

    public AppDataDeleter(DeleteCloudDataActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public void call() {
        int code = activity.appBean.getType() == 0 ? SpaceNetRepository.syncDelete(appName)
                : SpaceNetRepository.syncRecentDelete(appName);
        Message message = Message.obtain();
        message.what = 101;
        message.obj = code;
        activity.mUiHandler.sendMessage(message);
    }
}
