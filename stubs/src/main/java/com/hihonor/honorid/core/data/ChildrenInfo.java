// Stand-in for the account SDK's child account record (built by the tree's parcel creator).
package com.hihonor.honorid.core.data;

public class ChildrenInfo {
    private String userId;
    private String childUserId;
    private String nickName;
    private String accountName;
    private String headPictureUrl;
    private String birthDate;
    private String relation;

    public static void assignUserId(ChildrenInfo o, String v) { o.userId = v; }
    public static void assignChildUserId(ChildrenInfo o, String v) { o.childUserId = v; }
    public static void assignNickName(ChildrenInfo o, String v) { o.nickName = v; }
    public static void assignAccountName(ChildrenInfo o, String v) { o.accountName = v; }
    public static void assignHeadPictureUrl(ChildrenInfo o, String v) { o.headPictureUrl = v; }
    public static void assignBirthDate(ChildrenInfo o, String v) { o.birthDate = v; }
    public static void assignRelation(ChildrenInfo o, String v) { o.relation = v; }
}
