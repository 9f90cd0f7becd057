/*
 * Serves as a Consumer for four kinds of FragmentManager callback, chosen by kind: a
 * Configuration, an Integer, a multi-window mode change and a picture-in-picture mode change.
 * accept casts its argument to the type for that kind and forwards it, with the stored manager, to
 * one of FragmentManager's static methods.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final int kind;
    public final FragmentManager fragmentManager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int kind) {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object config) {
        FragmentManager fragmentManager = this.fragmentManager;
        // The caller must pair kind with the matching argument type or the cast throws
        // ClassCastException; every kind other than 0, 1 or 2 falls to the picture-in-picture
        // branch.
        switch (this.kind) {
            case 0:
                FragmentManager.f(fragmentManager, (Configuration) config);
                return;
            case 1:
                FragmentManager.a(fragmentManager, (Integer) config);
                return;
            case 2:
                FragmentManager.e(fragmentManager, (MultiWindowModeChangedInfo) config);
                return;
            default:
                FragmentManager.d(fragmentManager, (PictureInPictureModeChangedInfo) config);
                return;
        }
    }
}
