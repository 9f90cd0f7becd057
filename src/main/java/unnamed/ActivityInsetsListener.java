package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/** Keeps a bottom layout of the activity above the navigation bar; the insets pass on unconsumed. */
public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final int kind;

    public ActivityInsetsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getInsets(WindowInsets.Type.navigationBars()).bottom);
        return insets;
    }
}
