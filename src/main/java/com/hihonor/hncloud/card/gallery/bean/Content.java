/*
 * Serializable text content of a card: a title, body text, one TextLinkInfo and a list of
 * ButtonInfo. The list is stored and returned by reference, so a change made through getBtnInfo
 * changes this object. The list is null if it was never set.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;
import java.util.List;

public class Content implements Serializable {
    private List<ButtonInfo> btnInfo;
    private String text;
    private TextLinkInfo textLinkInfo;
    private String title;
    
    public List<ButtonInfo> getBtnInfo() {
      return btnInfo;
    }
    
    public String getText() {
      return text;
    }
    
    public TextLinkInfo getTextLinkInfo() {
      return textLinkInfo;
    }
    
    public String getTitle() {
      return title;
    }
    
    public void setBtnInfo(List<ButtonInfo> btnInfo) {
      this.btnInfo = btnInfo;
    }
    
    public void setText(String text) {
      this.text = text;
    }
    
    public void setTextLinkInfo(TextLinkInfo textLinkInfo) {
      this.textLinkInfo = textLinkInfo;
    }
    
    public void setTitle(String title) {
      this.title = title;
    }
    
    /**
     * The list is labelled btnInfos here and printed through the list's own toString, which calls
     * ButtonInfo.toString for each element.
     */
    @Override
    public String toString() {
      return "Content{" +
          "title='" + title + '\'' +
          ", text='" + text + '\'' +
          ", textLinkInfo=" + textLinkInfo +
          ", btnInfos=" + btnInfo +
          '}';
    }
  }
