/*
 * Serializable holder for the text link inside a Content, with the strings text, gotoType, url and
 * action, each set and read with no check.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;

public class TextLinkInfo implements Serializable {
    private String action;
    private String gotoType;
    private String text;
    private String url;
    
    public String getAction() {
      return action;
    }
    
    public String getGotoType() {
      return gotoType;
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
    
    public void setGotoType(String gotoType) {
      this.gotoType = gotoType;
    }
    
    public void setText(String text) {
      this.text = text;
    }
    
    public void setUrl(String url) {
      this.url = url;
    }
    
    /**
     * The action field is not in this description, so two links that differ only in action print
     * the same.
     */
    public java.lang.String toString() {
      return "TextLinkInfo{" +
          "text='" + text + '\'' +
          ", gotoType='" + gotoType + '\'' +
          ", url='" + url + '\'' +
          '}';
    }
  }
