// Stand-in for the account SDK's site record. In the site config XML a <site> element holds
// child elements named like the fields (siteId, countryCode, domainUrl, casUrl, languageCode,
// registerUrl, resetUrl, and one <country> per supported country).
package com.hihonor.cloudservice.honorid.core.data;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SiteListInfo {
    private int siteId, registerFlag, loginFlag, phoneFlag, emailFlag, thirdLoginFlag, optionFlag, defaultFlag, ageLimit,
            childFlag, verifyFlag, smsFlag, qrLoginFlag, siteLevel;
    private String countryCode, domainUrl, registerUrl, languageCode, casUrl, resetUrl;
    private List<String> supportedCountries = new ArrayList<>();

    public static void assignSiteId(SiteListInfo o, int v) { o.siteId = v; }
    public static void assignCountryCode(SiteListInfo o, String v) { o.countryCode = v; }
    public static void assignDomainUrl(SiteListInfo o, String v) { o.domainUrl = v; }
    public static void assignRegisterFlag(SiteListInfo o, int v) { o.registerFlag = v; }
    public static void assignLoginFlag(SiteListInfo o, int v) { o.loginFlag = v; }
    public static void assignPhoneFlag(SiteListInfo o, int v) { o.phoneFlag = v; }
    public static void assignEmailFlag(SiteListInfo o, int v) { o.emailFlag = v; }
    public static void assignThirdLoginFlag(SiteListInfo o, int v) { o.thirdLoginFlag = v; }
    public static void assignRegisterUrl(SiteListInfo o, String v) { o.registerUrl = v; }
    public static void assignOptionFlag(SiteListInfo o, int v) { o.optionFlag = v; }
    public static void assignDefaultFlag(SiteListInfo o, int v) { o.defaultFlag = v; }
    public static void assignLanguageCode(SiteListInfo o, String v) { o.languageCode = v; }
    public static List<String> supportedCountriesOf(SiteListInfo o) { return o.supportedCountries; }
    public static void assignAgeLimit(SiteListInfo o, int v) { o.ageLimit = v; }
    public static void assignCasUrl(SiteListInfo o, String v) { o.casUrl = v; }
    public static void assignResetUrl(SiteListInfo o, String v) { o.resetUrl = v; }
    public static void assignChildFlag(SiteListInfo o, int v) { o.childFlag = v; }
    public static void assignVerifyFlag(SiteListInfo o, int v) { o.verifyFlag = v; }
    public static void assignSmsFlag(SiteListInfo o, int v) { o.smsFlag = v; }
    public static void assignQrLoginFlag(SiteListInfo o, int v) { o.qrLoginFlag = v; }
    public static void assignSiteLevel(SiteListInfo o, int v) { o.siteLevel = v; }

    /** Reads the children of the element named tag, where the parser stands on its start tag. */
    public static void a(Context context, XmlPullParser parser, SiteListInfo o, String tag) throws XmlPullParserException, IOException {
        for (int ev = parser.next(); ev != XmlPullParser.END_DOCUMENT && !(ev == XmlPullParser.END_TAG && tag.equals(parser.getName())); ev = parser.next()) {
            if (ev != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            String text = parser.nextText().trim();
            switch (name) {
                case "siteId": o.siteId = Integer.parseInt(text); break;
                case "countryCode": o.countryCode = text; break;
                case "domainUrl": o.domainUrl = text; break;
                case "casUrl": o.casUrl = text; break;
                case "languageCode": o.languageCode = text; break;
                case "registerUrl": o.registerUrl = text; break;
                case "resetUrl": o.resetUrl = text; break;
                case "country": o.supportedCountries.add(text); break;
                default: break;
            }
        }
    }

    /** AS domain */
    public String a() { return domainUrl; }

    /** CAS domain */
    public String b() { return casUrl; }

    public int c() { return siteId; }
}
