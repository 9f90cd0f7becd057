/*
 * Builds a nested text block for one named node: a BEGIN:name line, then each child node written
 * recursively with a newline after it, then every CompositeKey stored under each entry key, and
 * finally an END:name line. Children and entries are written in insertion order, because they are
 * a linked list and a LinkedHashMap; toString wraps the result with a trailing newline.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class ConfigNode {
    public final LinkedHashMap entries;
    public final String name;
    public final ConfigNode parent;
    /**
     * Null means the node has no children, and appendTo then skips the child loop.
     */
    public LinkedList children = null;

    public ConfigNode(String name, ConfigNode parent) {
        this.entries = new LinkedHashMap();
        this.name = name;
        this.parent = parent;
    }

    /**
     * No newline is written after this node's END line; the parent's child loop or toString adds
     * it.
     */
    public final void appendTo(StringBuilder sb) {
        sb.append("BEGIN").append(":").append(this.name).append("\n");
        LinkedList linkedList = this.children;
        if (linkedList != null) {
            for (Object childObj : linkedList) {
                ConfigNode child = (ConfigNode) childObj;
                child.appendTo(sb);
                sb.append("\n");
            }
        }
        LinkedHashMap linkedHashMap = this.entries;
        for (Object keyObj : linkedHashMap.keySet()) {
            // Each value must be a List of CompositeKey, or these casts throw ClassCastException.
            for (Object ckObj : (List) linkedHashMap.get((String) keyObj)) {
                CompositeKey ck = (CompositeKey) ckObj;
                ck.appendTo(sb);
                sb.append("\n");
            }
        }
        StringUtils2.appendAll(sb, "END", ":", this.name);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(sb);
        sb2.append("\n");
        return sb2.toString();
    }
}
