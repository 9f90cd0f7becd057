/*
 * Plugs this module into the data binding runtime: it adds the base adapters mapper as a
 * dependency and maps BR IDs and layout names through lookup tables. It never creates a
 * ViewDataBinding; both getDataBinder overloads return null unless layoutFlags marks the layout
 * and the view has no tag, in which case they throw.
 */
package com.hihonor.hncloud.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.ReservedNames;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty; SparseIntArray.get returns 0 for a missing key, so a layout counts as flagged
     * only once a positive value is put for it.
     */
    public static final SparseIntArray layoutFlags = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // Adds the base adapters mapper so the runtime also consults it.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        // Indexes ReservedNames.NAMES with the BR ID and casts the entry to String.
        return (String) ReservedNames.NAMES.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // A flagged layout whose view has no tag is rejected; in every other case the result is
        // null.
        if (layoutFlags.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null name and a name absent from LayoutIds.IDS both give 0.
        if (str == null || (num = (Integer) LayoutIds.IDS.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for a null or empty array, an unflagged layout or a tagged first view; it
        // throws only for a flagged layout whose first view has no tag.
        if (viewArr == null || viewArr.length == 0 || layoutFlags.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
