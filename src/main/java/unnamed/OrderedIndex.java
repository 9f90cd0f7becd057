/*
 * An index paired with an order, sorted by order first and by index on ties.
 */
package unnamed;

public final class OrderedIndex implements Comparable<OrderedIndex> {
    public int index, order;

    @Override
    public final int compareTo(OrderedIndex o) {
        // For example, order 2 against 5 gives -3; equal orders of 4 with indexes 1 and 3 give -2.
        return (this.order != o.order) ? (this.order - o.order) : (this.index - o.index);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.concatIntChar(new StringBuilder().append("Order{")
                        .append("order=").append(order).append(", index="),
                index, '}');
    }
}
