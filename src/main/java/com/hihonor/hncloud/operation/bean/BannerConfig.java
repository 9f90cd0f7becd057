/*
 * Base operation-slot entry holding an id, a position, portrait and landscape image URLs and an
 * IntentConf for the jump action. OperationRes lists these as banners, and AlertInfo extends it
 * for popups. Its position and id become the store keys and stored value in saveAlertShowRecord.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;

public class BannerConfig implements Serializable {

    /**
     * 运营位 Id
     */
    private String id;

    private String portraitImgUrl;

    private String landscapeImgUrl;

    /** 动作类型 */
    private IntentConf intent;

    private String position;

    public String getId() {
        return id;
    }

    public IntentConf getIntent() {
        return intent;
    }

    /**
     * The accessor pair is named landscapePng while the field is landscapeImgUrl, so getter-based
     * bean tools see a property called landscapePng, whereas field-based tools see
     * landscapeImgUrl.
     */
    public String getLandscapePng() {
        return landscapeImgUrl;
    }

    /**
     * The portrait pair has the same split between accessor name and field name.
     */
    public String getPortraitPng() {
        return portraitImgUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntent(IntentConf intent) {
        this.intent = intent;
    }

    public void setLandscapePng(String landscapePng) {
        this.landscapeImgUrl = landscapePng;
    }

    public void setPortraitPng(String portraitPng) {
        this.portraitImgUrl = portraitPng;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "BannerConfig{"
                + "id='"
                + id
                + '\''
                + ", portraitImgUrl='"
                + portraitImgUrl
                + '\''
                + ", landscapeImgUrl='"
                + landscapeImgUrl
                + '\''
                + ", intent="
                + intent
                + ", position='"
                + position
                + '\''
                + '}';
    }
}
