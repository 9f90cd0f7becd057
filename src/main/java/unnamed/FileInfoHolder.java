/*
 * Plain public fields for one file's paths, names, ids, hash, size, state, progress and error
 * code, with no methods or checks.
 */
package unnamed;

public final class FileInfoHolder {
   public String path;
   public String name;
   public String hash;
   public String mimeType;
   public long size;
   public int state;
   public float progress;
   public String remoteId;
   public String parentId;
   public String localId, appPackageName, fileName, appName, localPath, cloudDir;
   public int errorCode;
   public long currentSize;
}
