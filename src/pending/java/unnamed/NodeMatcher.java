/*
 * Abstract test on tree nodes that supplies a node's children and accepts or rejects the node.
 */
package unnamed;

public abstract class NodeMatcher {
    public abstract Continuation2[] children(TreeNode node);

    public abstract boolean accepts(TreeNode node);
}
