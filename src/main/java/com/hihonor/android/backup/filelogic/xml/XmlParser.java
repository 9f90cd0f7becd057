package com.hihonor.android.backup.filelogic.xml;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * A parser of one kind of module XML file: parses a file and receives its document and element
 * callbacks, then hands out what it built and the file's version.
 */
public interface XmlParser {
    boolean parse(Context context, String file);

    boolean parse(File file);

    void startDocument();

    void endDocument();

    void startElement(String localName);

    void attributes(Map<String, String> map);

    void text(String value);

    void endElement(String localName);

    Object getResult();

    int getVersion();
}
