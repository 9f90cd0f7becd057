package unnamed;

/**
 * One file type: its type code, MIME type and icon resource.
 */
public final class FileTypeInfo {
    public final int typeCode;
    public final String mimeType;
    public final int iconRes;

    public FileTypeInfo(int typeCode, String mimeType, int iconRes) {
        this.typeCode = typeCode;
        this.mimeType = mimeType;
        this.iconRes = iconRes;
    }
}
