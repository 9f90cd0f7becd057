package unnamed;

/** Retrofit service of the risk control server; the app holds one instance and calls no request on it. */
public interface RiskControlApi {
}
