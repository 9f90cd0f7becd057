/*
 * Enables the space card activity's exchange button only while the watched input holds at least
 * one character, rechecking after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;

/** The space card code input: the exchange button is enabled while a code is entered. */
public final class ExchangeCodeWatcher implements TextWatcher {
    public final SpaceCardActivity activity;
    public final int kind;

    public ExchangeCodeWatcher(SpaceCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the field disables the
        // button; checking the final Editable handles typing, paste and delete the same way.
        activity.exchangeButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
