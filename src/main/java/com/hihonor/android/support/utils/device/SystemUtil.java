/*
 * Reaches the platform's hidden android.os.SystemProperties class through reflection. Its get,
 * getLong, getBoolean, getInt and set methods are looked up once, when SystemPropertiesInvoke is
 * first loaded. Each public method invokes the matching cached Method with a null receiver,
 * because the targets are static. If the method was not found or the call throws, get(key) returns
 * null, the other getters return the caller's default, and set does nothing. Exceptions are logged
 * and not rethrown.
 */
package com.hihonor.android.support.utils.device;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * <p>系统工具类</p>
 */
public class SystemUtil {
    /**
     * SystemProperties反射工具
     *
     */
    public static class SystemPropertiesInvoke {
        private static final String TAG = "SystemPropertiesInvoke";
        // get 方法
        private static Method getMethod = null;

        // get方法，带默认值
        private static Method getMethodDef = null;

        // getLong方法,带默认值
        private static Method getLongMethod = null;

        // getBoolean 方法，带默认值
        private static Method getBooleanMethod = null;

        // getInt方法，带默认值
        private static Method getIntMethod = null;

        // set 方法
        private static Method setMethod = null;

        static {
            // The lookups run in order inside one try. A failure at one step leaves that Method
            // and every later one null, while earlier ones stay usable.
            try {
                Class<?> mSysClass = Class.forName("android.os.SystemProperties");
                getMethod = mSysClass.getMethod("get", String.class);
                getMethodDef = mSysClass.getMethod("get", String.class, String.class);
                getLongMethod = mSysClass.getMethod("getLong", String.class, long.class);
                getBooleanMethod = mSysClass.getMethod("getBoolean", String.class, boolean.class);
                getIntMethod = mSysClass.getMethod("getInt", String.class, int.class);
                setMethod = mSysClass.getMethod("set", String.class, String.class);
            } catch (Exception e) {
                Log.e(TAG, "init SystemProperties Method error", e);
            }
        }

        /**
         * get  string
         */
        public static String get(String key) {
            try {
                if (null != getMethod) {
                    Object result = getMethod.invoke(null, key);
                    return (String) result;
                }
            } catch (Exception e) {
                Log.e(TAG, "Platform error: " + e.toString());
            }
            // Reached when the method was not resolved or the call threw. A successful call
            // returns a string, so null here means no value was read.
            return null;
        }

        /**
         * get string with default
         */
        public static String get(String key, String defValue) {
            try {
                if (null != getMethodDef) {
                    Object result = getMethodDef.invoke(null, key, defValue);
                    return (String) result;
                }
            } catch (Exception e) {
                Log.e(TAG, "Platform error: " + e.toString());
            }
            // On failure the caller's defValue is returned. On success the platform itself returns
            // defValue for an unset key.
            return defValue;
        }

        /**
         * get boolean with default
         */
        public static boolean getBoolean(String key, boolean def) {
            boolean ret = def;
            try {
                if (null != getBooleanMethod) {
                    Object result = getBooleanMethod.invoke(null, key, def);
                    // Unboxes the reflective result. A failed invoke skips this and keeps def.
                    ret = (Boolean) result;
                }
            } catch (Exception e) {
                Log.e(TAG, "Platform error: " + e.toString());
            }
            return ret;
        }

        /**
         * get int with default
         */
        public static int getInt(String key, int def) {
            int ret = def;
            try {
                if (null != getIntMethod) {
                    Object result = getIntMethod.invoke(null, key, def);
                    // Like getBoolean, def survives unless the invoke returns a value.
                    ret = (Integer) result;
                }
            } catch (Exception e) {
                Log.e(TAG, "Platform error: " + e.toString());
            }
            return ret;
        }

        /**
         * get long with default
         */
        public static long getLong(String key, long def) {
            long ret = def;
            try {
                if (null != getLongMethod) {
                    Object result = getLongMethod.invoke(null, key, def);
                    // Like getBoolean, def survives unless the invoke returns a value.
                    ret = (Long) result;
                }
            } catch (Exception e) {
                Log.e(TAG, "Platform error: " + e.toString());
            }
            return ret;
        }

        /**
         * set string
         */
        public static void set(String key, String val) {
            try {
                if (null != setMethod) {
                    // A refusal by the platform comes back as an exception from invoke. It is
                    // logged and ignored, so the caller gets no signal either way.
                    setMethod.invoke(null, key, val);
                }
            } catch (Exception e) {
                Log.e(TAG, "SystemPropertiesInvoke set : " + e.toString());
            }
        }
    }
}
