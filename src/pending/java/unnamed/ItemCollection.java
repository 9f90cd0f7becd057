/*
 * Declares membership, add and remove operations on TreeItem values, plus a root and selected and
 * enabled checks.
 */
package unnamed;

public interface ItemCollection {
    boolean isEmpty();

    boolean contains(TreeItem treeItem);

    void addItem(TreeItem treeItem);

    void removeItem(TreeItem treeItem);

    ItemCollection getRoot();

    boolean isSelected(TreeItem treeItem);

    boolean isEnabled(TreeItem treeItem);
}
