/*
 * Collects the device's account authenticators into a map by account type, and renders an
 * authenticator's icon drawable into a PNG file in a given directory. The map yields the
 * AuthenticatorDescription whose iconId and packageName makeIconFile reads.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The account apps that own contacts: their authenticators by account type, and their icons saved
 * beside a backup.
 */
public final class BackupContactHapUtil {
    private BackupContactHapUtil() {
    }

    public static HashMap<String, AuthenticatorDescription> getAuthenticatorHashMap(Context context) {
        HashMap<String, AuthenticatorDescription> map = new HashMap<>();
        if (context != null) {
            for (AuthenticatorDescription description : AccountManager.get(context).getAuthenticatorTypes()) {
                // When two authenticators share a type, the one listed later stays, since put
                // replaces.
                map.put(description.type, description);
            }
        }
        return map;
    }

    /**
     * Saves the authenticator's icon as "package.png" in path and returns that name; null without
     * an icon.
     */
    public static String makeIconFile(Context appContext, AuthenticatorDescription authenticator, String path)
            throws IOException {
        if (authenticator.iconId == 0) {
            return null;
        }
        Drawable icon = appContext.getDrawable(authenticator.iconId);
        // A drawable without an intrinsic size reports -1, e.g. a plain color drawable, so each
        // side is raised to at least 1 pixel because Bitmap.createBitmap rejects smaller sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds equal to the canvas make the drawable fill the whole bitmap when drawn.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        String name = authenticator.packageName + ".png";
        // try-with-resources closes the stream even if compress throws; a file of the same name is
        // overwritten, and PNG ignores the quality value of 100 as it is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(path, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return name;
    }
}
