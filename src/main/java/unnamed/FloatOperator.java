/*
 * Declares one operation that maps a Float and an int to a Float.
 */
package unnamed;

/**
 * 比例处理接口
 */
public interface FloatOperator {
    Float scale(Float value, int parameter);
}
