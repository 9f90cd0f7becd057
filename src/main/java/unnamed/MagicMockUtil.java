package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Sizes for the agreement page: dp to pixels, and the two-button row that stacks when a label does not fit. */
public final class MagicMockUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Buttons side by side when both labels fit half the row, else one above the other. */
    public static void updateButtonStyle(LinearLayout buttonLayout, TextView cancel, TextView confirm) {
        int rowWidth = buttonLayout.getWidth() > 0 ? buttonLayout.getWidth() : buttonLayout.getResources().getDisplayMetrics().widthPixels;
        int half = (rowWidth - buttonLayout.getPaddingStart() - buttonLayout.getPaddingEnd()) / 2;
        boolean fits = fits(cancel, half) && fits(confirm, half);
        buttonLayout.setOrientation(fits ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    private static boolean fits(TextView button, int width) {
        float text = button.getPaint().measureText(String.valueOf(button.getText()));
        return text + button.getPaddingStart() + button.getPaddingEnd() <= width;
    }
}
