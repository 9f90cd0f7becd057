/*
 * Elliptic curve over a prime field with coefficient a from NamedCurveParams.CURVE_A, b = 7, a
 * fixed order and cofactor 1, supporting only coordinate system 2. Field elements are
 * PrimeFieldElement values of five int words, and points are GenericCurvePoint instances.
 * encodePoints packs point coordinates into a flat word table. createRandomElement draws nonzero
 * elements below the modulus by rejection sampling. The static block sets PRIME before any
 * constructor passes it to the parent.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class PrimeFieldCurve extends CharacteristicCurve {

    /**
     * 传给父类的域参数
     */
    public static final BigInteger PRIME;
    /**
     * 域元素常量
     */
    public static final FieldElement[] CONSTANT_ELEMENTS;
    /**
     * 无穷远点
     */
    public final GenericCurvePoint infinity;

    /**
     * 初始化曲线参数
     */
    public PrimeFieldCurve() {
        super(PRIME);
        // The point at infinity has null coordinates; one instance per curve, returned by
        // getInfinity.
        this.infinity = new GenericCurvePoint(this, null, null, 4);
        this.coefficientA = new PrimeFieldElement(NamedCurveParams.CURVE_A);
        this.coefficientB = new PrimeFieldElement(BigInteger.valueOf(7));
        // Signum 1 reads the decoded bytes as unsigned, so a set top bit cannot make the order
        // negative.
        this.order = new BigInteger(1, HexUtils.decode("0100000000000000000001B8FA16DFAB9ACA16B6B3"));
        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public final Curve cloneCurve() {
        return new PrimeFieldCurve();
    }

    /**
     * 生成曲线编码点
     *
     * @param points 点
     * @param length 长度
     * @return 结果
     */
    @Override
    public final DeviceUtils encodePoints(CurvePoint[] points, int length) {
        // Each point takes 10 words, x in the first five and y in the next five; e.g. the point at
        // index 1 has x at 10 to 14 and y at 15 to 19. points needs at least length entries whose
        // coordinates are PrimeFieldElement, or the cast fails.
        int[] words = new int[length * 10];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            CurvePoint point = points[index];
            CloudGroupManager.copyWords(offset, ((PrimeFieldElement) point.x).limbs, words);
            CloudGroupManager.copyWords(offset + 5, ((PrimeFieldElement) point.y).limbs, words);
            offset += 10;
        }
        return new EncodedPointTable(this, length, words, 3);
    }

    @Override
    public final int getFieldSize() {
        return PRIME.bitLength();
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new PrimeFieldElement(bigInteger);
    }

    @Override
    public final CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new GenericCurvePoint(this, x, y, 4);
    }

    @Override
    public final CurvePoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zValues) {
        return new GenericCurvePoint(this, x, y, zValues, 4);
    }

    @Override
    public final CurvePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        return coordinateSystem == 2;
    }

    @Override
    public final FieldElement createRandomElement(SecureRandom secureRandom) {
        int[] words = new int[5];
        while (true) {
            // 20 random bytes become five words, and the draw repeats while the value is not below
            // the prime, so every kept value is already reduced without modulo bias.
            byte[] bytes = new byte[20];
            do {
                secureRandom.nextBytes(bytes);
                WordPacker.bytesToWords(words, bytes, 0, 0, 5);
            } while (BigIntMath.isGreaterOrEqual(5, words, CloudAppUtils.primeLimbs));
            int bits = 0;
            for (int index = 0; index < 5; index++) {
                // The OR of all words is zero only when the whole value is zero.
                bits |= words[index];
            }
            // 全零时重新生成
            if ((((bits >>> 1) | (bits & 1)) - 1) >> 31 == 0) {
                return new PrimeFieldElement(words);
            }
        }
    }

    static {
        // PRIME is taken from PrimeFieldElement.MODULUS, so the curve and its elements share one
        // modulus; CONSTANT_ELEMENTS holds a single element built from AFFINE_Z.
        BigInteger bigInteger = PrimeFieldElement.MODULUS;
        PRIME = bigInteger;
        CONSTANT_ELEMENTS = new FieldElement[]{new PrimeFieldElement(NamedCurveParams.AFFINE_Z)};
    }

}
