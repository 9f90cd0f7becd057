package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlSerializer;

/** File and settings I/O of the account SDK: the accounts file, its tags and the encryption version. */
public final class IoHolder {
    /** The encryption version of the accounts file, once read or written. */
    public static String encryptVersion;

    /** Writes content as the accounts.xml in the given directory path (ending in "/"). */
    public static boolean writeAccountsFile(String dirPath, String content) {
        try (FileOutputStream out = new FileOutputStream(new File(dirPath + "accounts.xml"))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            CloudAppUtils.logError("IoHolder", "write accounts file failed: " + e.getClass().getSimpleName());
            return false;
        }
    }

    /** A tag holding only text: <name>value</name>. */
    public static void writeTag(XmlSerializer serializer, String name, String value) throws IOException {
        serializer.startTag("", name);
        serializer.text(value);
        serializer.endTag("", name);
    }

    public static void saveSetting(Context context, String key, String value) {
        CloudAccountUtils.getAegisPreferences(context).edit().putString(key, value).apply();
    }

    public static String getEncryptVersion(Context context) {
        if (encryptVersion == null) {
            encryptVersion = CloudAccountUtils.getAegisPreferences(context).getString("encryptversion", "");
        }
        return encryptVersion;
    }
}
