/*
 * Builds an AppMappingInfo from an app-mapping XML file through parser callbacks. startElement
 * records the current tag, text fills the current Mapping based on that tag, and endElement for
 * app appends the Mapping to the list and starts a new one. The version attribute of the root
 * element is kept as a string and converted to a number only when getVersion is called.
 */
package com.hihonor.android.backup.filelogic.xml;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppMappingXmlParser extends AbstractXmlParser {
    private static final String TAG = "AppMappingXmlParser";

    private static final String XML_ATTR_VERSION = "version";
    private static final String XML_TAG_APP_MAPPING = "app-mapping";
    private static final String XML_TAG_APP = "app";
    private static final String XML_TAG_GMS_PACKAGE = "gms-package";
    private static final String XML_TAG_HONORMS_PACKAGE = "honorms-package";
    private static final String XML_TAG_RPK_PACKAGE = "rpk-package";

    private String version = "";
    /**
     * Name of the most recently started element; text and attributes rely on it, and it is not
     * cleared when that element ends.
     */
    private String tagName = "";
    private AppMappingInfo appMappingInfo = new AppMappingInfo();
    /**
     * Collects the package names of the app element currently being parsed.
     */
    private Mapping mapping = new Mapping();


    public AppMappingXmlParser() {
        appMappingInfo.setMappingList(new ArrayList<Mapping>());
    }

    @Override
    public void attributes(Map<String, String> map) {
        // Only the root element's attributes are read; the version is null if the attribute is
        // absent.
        if (XML_TAG_APP_MAPPING.equals(tagName) && (map != null)) {
            this.version = map.get(XML_ATTR_VERSION);
        }
    }

    @Override
    public void endDocument() {
        LogUtil.i(TAG, "endDocument: appMappingInfo.mappingList size is:" ,
                Integer.valueOf(appMappingInfo.getMappingList().size()));
    }

    @Override
    public void endElement(String localName) {
        if (XML_TAG_APP.equals(localName)) {
            // Each app closing tag commits one entry. Package tags met after the last app element
            // closes stay in a Mapping that is never added.
            appMappingInfo.getMappingList().add(mapping);
            mapping = new Mapping();
        }
    }

    @Override
    public Object getResult() {
        return appMappingInfo;
    }

    @Override
    public int getVersion() {
        int verInt = 0;
        try {
            // A missing version (null) or a non-numeric one throws NumberFormatException and
            // yields 0; version="3" yields 3.
            verInt = Integer.parseInt(version);
        } catch (NumberFormatException ex) {
            LogUtil.e(TAG, "version in xml is not a number.");
        }
        return verInt;
    }

    @Override
    public void startDocument() {
        LogUtil.i(TAG, "startDocument begins.");
    }

    @Override
    public void startElement(String localName) {
        this.tagName = localName;
    }

    @Override
    public void text(String value) {
        // Text whose current tag is not one of the three package tags is ignored.
        if (XML_TAG_GMS_PACKAGE.equals(tagName)) {
            mapping.setGmsPackageName(value);
            LogUtil.d(TAG, "mapping.gmsPackageName:", mapping.getGmsPackageName());
        } else if (XML_TAG_HONORMS_PACKAGE.equals(tagName)) {
            mapping.setHonormsPackageName(value);
            LogUtil.d(TAG, "mapping.honormsPackageName:", mapping.getHonormsPackageName());
        } else if (XML_TAG_RPK_PACKAGE.equals(tagName)) {
            mapping.setRpkPackageName(value);
            LogUtil.d(TAG, "mapping.rpkPackageName:", mapping.getRpkPackageName());
        }
    }

    /**
     * Mapping information.
     */
    public static class Mapping {
        /**
         * Empty-string defaults mean a package tag absent from an app entry reads back as ""
         * rather than null.
         */
        private String gmsPackageName = "";
        private String honorsPackageName = "";
        private String rpkPackageName = "";

        /**
         * Gets the gms package name.
         *
         * @return String
         */
        public String getGmsPackageName() {
            return gmsPackageName;
        }

        /**
         * Gets the honormspackage name.
         *
         * @return String
         */
        public String getHonormsPackageName() {
            return honorsPackageName;
        }

        /**
         * Gets the rpk package name.
         *
         * @return String
         */
        public String getRpkPackageName() {
            return rpkPackageName;
        }

        /**
         * Sets the gms package name.
         *
         * @param gmsPackageName String
         */
        public void setGmsPackageName(String gmsPackageName) {
            this.gmsPackageName = gmsPackageName;
        }

        /**
         * Sets the honorms package name.
         *
         * @param honorsPackageName String
         */
        public void setHonormsPackageName(String honorsPackageName) {
            this.honorsPackageName = honorsPackageName;
        }

        /**
         * Sets the rpk package name.
         *
         * @param rpkPackageName String
         */
        public void setRpkPackageName(String rpkPackageName) {
            this.rpkPackageName = rpkPackageName;
        }
    }

    /**
     * App mapping information.
     */
    public static class AppMappingInfo {
        private List<Mapping> mappingList = new ArrayList<Mapping>();

        /**
         * Gets the mapping list.
         *
         * @return List<Mapping>
         */
        public List<Mapping> getMappingList() {
            return mappingList;
        }

        /**
         * Sets the mapping list.
         *
         * @param mappingList List<Mapping>
         */
        public void setMappingList(List<Mapping> mappingList) {
            this.mappingList = mappingList;
        }
    }
}
