/*
 * Maps each ManageCloudDataActivity.UIShowType constant to a fixed case number from 1 to 4, so
 * that a switch on the enum can index this array by ordinal. Any slot not filled stays 0.
 */
package com.hihonor.hncloud.space.activity;

public abstract class UiShowTypeSwitchMap {
    public static final int[] $SwitchMap$com$hihonor$hncloud$space$activity$ManageCloudDataActivity$UIShowType = new int[ManageCloudDataActivity.UIShowType.values().length];

    static {
        // Each assignment sits in its own try block. If a constant is missing from the enum at
        // runtime, NoSuchFieldError leaves only that slot at 0 and the other slots are still
        // filled.
        try {
            $SwitchMap$com$hihonor$hncloud$space$activity$ManageCloudDataActivity$UIShowType[ManageCloudDataActivity.UIShowType.TYPE_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hihonor$hncloud$space$activity$ManageCloudDataActivity$UIShowType[ManageCloudDataActivity.UIShowType.TYPE_NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hihonor$hncloud$space$activity$ManageCloudDataActivity$UIShowType[ManageCloudDataActivity.UIShowType.TYPE_BAD_NETWORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hihonor$hncloud$space$activity$ManageCloudDataActivity$UIShowType[ManageCloudDataActivity.UIShowType.TYPE_NO_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
