/*
 * Works out once, at class load, which Magic system version the device runs and exposes it as two
 * static values. MAGIC_SDK_INT is read by reflection from the platform Build$VERSION class into
 * magicVersionCode. A missing class, a missing field or a non-Integer value yields 0. A code of 1
 * becomes 30 when the system property ro.build.version.magic is "4.2". magicUiVersion is then
 * chosen from code thresholds, with a fallback that matches EmotionUI substrings in the same
 * property.
 */
package unnamed;

import android.app.ActionBar;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class HonorMagicVersion {
  private static final String MAGIC_SDK_INT_CLASS_NAME = "com.hihonor.android.os.Build$VERSION";
  /**
   * Set only at the end of the static block; 0 means no usable MAGIC_SDK_INT was read.
   */
  public static final int magicVersionCode;
  // Stays -1 while no Magic UI version could be determined
  public static int magicUiVersion = -1;

  static {
    Class<?> cVersionClass;
    if (!TextUtils.isEmpty(MAGIC_SDK_INT_CLASS_NAME)) {
      try {
        cVersionClass = Class.forName(MAGIC_SDK_INT_CLASS_NAME);
      } catch (ClassNotFoundException e) {
        Log.w("ReflectionUtils", "className not found:");
        cVersionClass = null;
      }
    } else {
      cVersionClass = null;
    }
    String vsersionFieldName = "MAGIC_SDK_INT";
    Object vobj;
    if (cVersionClass != null && !TextUtils.isEmpty(vsersionFieldName)) {
      try {
        // A one-element array lets the static AccessibleObject.setAccessible overload open the
        // field before it is read.
        Field[] fields = new Field[1];
        Field versionField = fields[0] = cVersionClass.getDeclaredField(vsersionFieldName);
        AccessibleObject.setAccessible(fields, true);
        vobj = versionField.get(cVersionClass);
      } catch (IllegalAccessException e) {
        Log.w("ReflectionUtils", "Exception in getFieldObj :: IllegalAccessException");
        vobj = null;
      } catch (IllegalArgumentException e) {
        Log.w("ReflectionUtils", "Exception in getFieldObj :: IllegalArgumentException");
        vobj = null;
      } catch (NoSuchFieldException e) {
        Log.w("ReflectionUtils", "Exception in getFieldObj :: NoSuchFieldException");
        vobj = null;
      } catch (SecurityException e) {
        Log.i("ReflectionUtils", "not security int method getStaticFieldObj");
        vobj = null;
      }
    } else {
      vobj = null;
    }
    int versionCode = 0;
    if (vobj != null) {
      try {
        // Unboxing cast: an Integer passes, while any other boxed type throws ClassCastException
        // and leaves versionCode at 0.
        versionCode = (int) vobj;
      } catch (ClassCastException e) {
        Log.e("MagicUtil", "getMAGICVersionCode is not a number");
      }
    }
    Log.i("MagicUtil", "the first MAGIC_SDK_INT is::" + versionCode);
    // Only a code of 1 is refined: if the two-argument SystemProperties.get returns exactly "4.2"
    // the code becomes 30, otherwise it stays 1 and later falls through to the string fallback.
    if (versionCode == 1) {
      String vstring = "";
      try {
        Object obj = Class.forName("android.os.SystemProperties")
            .getMethod("get", String.class, String.class)
            .invoke(null, "ro.build.version.magic", "");
        if (obj != null) {
          vstring = (String) obj;
        }
      } catch (Exception e) {
        Log.w("MagicUtil", e.getClass().getSimpleName());
      }
      Log.i("MagicUtil", "the magic version code is::" + vstring);
      if (!TextUtils.isEmpty(vstring) && "4.2".equals(vstring)) {
        Log.i("MagicUtil", "oversea 4.2");
        versionCode = 30;
      }
    }
    Log.i("MagicUtil", "the last MAGIC_SDK_INT code is::" + versionCode);
    magicVersionCode = versionCode;
    Log.i("MagicUtil", "getMagicType magicVersionCode=" + magicVersionCode);
    int magicCode = magicVersionCode;
    // Thresholds run from the highest down, so the first match wins. A code of 30 from the 4.2
    // case gives 90 and a code of 12 gives 50. Anything below 7, including 0 and 1, leaves -1.
    if (magicCode >= 17) {
      magicUiVersion = 90;
    } else if (magicCode >= 15) {
      magicUiVersion = 81;
    } else if (magicCode >= 14) {
      magicUiVersion = 60;
    } else if (magicCode >= 11) {
      magicUiVersion = 50;
    } else if (magicCode >= 10) {
      magicUiVersion = 41;
    } else if (magicCode >= 9) {
      magicUiVersion = 40;
    } else if (magicCode >= 8) {
      magicUiVersion = 31;
    } else if (magicCode >= 7) {
      magicUiVersion = 30;
    }
    // Fallback for codes below 7: the one-argument get reads the same property and the first
    // matching EmotionUI_x.y substring picks the version. A null or unmatched string keeps -1.
    if (magicUiVersion == -1) {
      try {
        Class<?> clazz = Class.forName("android.os.SystemProperties");
        Method method = clazz.getDeclaredMethod("get", String.class);
        String systemString = (String) method.invoke(clazz, "ro.build.version.magic");
        Log.i("MagicUtil", "isNeed2UseHnMagic :");
        if (systemString != null) {
          if (systemString.contains("EmotionUI_3.0")) {
            magicUiVersion = 30;
          } else if (systemString.contains("EmotionUI_3.1")) {
            magicUiVersion = 31;
          } else if (systemString.contains("EmotionUI_4.0")) {
            magicUiVersion = 40;
          } else if (systemString.contains("EmotionUI_4.1")) {
            magicUiVersion = 41;
          } else if (systemString.contains("EmotionUI_5.0")) {
            magicUiVersion = 50;
          } else if (systemString.contains("EmotionUI_6.0")) {
            magicUiVersion = 60;
          }
        }
      } catch (RuntimeException e) {
        Log.e("MagicUtil", "RuntimeException getMagicType.");
      } catch (Exception e) {
        Log.e("MagicUtil", "getMagicType Exception.");
      }
    }

    // Runs only when a version was found; getDragAnimationStage is invoked with a null ActionBar,
    // its result is discarded, and any failure, including a missing class, is only logged.
    try {
      if (magicUiVersion != -1) {
        Class<?> actionBarExClass = Class.forName("com.hihonor.android.app.ActionBarEx");
        Method method = actionBarExClass
            .getMethod("getDragAnimationStage", ActionBar.class);
        method.invoke(null, new Object[]{null});
      }
    } catch (Exception e) {
      Log.e("MagicUtil", "ActionBarEx class not found: ");
    }

    String display = "";
    boolean isSupportHNBuildEx;
    try {
      Class.forName("com.hihonor.system.BuildEx");
      isSupportHNBuildEx = true;
    } catch (ClassNotFoundException e) {
      isSupportHNBuildEx = false;
    }
    Log.i("MagicUtil", "isSupportHNBuildEx =" + isSupportHNBuildEx);

    // When BuildEx exists, its DISPLAY field is read. A non-String value leaves display empty
    // rather than falling back to Build.DISPLAY.
    if (isSupportHNBuildEx) {
      try {
        Class<?> build = Class.forName("com.hihonor.system.BuildEx");
        Field displayField = build.getField("DISPLAY");
        if (displayField.get(build) instanceof String) {
          display = (String) displayField.get(build);
        }
      } catch (ClassNotFoundException e) {
        display = Build.DISPLAY;
      } catch (NoSuchFieldException e) {
        display = Build.DISPLAY;
      } catch (IllegalAccessException e) {
        display = Build.DISPLAY;
      }
    } else {
      display = Build.DISPLAY;
    }
  }

}
