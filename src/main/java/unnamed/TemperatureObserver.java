package unnamed;

/**
 * Told when the device reports a high temperature.
 */
public interface TemperatureObserver {
    void onTemperatureHigh();
}
