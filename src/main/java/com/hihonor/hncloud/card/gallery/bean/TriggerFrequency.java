/*
 * Serializable group of four values that CardInfo holds as its triggerFrequency: an int maxTimes
 * and the strings interval, intervalType and unit. Because interval is a string and not a number,
 * callers must do any parsing or range check. maxTimes reads 0 until it is set.
 */
package com.hihonor.hncloud.card.gallery.bean;

import java.io.Serializable;

public class TriggerFrequency implements Serializable {
    private String interval;
    private String intervalType;
    private int maxTimes;
    private String unit;
    
    public String getInterval() {
      return interval;
    }
    
    public String getIntervalType() {
      return intervalType;
    }
    
    public int getMaxTimes() {
      return maxTimes;
    }
    
    public String getUnit() {
      return unit;
    }
    
    public void setInterval(String interval) {
      this.interval = interval;
    }
    
    public void setIntervalType(String intervalType) {
      this.intervalType = intervalType;
    }
    
    public void setMaxTimes(int maxTimes) {
      this.maxTimes = maxTimes;
    }
    
    public void setUnit(String unit) {
      this.unit = unit;
    }
    
    public java.lang.String toString() {
      return "TriggerFrequency{" +
          "maxTimes=" + maxTimes +
          ", interval='" + interval + '\'' +
          ", intervalType='" + intervalType + '\'' +
          ", unit='" + unit + '\'' +
          '}';
    }
  }
