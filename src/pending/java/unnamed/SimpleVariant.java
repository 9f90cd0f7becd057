/*
 * Final VariantBase subclass that adds no members, so it behaves as VariantBase does.
 */
package unnamed;

public final class SimpleVariant extends VariantBase {}
