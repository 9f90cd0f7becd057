/*
 * Loads a bundled XML asset once per process into nested string lists that callers fetch by list
 * name. The singleton's constructor opens the asset and reads the version attribute of the root
 * element. It parses the remaining list, array and item elements only when that version is newer
 * than the one already loaded. Parsing builds a new map and swaps it in only on success, so a
 * failed parse keeps the previous, initially empty, lists.
 */
package com.hihonor.android.backup.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigUpdateManager {
    /**
     * Name of a list callers can pass to getConfigListByName.
     */
    public static final String PACKAGE_NAME_MAPPING_LIST = "package_name_mapping_list";

    /**
     * Initial capacity of the outer maps.
     */
    private static final int CONFIG_DEFAULT_SIZE = 2;

    private static final String TAG = "ConfigUpdateManager";

    private static final int CONFIG_TYPE_LOCAL = 0;

    private static final String CLONE_CONFIG_LIST = "clone_config_list";

    private static final String XML_TAG_LIST = "list";

    private static final String XML_TAG_ARRAY = "array";

    private static final String XML_TAG_ITEM = "item";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ConfigUpdateManager mInstance;

    private String mLoadedVersion;

    /**
     * Maps list name to array name to the item texts in document order. It starts empty, so
     * lookups return null until a parse succeeds.
     */
    private HashMap<String, HashMap<String, ArrayList<String>>> mConfigLists = null;

    private ConfigUpdateManager(Context context) {
        mConfigLists = new HashMap<String, HashMap<String, ArrayList<String>>>(CONFIG_DEFAULT_SIZE);
        parseConfigFile(context);
    }

    /**
     * get ConfigUpdateManager instance
     *
     * @param context context
     * @return ConfigUpdateManager
     */
    public static ConfigUpdateManager getInstance(Context context) {
        // Only the first call's context is used, to read the asset. Later calls ignore their
        // argument.
        if (mInstance == null) {
            synchronized (ConfigUpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new ConfigUpdateManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Null sorts below any version, so a first load always proceeds when the file has a version.
     * Non-null values compare by String.compareTo, character by character.
     */
    private int compareVersion(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        }
        if (version1 == null) {
            return -1;
        }
        if (version2 == null) {
            return 1;
        }

        return version1.compareTo(version2);
    }

    /**
     * Continues from just after the root element that getConfigVersion consumed. Example: list
     * name="L", then array name="A" with items "x" and "y", yields {"L": {"A": ["x", "y"]}}. Maps
     * and lists are created lazily on the first item, so an empty array or list leaves no entry.
     */
    private boolean doParseConfigFile(XmlPullParser parser) {
        HashMap<String, HashMap<String, ArrayList<String>>> supportApkMap =
            new HashMap<String, HashMap<String, ArrayList<String>>>(CONFIG_DEFAULT_SIZE);
        String currentList = null;
        String currentArray = null;
        HashMap<String, ArrayList<String>> currentListMap = null;
        ArrayList<String> currentArrayList = null;
        try {
            while (true) {
                XMLAnalyser.nextElement(parser);
                String element = parser.getName();
                // A null element name ends the walk and counts as a successful parse.
                if (element == null) {
                    break;
                }

                if (XML_TAG_ITEM.equals(element)) {
                    // Items outside an array within a list are ignored.
                    if ((currentList != null) && (currentArray != null)) {
                        currentListMap = getStringArrayListHashMap(currentList, supportApkMap, currentListMap);
                        currentArrayList = getStringsArray(currentArray, currentListMap, currentArrayList);
                        currentArrayList.add(parser.nextText());
                    }
                } else if (XML_TAG_ARRAY.equals(element)) {
                    if (currentList != null) {
                        // Takes the first attribute whatever its name. Resetting the list forces a
                        // new one, so a repeated array name replaces the earlier items.
                        currentArray = parser.getAttributeValue(0);
                        currentArrayList = null;
                    }
                } else if (XML_TAG_LIST.equals(element)) {
                    // A new list drops the current array, so items must sit under an array inside
                    // this list. A repeated list name replaces the earlier map.
                    currentList = parser.getAttributeValue(0);
                    currentArray = null;
                    currentListMap = null;
                    currentArrayList = null;
                } else {
                    LogUtil.d(TAG, "unknown xml tag");
                }
            }
        } catch (XmlPullParserException e) {
            LogUtil.e(TAG, "doParseConfigFile XmlPullParserException");
            return false;
        } catch (IOException e) {
            LogUtil.e(TAG, "doParseConfigFile IOException");
            return false;
        }
        // Reached only when no exception occurred, so a failed parse leaves the old lists in
        // place.
        mConfigLists = supportApkMap;
        return true;
    }

    private InputStream getConfigStream(Context context) {
        InputStream inputStream = null;
        // The type is always local, so the asset clone_config_list.xml is the only source. A null
        // context or a missing asset gives null, and nothing is loaded.
        if (getConfigType() == CONFIG_TYPE_LOCAL) {
            if (context == null) {
                return null;
            }
            AssetManager assetManager = context.getAssets();
            try {
                inputStream = assetManager.open(CLONE_CONFIG_LIST + ".xml");
            } catch (IOException e) {
                LogUtil.w(TAG, "getLocalConfigStream error");
                inputStream = null;
            }
        } else {
            inputStream = null;
        }
        return inputStream;
    }

    private int getConfigType() {
        return CONFIG_TYPE_LOCAL;
    }

    private String getConfigVersion(XmlPullParser parser) {
        String version = null;
        if (parser == null) {
            return null;
        }
        try {
            // Moves the parser onto the root element named clone_config_list, whose version
            // attribute is then read. On failure the version is null, which blocks the load.
            XMLAnalyser.beginDocument(parser, CLONE_CONFIG_LIST);
            version = parser.getAttributeValue(null, "version");
        } catch (XmlPullParserException e) {
            LogUtil.e(TAG, "found version error:XmlPullParserException");
            version = null;
        } catch (IOException e) {
            LogUtil.e(TAG, "found version error");
            version = null;
        }
        LogUtil.i(TAG, "Success to get config version: " + version);
        return version;
    }

    /**
     * Returns the map already in use, or creates one and stores it under the list name in the
     * outer map.
     */
    private HashMap<String, ArrayList<String>> getStringArrayListHashMap(
        String current, HashMap<String, HashMap<String, ArrayList<String>>> apk,
        HashMap<String, ArrayList<String>> supportApks) {
        HashMap<String, ArrayList<String>> strings = supportApks;
        if (strings == null) {
            strings = new HashMap<String, ArrayList<String>>();
            apk.put(current, strings);
        }
        return strings;
    }

    /**
     * Same lazy pattern one level down: creates and stores the item list for the array name only
     * when none is current.
     */
    private ArrayList<String> getStringsArray(String current, HashMap<String, ArrayList<String>> strings,
        ArrayList<String> stringArray) {
        ArrayList<String> array = stringArray;
        if (array == null) {
            array = new ArrayList<String>();
            strings.put(current, array);
        }
        return array;
    }

    private void parseConfigFile(Context context) {
        InputStream inputStream = getConfigStream(context);
        if (inputStream == null) {
            return;
        }
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            if (xmlParser != null) {
                xmlParser.setInput(inputStream, "UTF-8");
                String version = getConfigVersion(xmlParser);
                // A null version compares equal to a null loaded version, so a file without a
                // version is never parsed. mLoadedVersion advances only after a successful parse.
                if (compareVersion(version, mLoadedVersion) > 0) {
                    LogUtil.i(TAG, "Try to load config, version: " + version);
                    if (doParseConfigFile(xmlParser)) {
                        mLoadedVersion = version;
                        LogUtil.i(TAG, "Success to load config, version: " + mLoadedVersion);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            LogUtil.e(TAG, "parseConfigFile error:XmlPullParserException");
        } finally {
            // The stream is closed on every path once it has been opened, including parse
            // failures.
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * get config list by name
     *
     * @param configListName config list name
     * @return the config list, or null if there is none
     */
    public HashMap<String, ArrayList<String>> getConfigListByName(String configListName) {
        // Returns null for names not found in the loaded file and for every name if no parse has
        // succeeded.
        if (!mConfigLists.containsKey(configListName)) {
            return null;
        }
        return mConfigLists.get(configListName);
    }
}
