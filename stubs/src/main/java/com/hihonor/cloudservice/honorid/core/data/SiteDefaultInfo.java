// Stand-in for the account SDK's default site: AS and CAS domains and a site id. In the site
// config XML they are the attributes asDomain, casDomain and siteId of <site-list>.
package com.hihonor.cloudservice.honorid.core.data;

import org.xmlpull.v1.XmlPullParser;

public class SiteDefaultInfo {
    private String asDomain, casDomain, siteId;

    public static void a(SiteDefaultInfo o, String v) { o.asDomain = v; }
    public static void b(SiteDefaultInfo o, String v) { o.casDomain = v; }
    public static void c(SiteDefaultInfo o, String v) { o.siteId = v; }

    public static void a(XmlPullParser parser, SiteDefaultInfo o) {
        a(o, parser.getAttributeValue(null, "asDomain"));
        b(o, parser.getAttributeValue(null, "casDomain"));
        c(o, parser.getAttributeValue(null, "siteId"));
    }

    public String a() { return asDomain; }

    public String b() { return casDomain; }
}
