/*
 * A text span that sets the paint's typeface to a font family named by a string resource and turns
 * off underlining.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.hihonor.hncloud.ui.R;

/** Medium font style without underline */
public final class MediumFontSpan extends CharacterStyle {
    public final Context context;

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The family name is looked up and the Typeface is created on every update, using the
        // context stored at construction.
        textPaint.setTypeface(
                Typeface.create(
                        context.getString(R.string.magic_text_font_family_medium), Typeface.NORMAL));
        textPaint.setUnderlineText(false);
    }

    public MediumFontSpan(Context context) {
        this.context = context;
    }
}
