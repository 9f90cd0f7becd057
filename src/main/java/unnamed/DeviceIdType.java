package unnamed;

/** Which device identifier an analytics record carries: serial number, IMEI, UDID or none. */
public enum DeviceIdType {
    SN, IMEI, UDID, EMPTY
}
