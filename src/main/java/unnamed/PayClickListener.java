package unnamed;

import android.widget.CheckBox;

/**
 * The pay button was tapped; says whether the agreement box is checked.
 */
public interface PayClickListener {
    void onAgreeChecked(boolean checked, CheckBox checkBox);
}
