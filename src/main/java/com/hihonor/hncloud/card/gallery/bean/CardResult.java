/*
 * Pairs one CardInfo with a needRefresh flag in a serializable result. The flag is false and the
 * card is null until they are set, and toString nests the card's own full description.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;

public class CardResult implements Serializable {
   private CardInfo cardInfo;
   private boolean needRefresh;
    
    public CardInfo getCardInfo() {
      return cardInfo;
    }
    
    public boolean isNeedRefresh() {
      return needRefresh;
    }
    
    public void setCardInfo(CardInfo cardInfo) {
      this.cardInfo = cardInfo;
    }
    
    public void setNeedRefresh(boolean needRefresh) {
      this.needRefresh = needRefresh;
    }
    
    @Override
    public String toString() {
      return "CardResult{" +
          "needRefresh=" + needRefresh +
          ", cardInfo=" + cardInfo +
          '}';
    }
  }
