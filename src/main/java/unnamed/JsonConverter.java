package unnamed;

import android.content.Context;
import android.util.Base64;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.base.grs.GrsUtil;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.IntFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Flag-set text helpers for activity state logs; agreement links in a text. */
public final class JsonConverter {
    /**
     * Shows text in view with every listed title in it made a link to that document of the site:
     * the privacy statement for a privacy title, else the user agreement. isAbout tells the about page.
     */
    public static void setAgreementLinkText(Context context, TextView view, String text, List<String> titles, String site, boolean isAbout) {
        SpannableString span = new SpannableString(text);
        String privacy = ActivityLauncher.getPrivacyStatementTitle(context).trim();
        String privacyCn = context.getString(com.hihonor.hncloud.base.R.string.privacy_statement);
        for (String title : titles) {
            int start = text.indexOf(title);
            if (start < 0) {
                continue;
            }
            int spanId = title.equals(privacy) || title.equals(privacyCn) ? 23 : GrsUtil.SPAN_ID_AGREEMENT;
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ShareCloudTools.logInfo("AgreementLink", "open " + spanId + " about:" + isAbout);
                    NavigationActions.jumpToWebView(context, title, GrsUtil.getUrl(context, site, spanId));
                }
            }, start, start + title.length(), 33);
        }
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Adds name when state holds the flag bit. */
    public static void appendFlag(StringJoiner joiner, int state, int flag, String name) {
        if ((state & flag) != 0) {
            joiner.add(name);
        }
    }

    /** "old -> new", each set written by its namer. */
    public static String describeFlagChange(int newFlags, int oldFlags, IntFunction<String> namer) {
        return namer.apply(oldFlags) + " -> " + namer.apply(newFlags);
    }

    /** Whole-percent progress text in the locale's percent form, e.g. 42.7 gives "42%". */
    public static SpannableStringBuilder formatProgress(Context context, float progress) {
        return new SpannableStringBuilder(NumberFormat.getPercentInstance().format((int) progress / 100.0));
    }

    /** AES-GCM with the key text's bytes and iv; Base64 text out. An empty value stays empty. */
    public static String encrypt(String value, String key, byte[] iv) throws Exception {
        return value.isEmpty() ? value : Base64.encodeToString(aesGcm(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String value, String key, byte[] iv) throws Exception {
        return value.isEmpty() ? value : new String(aesGcm(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher aesGcm(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
