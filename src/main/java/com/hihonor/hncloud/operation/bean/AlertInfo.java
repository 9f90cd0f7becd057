/*
 * Describes one popup by extending BannerConfig, so it inherits the id, position, image URLs and
 * intent, then adds trigger rules, image info for each orientation and a local File for each
 * orientation. OperationViewModel.saveAlertShowRecord reads its position, its id and its first
 * trigger timing to decide where show counts are stored.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.File;

/**
 * 运营弹框的信息
 */
public class AlertInfo extends BannerConfig {

    /**
     * 触发配置
     */
    private TriggerConf triggerConf;

    /**
     * 竖屏图片信息
     */
    private AlertImageInfo portraitImgInfo;

    /**
     * 横屏图片信息
     */
    private AlertImageInfo landscapeImgInfo;

    /**
     * 弹框竖屏图片存放的路径
     */
    private File portraitFile;

    /**
     * 弹框横屏图片存放的路径
     */
    private File landscapeFile;

    public File getLandscapeFile() {
        return landscapeFile;
    }

    public AlertImageInfo getLandscapeImgInfo() {
        return landscapeImgInfo;
    }

    public File getPortraitFile() {
        return portraitFile;
    }

    public AlertImageInfo getPortraitImgInfo() {
        return portraitImgInfo;
    }

    /**
     * saveAlertShowRecord calls this without a null check, so any alert that gets recorded must
     * carry a trigger config.
     */
    public TriggerConf getTriggerConf() {
        return triggerConf;
    }

    public void setLandscapeFile(File landscapeFile) {
        this.landscapeFile = landscapeFile;
    }

    public void setLandscapeImgInfo(AlertImageInfo landscapeImgInfo) {
        this.landscapeImgInfo = landscapeImgInfo;
    }

    public void setPortraitFile(File portraitFile) {
        this.portraitFile = portraitFile;
    }

    public void setPortraitImgInfo(AlertImageInfo portraitImgInfo) {
        this.portraitImgInfo = portraitImgInfo;
    }

    public void setTriggerConf(TriggerConf triggerConf) {
        this.triggerConf = triggerConf;
    }

    /**
     * Prints the added fields first, then appends BannerConfig's text for the inherited ones.
     */
    @Override
    public String toString() {
        return "AlertInfo{" + "triggerConf=" + triggerConf + ", portraitImgInfo="
                + portraitImgInfo + ", landscapeImgInfo=" + landscapeImgInfo + ", portraitFile="
                + portraitFile + ", landscapeFile=" + landscapeFile + "} " + super.toString();
    }
}
