package com.hihonor.android.backup.filelogic.xml;

import java.util.Map;

/**
 * Acts as a sub-parser that only tracks whether parsing is still inside the element named in init.
 * isValid becomes true on init and false when that element closes; all other callbacks are
 * ignored.
 */
public class DefaultListParseImpl extends AbstractSubXmlParser<BlockListParserImpl.BlockListInfo> {
    private static final String TAG = "DefaultListParserImpl";

    @Override
    public void attributes(Map<String, String> map) {
    }

    @Override
    public void endElement(String localName) {
        // Matching is by name only, so a nested element with the same name would end validity
        // early.
        if (elementName.equals(localName)) {
            isValid = false;
        }
    }

    @Override
    public void init(BlockListParserImpl.BlockListInfo type, String elementName) {
        isValid = true;
        this.elementName = elementName;
    }

    @Override
    public void startElement(String localName) {
    }

    @Override
    public void text(String value) {
    }
}
