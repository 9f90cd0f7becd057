/*
 * Builds exponent and logarithm tables once, then multiplies and inverts through them and adds
 * directly modulo 929.
 */
package unnamed;

// Arithmetic in the prime field of 929 elements, using 3 as generator for the power/log tables.
public final class ResidueField929 {

    public static final ResidueField929 INSTANCE = new ResidueField929();
    public final int[] powers;
    public final int[] logs = new int[929];
    public final CardDao zero;
    public final CardDao one;

    public ResidueField929() {
        this.powers = new int[929];
        int i = 1;
        // powers[k] is 3^k mod 929, for example powers[2] = 9; since 929 is prime, powers[928] is
        // 1.
        for (int i2 = 0; i2 < 929; i2++) {
            this.powers[i2] = i;
            i = (i * 3) % 929;
        }
        for (int i3 = 0; i3 < 928; i3++) {
            this.logs[this.powers[i3]] = i3;
        }
        this.zero = new CardDao(this, new int[]{0});
        this.one = new CardDao(this, new int[]{1});
    }

    public final int add(int i, int i2) {
        return (i + i2) % 929;
    }

    public final int inverse(int i) {
        if (i != 0) {
            // inverse(3) is powers[927] = 310, since 3 * 310 = 930 ≡ 1.
            return this.powers[928 - this.logs[i]];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int i, int i2) {
        if (i != 0 && i2 != 0) {
            int[] logTable = this.logs;
            // Exponents repeat every 928, so multiply(3, 3) is powers[2] = 9.
            return this.powers[(logTable[i] + logTable[i2]) % 928];
        }
        return 0;
    }
}
