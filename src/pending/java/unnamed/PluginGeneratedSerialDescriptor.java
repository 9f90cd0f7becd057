/*
 * Describes a serializable class by its serial name, kind and per-element names, descriptors,
 * annotations and optional flags, all copied from a builder into arrays when it is built. It also
 * builds a name-to-index map and a name set for lookups, and keeps a hash value in hashCodeLazy.
 * Equality compares the serial name, type parameters, element count, and each element's serial
 * name and kind; annotations, element names and optional flags are not compared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class PluginGeneratedSerialDescriptor implements SerialDescriptor, SetProvider {
    public final String serialName;
    public final int elementsCount;
    public final List classAnnotations;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final SerialDescriptor[] elementDescriptors;
    public final boolean[] elementOptional;
    public final PageTracker kind;
    /**
     * Maps each element name to its position; for example, names ["id", "name"] give id to 0 and
     * name to 1.
     */
    public final Map elementNameIndex;
    public final SerialDescriptor[] typeParameters;
    public final LazyValue hashCodeLazy;
    public final HashSet elementNameSet;

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final PageTracker getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final Set getSerialNames() {
        return this.elementNameSet;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    public PluginGeneratedSerialDescriptor(String serialName, PageTracker kind, int elementsCount, List typeParameters, SerialDescriptorBuilder builder) {
        Preconditions2.checkNotNullParameter(serialName, "serialName");
        Preconditions2.checkNotNullParameter(typeParameters, "typeParameters");
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.classAnnotations = builder.classAnnotations;
        ArrayList names = builder.elementNames;
        Preconditions2.checkNotNullParameter(names, "<this>");
        // The builder's names go into a HashSet, so duplicates collapse there, while elementNames
        // keeps every entry in order.
        HashSet nameSet = new HashSet(kotlin.collections.b.v(CollectionSizes.sizeOrDefault(names, 12)));
        kotlin.collections.a.f0(names, nameSet);
        this.elementNameSet = nameSet;
        int index = 0;
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = CommonUtils3.toDescriptorArray(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);
        ArrayList optionalFlags = builder.elementOptional;
        Preconditions2.checkNotNullParameter(optionalFlags, "<this>");
        // Unboxes each builder flag in order, with index and position moving together; a null flag
        // throws a NullPointerException here.
        boolean[] optional = new boolean[optionalFlags.size()];
        int size = optionalFlags.size();
        int position = 0;
        while (position < size) {
            Object flag = optionalFlags.get(position);
            position++;
            optional[index] = (Boolean) flag;
            index++;
        }
        this.elementOptional = optional;
        String[] elementNames = this.elementNames;
        Preconditions2.checkNotNullParameter(elementNames, "<this>");
        // Walks the names together with their indices to build name-index pairs for
        // elementNameIndex, so duplicate names end up with only one index each in the map.
        IterableWrapper indexedNames = new IterableWrapper(new HolderRunnable(elementNames, 0), 1);
        ArrayList pairs = new ArrayList(CollectionSizes.sizeOrDefault(indexedNames, 10));
        Iterator iterator = indexedNames.iterator();
        while (true) {
            IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.source.hasNext()) {
                break;
            }
            IndexedValue indexedValue = (IndexedValue) indexedIterator.next();
            Object name = indexedValue.value;
            Integer nameIndex = indexedValue.index;
            pairs.add(new Pair(name, nameIndex));
        }
        this.elementNameIndex = kotlin.collections.b.y(pairs);
        this.typeParameters = CommonUtils3.toDescriptorArray(typeParameters);
        // Created after every other field has been assigned.
        this.hashCodeLazy = kotlin.a.a(new HolderRunnable(this, 29));
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once; otherwise every check below must pass, and any
        // failure falls through to false.
        if (this != other) {
            if (other instanceof PluginGeneratedSerialDescriptor) {
                SerialDescriptor otherDescriptor = (SerialDescriptor) other;
                String otherName = otherDescriptor.getSerialName();
                if (Preconditions2.areEqual(this.serialName, otherName)) {
                    PluginGeneratedSerialDescriptor that = (PluginGeneratedSerialDescriptor) other;
                    // Type parameters are compared element by element with Arrays.equals, so each
                    // descriptor's own equals decides.
                    if (Arrays.equals(this.typeParameters, that.typeParameters)) {
                        int otherCount = otherDescriptor.getElementsCount();
                        int count = this.elementsCount;
                        if (count == otherCount) {
                            // Elements match only by serial name and kind, so two descriptors that
                            // differ only in element names or optional flags are equal.
                            for (int i = 0; i < count; i++) {
                                SerialDescriptor[] descriptors = this.elementDescriptors;
                                if (!Preconditions2.areEqual(descriptors[i].getSerialName(), otherDescriptor.getElementDescriptor(i).getSerialName())
                                        || !Preconditions2.areEqual(descriptors[i].getKind(), otherDescriptor.getElementDescriptor(i).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((Number)this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final String toString() {
        // Joins one rendered entry per element index, from 0 to elementsCount - 1, with ", ",
        // after a prefix built from the serial name and '(' and before a closing ")"; with 0
        // elements only the prefix and ")" remain.
        IntRange range = CommonUtils.untilRange(0, this.elementsCount);
        StringBuilder builder = new StringBuilder();
        return kotlin.collections.a.W(range, ", ", MessageFormatter.joinPrefix('(', this.serialName, builder), ")", new CallbackDispatcher(this, 29), 24);
    }
}
