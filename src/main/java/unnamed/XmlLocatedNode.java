package unnamed;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * 所有包含定位信息节点的基类.
 */
public abstract class XmlLocatedNode {
    /** 获取本节点的限定名。*/
    public final String             qName;
    /** 获取本节点的本地名称。*/
    public final String             localName;
    /** 获取本节点的“定位器”。*/
    public final LocatorImpl        locator;
    
    /**
     * 构造函数。
     * 
     * @param   namespaceURI            命名空间。
     * @param   qName                   限定名。
     * @param   localName               本地名称。
     * @param   locator                 定位器。
     */
    public XmlLocatedNode(String namespaceURI, String qName, String localName, Locator locator) {
        this.qName      = qName;
        this.localName  = localName;
        // Copies the locator's current position, because the SAX parser keeps moving its own
        // locator while it reads.
        this.locator    = new LocatorImpl(locator);
    }
}
