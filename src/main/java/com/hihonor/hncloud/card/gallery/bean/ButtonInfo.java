/*
 * Serializable holder for one entry of a Content's button list, with the strings text, gotoType,
 * url, action and pos and the ints level and cycleType. Each getter returns the field as stored,
 * and each setter assigns the value with no check. Nulls and any int values are kept as given, and
 * ints that were never set read as 0.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;

public class ButtonInfo implements Serializable {
    private String action;
    private int cycleType;
    private String gotoType;
    private int level;
    private String pos;
    private String text;
    private String url;
    
    public String getAction() {
      return action;
    }
    
    public int getCycleType() {
      return cycleType;
    }
    
    public String getGotoType() {
      return gotoType;
    }
    
    public int getLevel() {
      return level;
    }
    
    public String getPos() {
      return pos;
    }
    
    public String getText() {
      return text;
    }
    
    public String getUrl() {
      return url;
    }
    
    public void setAction(String action) {
      this.action = action;
    }
    
    public void setCycleType(int cycleType) {
      this.cycleType = cycleType;
    }
    
    public void setGotoType(String gotoType) {
      this.gotoType = gotoType;
    }
    
    public void setLevel(int level) {
      this.level = level;
    }
    
    public void setPos(String pos) {
      this.pos = pos;
    }
    
    public void setText(String text) {
      this.text = text;
    }
    
    public void setUrl(String url) {
      this.url = url;
    }
    
    /**
     * Puts all seven fields into one line for logging, and a null string shows as the text null.
     */
    public java.lang.String toString() {
      return "ButtonInfo{" +
          "text='" + text + '\'' +
          ", gotoType='" + gotoType + '\'' +
          ", url='" + url + '\'' +
          ", pos='" + pos + '\'' +
          ", action='" + action + '\'' +
          ", level=" + level +
          "', cycleType=" + cycleType +
          "'}";
    }
  }
