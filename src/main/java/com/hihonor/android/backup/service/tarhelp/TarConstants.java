package com.hihonor.android.backup.service.tarhelp;

import android.net.Uri;

/**
 * Tar constants class.
 *
 */
public class TarConstants {
    /**
     * 默认剩余ROM数量
     */
    public static final long DEFAULT_FREE_ROM_COUNT = 3;

    /**
     * 打包后的压缩包大小
     */
    public static final long DEFAULT_ONE_TAR_FILE_SIZE = 100 * 1024 * 1024;

    /**
     * Default Constructor
     */
    private TarConstants() {
    }

    /**
     * Module name extra key.
     */
    public static final String KEY_MODULE_NAME = "moduleName";

    /**
     * Tar message extra key.
     */
    public static final String KEY_IS_TAR_MESSAGE = "isTarMsg";

    /**
     * Tar over extra key.
     */
    public static final String KEY_TAR_OVER = "tarOver";

    /**
     * Max file count contained in one tar file.
     */
    public static final int MAX_FILE_COUNT_FOR_ONE_TAR_FILE = 400;

    /**
     * Number of threads used for tar.
     */
    public static final int THREAD_NUM = 1;

    /**
     * Number of threads used for untar.
     */
    public static final int UNTAR_THREAD_NUM = 2;

    /**
     * TAR文件路径
     */
    public static final String TAR_FOLDER = "packaged";

    /**
     * TAR扩展名
     */
    public static final String TAR_SUFFIX = ".tar";

    /**
     * SDCARD TAR扩展名
     */
    public static final String SDCARD_TAR_SUFFIX = "#Sdcard" + TAR_SUFFIX;

    /**
     * TWIN TAR扩展名
     */
    public static final String TWIN_TAR_SUFFIX = "#TwinApp" + TAR_SUFFIX;

    /**
     * TAR_APP_CACHE
     */
    public static final String TAR_APP_CACHE = "tarappcache";

    /**
     * TAR_MEDIA_CACHE
     */
    public static final String TAR_MEDIA_CACHE = "tarmediacache";

    /**
     * MEDIA_TAR_INFO
     */
    public static final String MEDIA_TAR_INFO = "mediatarinfo";

    /**
     * TAR完成标记
     */
    public static final String TAR_FINISH_FLAG = "EOF";

    /**
     * TAR等待标记
     */
    public static final String TAR_WAIT_FLAG = "need_wait";
    public static final String AUTHORITY = "com.hihonor.android.clone.provider.MediaTarProvider";

    /**
     * 获取content uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "mediaTar");

    /**
     * 每次从数据库取的条目数
     */
    public static final long GET_BATCH_SIZE = 500L;
}
