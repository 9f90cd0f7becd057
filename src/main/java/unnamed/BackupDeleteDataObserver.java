/*
 * Routes a single value to one of two updates on a BackupDeleteDataActivity, picked by the mode
 * fixed at construction. The caller passes either the new text for the delete button or the list
 * of items to show. invoke casts its argument to the type that mode expects, so the caller must
 * pass a matching value or get a ClassCastException.
 */
package unnamed;

import com.hihonor.hncloud.backup.adapter.BackupDeleteDataAdapter;
import com.hihonor.hncloud.backup.databinding.ActivityBackupDeleteDataBinding;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Callback chosen by mode: 0 sets a string on the binding's delete button, any other mode submits a list
 * to the activity's adapter. Both branches return Unit.INSTANCE.
 */
public final class BackupDeleteDataObserver implements UnaryFunction {
    public final int mode;
    public final BackupDeleteDataActivity activity;

    public BackupDeleteDataObserver( final BackupDeleteDataActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final int mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        final BackupDeleteDataActivity activity = this.activity;
        switch (mode) {default: {
            final ArrayList list = (ArrayList)obj;
            final int initMarker = BackupDeleteDataActivity.initMarker;
            final BackupDeleteDataAdapter adapter = (BackupDeleteDataAdapter) activity.adapter.getValue();
            Preconditions2.checkNotNull(list);
            // The adapter receives the List built by CollectionsKt.toList rather than the caller's
            // ArrayList. A ListAdapter skips a submitList call that passes the instance it already
            // holds, so reusing the same mutable list would not trigger a diff.
            adapter.submitList(kotlin.collections.CollectionsKt.toList(list));
            return unit;
        }
        case 0: {
            // Mode 0 is the only mode that expects a String; every other mode falls into the list
            // branch above.
            final String text = (String)obj;
            final int initMarker = BackupDeleteDataActivity.initMarker;
            ((ActivityBackupDeleteDataBinding) activity.getBinding()).btnDelete.setText(text);
            return unit;
        }
    }
    }
}
