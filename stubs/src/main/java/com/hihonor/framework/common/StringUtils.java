// Stand-in for the Honor network framework SDK: string helpers.
package com.hihonor.framework.common;

public final class StringUtils {
    public static int stringToInteger(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Masks digits and the middle of long words, so that ids and addresses do not reach logs. */
    public static String anonymizeMessage(String msg) {
        if (msg == null) return null;
        StringBuilder b = new StringBuilder(msg.length());
        for (String w : msg.split("(?<=\\s)|(?=\\s)")) {
            if (w.length() > 6) b.append(w, 0, 2).append("***").append(w.substring(w.length() - 2));
            else b.append(w);
        }
        return b.toString().replaceAll("\\d", "*");
    }
}
