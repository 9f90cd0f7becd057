package unnamed;

import android.widget.CompoundButton;

/** A list row's switch was toggled by the user. */
public interface OnItemSwitchListener {
    void onItemSwitch(Object item, boolean isChecked, CompoundButton button);
}
