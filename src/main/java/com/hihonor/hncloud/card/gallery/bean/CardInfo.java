/*
 * Serializable record of a single card. It holds two long ids (cardId, planId), a long
 * lastUpdateTime, and the strings sceneName, position, language and icon. It also has an int
 * memberLever and two nested objects, a Content and a TriggerFrequency. Setters store the nested
 * objects by reference and do not copy them, so a later change made through the caller's own
 * reference shows up here too. Numbers that were never set read as 0, and objects that were never
 * set read as null.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private long cardId;
    private Content content;
    private String icon;
    private String language;
    private long lastUpdateTime;
    private int memberLever;
    private long planId;
    private String position;
    private String sceneName;
    private TriggerFrequency triggerFrequency;
    
    public long getCardId() {
        return cardId;
    }
    
    public Content getContent() {
        return content;
    }
    
    public String getIcon() {
        return icon;
    }
    
    public String getLanguage() {
        return language;
    }
    
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
    
    public int getMemberLever() {
        return memberLever;
    }
    
    public long getPlanId() {
        return planId;
    }
    
    public String getPosition() {
        return position;
    }
    
    public String getSceneName() {
        return sceneName;
    }
    
    public TriggerFrequency getTriggerFrequency() {
        return triggerFrequency;
    }
    
    public void setCardId(long cardId) {
        this.cardId = cardId;
    }
    
    public void setContent(Content content) {
        this.content = content;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
    }
    
    public void setLanguage(String language) {
        this.language = language;
    }
    
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
    
    public void setMemberLever(int memberLever) {
        this.memberLever = memberLever;
    }
    
    public void setPlanId(long planId) {
        this.planId = planId;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }
    
    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
    
    public void setTriggerFrequency(TriggerFrequency triggerFrequency) {
        this.triggerFrequency = triggerFrequency;
    }
    
    /**
     * The output nests Content.toString and TriggerFrequency.toString. In turn, Content prints its
     * TextLinkInfo and every ButtonInfo, so one call writes out the whole card tree. A nested
     * object that is null prints as null.
     */
    @Override
    public String toString() {
        return "CardInfo{" + "cardId=" + cardId + ", lastUpdateTime=" + lastUpdateTime
            + ", sceneName='" + sceneName + '\'' + ", content=" + content + ", position='"
            + position + '\'' + ", triggerFrequency=" + triggerFrequency + ", language='"
            + language + '\'' + ", planId=" + planId + ", icon='" + icon + '\'' + '}';
    }
  }
