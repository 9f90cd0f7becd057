package com.hihonor.android.hncloud;

import unnamed.CodeUtils;

/**
 * 自定义SB工具类
 */
public final class StringBuilderUtil {
    /**
     * 自定义SB方法，代替new StringBuilder
     *
     * @param str 初始内容
     * @return 以str开头的StringBuilder
     */
    public static StringBuilder createStringBuilder(String str) {
        // Returns the builder from CodeUtils.newBuilder, seeded with str.
        return CodeUtils.newBuilder(str);
    }
}
