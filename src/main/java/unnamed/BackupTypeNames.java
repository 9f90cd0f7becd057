/*
 * Maps backup category keys such as "gallery" or "cloudDrive" to string resource ids, filled once
 * in a static block; get returns null for a key that is not in the map, and the public map stays
 * mutable.
 */
package unnamed;

import com.hihonor.hncloud.ui.R;

import java.util.HashMap;

public abstract class BackupTypeNames {

    public static final HashMap<String, Integer> NAME_RES_IDS = new HashMap<>();

    static {
        NAME_RES_IDS.put("cloudBackup", R.string.backup_cloud);
        NAME_RES_IDS.put("notepad", R.string.backup_note);
        NAME_RES_IDS.put("gallery", R.string.backup_gallery);
        NAME_RES_IDS.put("family", R.string.hncloud_space_family);
        NAME_RES_IDS.put("other", R.string.backup_other);
        NAME_RES_IDS.put("cloudDrive", R.string.honor_drive_title);
    }
}
