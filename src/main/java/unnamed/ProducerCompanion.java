package unnamed;

/** Companion of the metadata producers; their constants are static fields of the producers. */
public final class ProducerCompanion {
}
