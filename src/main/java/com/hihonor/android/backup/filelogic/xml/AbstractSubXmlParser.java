package com.hihonor.android.backup.filelogic.xml;

import android.content.Context;

import java.io.File;

/**
 * Base for element-level sub-parsers. The file-level parse methods always return false, getResult
 * returns null and getVersion returns -1, so subclasses supply only the element callbacks and
 * init.
 */
public abstract class AbstractSubXmlParser<T> implements XmlParser {
    protected String elementName;

    /**
     * Set by subclasses, typically in init and endElement.
     */
    protected boolean isValid;

    @Override
    public boolean parse(Context context, String file) {
        return false;
    }

    @Override
    public boolean parse(File file) {
        return false;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    /**
     * The element begins.
     *
     * @param object parsed information holder.
     * @param elementName element name.
     */
    public abstract void init(T object, String elementName);

    /**
     * Gets the result.
     *
     * @return Object
     */
    @Override
    public Object getResult() {
        return null;
    }

    /**
     * Gets the version.
     *
     * @return int
     */
    @Override
    public int getVersion() {
        return -1;
    }

    /**
     * Checks if is valid.
     *
     * @return true, if is valid
     */
    public boolean isValid() {
        return isValid;
    }
}
