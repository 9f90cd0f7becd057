package unnamed;

/**
 * 变换公式，f(x)
 */
public interface PointTransformation {
    /**
     * 应用变换
     * @param src 输入的原点
     * @return 变换后的新的点
     */
    ScalarPoint apply(ScalarPoint src);
}
