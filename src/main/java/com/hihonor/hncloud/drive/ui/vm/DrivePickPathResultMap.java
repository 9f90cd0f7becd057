/*
 * Builds a table from ValidationResult ordinal to a case number from 1 to 3, which switch
 * statements use in place of the enum. Each store sits in its own try, so a constant missing at
 * run time leaves its slot at 0, which falls to the default case.
 */
package com.hihonor.hncloud.drive.ui.vm;

/**
 * 目录校验结果枚举到 switch 分支序号的映射
 **/
public abstract class DrivePickPathResultMap {
    public static final int[] $SwitchMap$com$hihonor$hncloud$drive$ui$vm$DrivePickPathViewModel$ValidationResult;

    static {
        int[] switchMap = new int[DrivePickPathViewModel.ValidationResult.values().length];
        try {
            switchMap[DrivePickPathViewModel.ValidationResult.FOLDER_INVALID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[DrivePickPathViewModel.ValidationResult.FILE_INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[DrivePickPathViewModel.ValidationResult.VALID.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$hihonor$hncloud$drive$ui$vm$DrivePickPathViewModel$ValidationResult = switchMap;
    }
}
