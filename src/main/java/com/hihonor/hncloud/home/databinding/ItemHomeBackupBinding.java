/*
 * Binds the home backup item: a LinearLayout root whose list_item child is bound through
 * HwlistpatternLeftImg28TwolinesWithRightArrowBinding. inflate inflates the layout and attaches it
 * when asked. It then binds the nested child, and getRoot returns the LinearLayout.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.home.R;

public final class ItemHomeBackupBinding implements ViewBinding {
    public final HwlistpatternLeftImg28TwolinesWithRightArrowBinding listItem;
    public final LinearLayout rootLayout;

    public ItemHomeBackupBinding(LinearLayout rootLayout, HwlistpatternLeftImg28TwolinesWithRightArrowBinding listItem) {
        this.rootLayout = rootLayout;
        this.listItem = listItem;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemHomeBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply layout params while
        // the attachToParent flag decides adding. With attachToParent true and a null parent,
        // addView throws.
        View root = inflater.inflate(R.layout.item_home_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If no list_item child exists, findViewById yields null and bind fails with a
        // NullPointerException. That happens after the root may already have been added to the
        // parent.
        return new ItemHomeBackupBinding((LinearLayout) root,
                HwlistpatternLeftImg28TwolinesWithRightArrowBinding.bind(root.findViewById(R.id.list_item)));
    }
}
