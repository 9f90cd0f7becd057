/*
 * Supplies a TextSwitcher with plain TextViews. Each makeView call builds a new unstyled view from
 * the switcher's own context.
 */
package unnamed;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** Makes the text views a TextSwitcher flips between. */
public final class SwitcherViewFactory implements ViewSwitcher.ViewFactory {
    private final TextSwitcher switcher;

    public SwitcherViewFactory(TextSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public View makeView() {
        return new TextView(switcher.getContext());
    }
}
