package unnamed;

import android.view.View;

/** Told that the bottom bar view changed, so the screen can lay it out again. */
public interface ViewCallback {
    void refreshBottomBar(View view);
}
