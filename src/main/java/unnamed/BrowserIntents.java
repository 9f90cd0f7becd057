package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * 意图工具类
 */
public abstract class BrowserIntents {
   public static final Intent browserIntent;

    static {
        String str = "http://";
        Uri parse = Uri.parse(str);
        browserIntent = new Intent("android.intent.action.VIEW", parse);
    }
}
