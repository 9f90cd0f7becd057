/*
 * Makes a dialog button clickable only while a compound button is checked, and recolours its text
 * to match. Mode 0 switches between the functional red and delete colours; any other mode switches
 * between the functional blue and again_btn colours.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.CompoundButton;

import com.hihonor.hncloud.ui.R;

public final class CheckedButtonColorListener implements CompoundButton.OnCheckedChangeListener {
    public final Button button;
    public final DialogHelper callback;
    public final Context context;
    public final int mode;

    public CheckedButtonColorListener(Button button, DialogHelper callback, Context context, int mode) {

        this.mode = mode;
        this.button = button;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                // Clickability follows the checked state, so unchecking disables the button as
                // well as recolouring it.
                button.setClickable(isChecked);

                DialogHelper callback = this.callback;
                Context context = this.context;

                // getClass() on the callback only makes a null callback throw a
                // NullPointerException before any colour is applied; the callback is not otherwise
                // used.
                callback.getClass();
                int normalColor = isChecked ? context.getColor(R.color.magic_functional_red) : context.getColor(R.color.delete_color);
                callback.getClass();
                button.setTextColor(normalColor);
                return;
            default:
                button.setClickable(isChecked);

                callback = this.callback;
                context = this.context;

                if (isChecked) {
                    callback.getClass();
                    button.setTextColor(context.getColor(R.color.magic_functional_blue));
                } else {
                    callback.getClass();
                    button.setTextColor(context.getColor(R.color.again_btn));
                }
        }
    }
}
