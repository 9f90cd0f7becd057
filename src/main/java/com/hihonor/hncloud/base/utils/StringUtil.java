/*
 * Masks strings before they are shown or logged, and offers small helpers for joining and building
 * text. formatPrivacyContent hides a middle run of a value, and maskString hides the second half
 * of the text after the last slash. subStringAddMask hides the part of a path up to the package
 * marker, and listToStringAddMask applies it to every list item before joining.
 */
package com.hihonor.hncloud.base.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;


@Keep
public abstract class StringUtil {
   public static String formatPrivacyContent(String sourceStr) {
      if (TextUtils.isEmpty(sourceStr)) {
         return "";
      } else {
         int length = sourceStr.length();
         if (length == 1) {
            return "*";
         } else if (length == 2) {
            return sourceStr.substring(0, 1) + "*";
         } else {
            // The masked run is a third of the length plus the remainder, centred: for "abcdefg"
            // subLen is 2 + 1 = 3 and startIndex is (7 - 3) / 2 = 2, giving "ab***fg"; "abc" gives
            // "a*c".
            int avg = length / 3;
            int mod = length % 3;
            int subLen = avg + mod;
            int startIndex = (length - subLen) / 2;
            int endIdex = startIndex + subLen;
            StringBuilder asteriskBuilder = new StringBuilder();

            for(int i = 0; i < subLen; ++i) {
               asteriskBuilder.append("*");
            }

            String startStr = sourceStr.substring(0, startIndex);
            String endStr = sourceStr.substring(endIdex);
            return (new StringBuilder(startStr)).append(asteriskBuilder.toString()).append(endStr).toString();
         }
      }
   }

   private static String formatPrivacyContentFilePath(String sourceStr) {
      if (TextUtils.isEmpty(sourceStr)) {
         return "";
      } else {
         int length = sourceStr.length();
         // Keeps the first 3 and last 2 characters and stars the rest, so the input needs at least
         // 5 characters; within this class it only receives prefixes ending in the 19-character
         // marker.
         int subLen = length - 5;
         StringBuilder asteriskBuilder = new StringBuilder();

         for(int i = 0; i < subLen; ++i) {
            asteriskBuilder.append("*");
         }

         String startStr = sourceStr.substring(0, 3);
         String endStr = sourceStr.substring(length - 2);
         return (new StringBuilder(startStr)).append(asteriskBuilder.toString()).append(endStr).toString();
      }
   }

   public static String getCurrentStage(String moduleName, String stage) {
      // For example, ("backup", "upload") gives "(backup.upload)".
      return (new StringBuilder()).append("(").append(moduleName).append(".").append(stage).append(")").toString();
   }

   public static String getString(String str) {
      return str == null ? "" : str;
   }

   public static <T> String joinToString(List<T> list, CharSequence separator) {
      // No prefix or postfix and a limit of -1, so every element is joined; the null transform
      // appends each element's string form.
      return kotlin.collections.CollectionsKt.joinToString(list, separator, "", "", -1, "", null);
   }

   public static String listToStringAddMask(List<String> list, CharSequence separator) {
      ArrayList<String> masked = new ArrayList<>();
      for (String item : list) {
         masked.add(subStringAddMask(item));
      }
      return joinToString(masked, separator);
   }

   public static String maskString(String str) {
      if (str != null && str.length() != 0) {
         if (str.contains("/")) {
            // Everything before the last slash is kept, then the first half of the slash-led tail:
            // for "a/bcde" the tail "/bcde" keeps "/b", giving "a/b***".
            int index = str.lastIndexOf("/");
            StringBuilder result = (new StringBuilder())
                    .append(str.substring(0, index));

            String temp = str.substring(index);
            int len = temp.length();
            StringBuilder sb = new StringBuilder();
            int mid = len / 2;
            temp = temp.substring(0, mid);
            sb = sb.append(temp);

            for(int i = mid; i < len; ++i) {
               sb.append('*');
            }
            temp = sb.toString();
            result = result.append(temp);
            return result.toString();
         } else {
            int len = str.length();
            StringBuilder result = new StringBuilder();
            // Without a slash, the first half, rounded down, is kept: "abcd" becomes "ab**" and
            // "abc" becomes "a**".
            int mid = len / 2;
            String temp = str.substring(0, mid);
            result = result.append(temp);

            for(int i = mid; i < len; ++i) {
               result.append('*');
            }
            return result.toString();
         }
      } else {
         // Null and empty input both give null, whereas formatPrivacyContent returns an empty
         // string.
         return null;
      }
   }

   public static String subStringAddMask(String str) {
      if (str == null) {
         return str;
      } else {
         int tag = str.indexOf("com.hihonor.hncloud");
         if (tag == -1) {
            return str;
         } else {
            // Only the first occurrence counts, and the masked part runs through the end of the
            // marker: "x/com.hihonor.hncloud/a.db" keeps "x/c", stars 16 characters, keeps "ud"
            // and then appends "/a.db".
            tag += "com.hihonor.hncloud".length();
            String str1 = str.substring(0, tag);
            String str2 = str.substring(tag);
            String res = (new StringBuilder())
                    .append(formatPrivacyContentFilePath(str1))
                    .append(str2)
                    .toString();
            return res;
         }
      }
   }

   public static String concat(String a, String b) {
      // Plain string concatenation, so a null argument contributes the text "null".
      return a + b;
   }

   /** The number goes after c: newBuilder("t=", 2, "x", ",n=", ",e=") holds "t=x,n=2,e=". */
   public static StringBuilder newBuilder(String a, int n, String b, String c, String d) {
      return new StringBuilder(a).append(b).append(c).append(n).append(d);
   }

   public static boolean isNotEmpty(String str) {
      return !TextUtils.isEmpty(str);
   }
}
