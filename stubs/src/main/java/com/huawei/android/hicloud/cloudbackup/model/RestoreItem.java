// Stand-in for the cloud backup app's restore item: a restore status with child items.
package com.huawei.android.hicloud.cloudbackup.model;

import java.util.List;

public class RestoreItem extends RestoreStatus {
    private List<Object> children;

    public static List<Object> a(RestoreItem o) { return o.children; }

    public static void d(RestoreItem o, List<Object> v) { o.children = v; }
}
