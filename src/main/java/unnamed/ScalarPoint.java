package unnamed;

/** Precomputed data a curve keeps for one point under a name (see Curve.getOrCreate). */
public interface ScalarPoint {
}
