package com.hihonor.android.backup.common.module;

/**
 * The main function of this object is to record the temperature of mobile phones
 */
public class TemperatureRecordModule {
    /**
     * This phone is sending temperature records
     */
    public static final int SEND = 0;

    /**
     * This phone receives the temperature record sent by the source phone
     */
    public static final int RECEIVE = 1;

    private int temperature;
    private long recordTime;
    // 0 is send 1 is receive
    private int deviceType = SEND;

    public TemperatureRecordModule() {
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Set the temperature recording time and temperature data
     *
     * @param deviceType is get receive or send
     * @param temperature is record temperature
     */
    public TemperatureRecordModule(int deviceType, int temperature) {
        this.temperature = temperature;
        // recordTime is wall-clock milliseconds taken at construction. The no-argument constructor
        // leaves it at 0 and the device type at SEND.
        recordTime = System.currentTimeMillis();
        this.deviceType = deviceType;
    }
}
