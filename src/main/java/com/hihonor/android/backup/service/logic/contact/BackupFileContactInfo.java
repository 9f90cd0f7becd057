/*
 * Holds one contact account's backup summary (account name and type, owning app's package and
 * label, icon file name, count and a type code) and moves it between stored records, a Bundle and
 * the device's authenticator data. readInfo loads records through getContactInfos, which tries
 * CLASS_NAME first and NET_CLASS_NAME second, and drops three listed account types. writeInfo
 * stores getContentValues under CLASS_NAME using the same keys readInfo reads back.
 * setContactAccountInfo fills the fields from a ContactAccountInfo and the matching authenticator,
 * writing an icon file under the given path. getKey joins name and type; changeToConnectBundle
 * uses it to test login state.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.accounts.AuthenticatorDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class BackupFileContactInfo
{
    /**
     * Key that writeInfo stores under and that readInfo tries first.
     */
    public static final String CLASS_NAME = "BackupFileContactInfo";

    /**
     * Fallback key, read only when the primary key yields null or an empty array.
     */
    public static final String NET_CLASS_NAME = "BackupFileContactInfoNet";

    /**
     * Stored as "count" and sent in the connect bundle as "ModuleCount".
     */
    private int count;

    /**
     * Type 2 makes changeToConnectBundle send app details and check login state; readInfo uses 2
     * when a record has no "type".
     */
    private int type;

    private String accountName;

    private String accountType;

    private String appName;

    private String packageName;

    /**
     * Set by setContactAccountInfo from the icon file that makeIconFile writes.
     */
    private String iconFileName;

    public BackupFileContactInfo()
    {
    }

    public BackupFileContactInfo(String accountName, String accountType, String packageName, String appName, String iconFileName,
        int count, int type)
    {
        this.accountName = accountName;
        this.accountType = accountType;
        this.packageName = packageName;
        this.appName = appName;
        this.iconFileName = iconFileName;
        this.count = count;
        this.type = type;
    }

    /**
     * The result can still be null or empty when neither key has records; readInfo checks for
     * both.
     */
    private static ContentValues[] getContactInfos(StoreHandler storeHandler)
    {
        ContentValues[] contentValues = storeHandler.readArray(CLASS_NAME);
        if (null == contentValues || 0 == contentValues.length)
        {
            contentValues = storeHandler.readArray(NET_CLASS_NAME);
        }

        return contentValues;
    }

    /**
     * A null set counts as not logged in rather than failing.
     */
    private boolean isAccountLogined(HashSet<String> hashSet)
    {
        if (null != hashSet)
        {
            return hashSet.contains(getKey());
        }

        return false;
    }

    /**
     * Never returns null: a null handler or no records gives an empty array. For three stored
     * records where one has an excluded account type, the result has two entries in stored order.
     */
    public static BackupFileContactInfo[] readInfo(StoreHandler storeHandler)
    {
        BackupFileContactInfo[] backupFileContactInfoss = new BackupFileContactInfo[0];
        if (null == storeHandler)
        {
            return backupFileContactInfoss;
        }

        ContentValues[] contentValuess = getContactInfos(storeHandler);
        if (null == contentValuess || 0 == contentValuess.length)
        {
            return backupFileContactInfoss;
        }
        int size = contentValuess.length;
        ArrayList<BackupFileContactInfo> arrayList = new ArrayList<BackupFileContactInfo>(size);

        for (ContentValues contentValues : contentValuess)
        {
            String accountType = contentValues.getAsString("accountType");

            // skip WeChat, QQ and WhatsApp accounts
            if ("com.tencent.mm.account".equals(accountType) || "com.tencent.mobileqq.account".equals(accountType) || "com.whatsapp".equals(accountType))
            {
                continue;
            }
            String accountName = contentValues.getAsString("accountName");
            String packageName = contentValues.getAsString("packageName");
            String appName = contentValues.getAsString("appName");
            String iconFileName = contentValues.getAsString("iconFileName");
            int count = contentValues.getAsInteger("count").intValue();

            // Records written by writeInfo always carry "type", so this default only applies to
            // records stored without it.
            int type = 2; // The default value
            if (contentValues.containsKey("type"))
            {
                type = contentValues.getAsInteger("type").intValue();
            }

            arrayList.add(new BackupFileContactInfo(accountName, accountType, packageName, appName, iconFileName, count, type));

        }
        // The list can be shorter than size because excluded account types were skipped.
        int listSize = arrayList.size();
        return arrayList.toArray(new BackupFileContactInfo[listSize]);
    }

    /**
     * Name, type, count and type code are always sent. Only type 2 adds app name, package and icon
     * and takes IsLogined from the set; any other type reports logged in as true.
     */
    public Bundle changeToConnectBundle(HashSet<String> loginedAccountNames)
    {
        Bundle bundle = new Bundle();
        bundle.putString("AccountName", accountName);
        bundle.putString("AccountType", accountType);
        bundle.putInt("ModuleCount", count);
        bundle.putInt("ContactType", type);

        if (2 == type)
        {
            bundle.putBoolean("IsLogined", isAccountLogined(loginedAccountNames));
            bundle.putString("AppName", appName);
            bundle.putString("PackageName", packageName);
            bundle.putString("IconFileName", iconFileName);
        }
        else
        {
            bundle.putBoolean("IsLogined", true);
        }

        return bundle;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getAppName()
    {
        return appName;
    }

    /**
     * Keys match the ones readInfo reads, so a written record reads back with the same field
     * values.
     */
    public ContentValues getContentValues()
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("accountName", accountName);
        contentValues.put("accountType", accountType);
        contentValues.put("packageName", packageName);
        contentValues.put("appName", appName);
        contentValues.put("iconFileName", iconFileName);
        contentValues.put("count", Integer.valueOf(count));
        contentValues.put("type", Integer.valueOf(type));
        return contentValues;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Plain concatenation with no separator, so name "ab" with type "c" and name "a" with type
     * "bc" both give "abc".
     */
    public String getKey()
    {
        return accountName + accountType;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Returns without change when context or info is null. Name and type are always copied.
     * Package, app name and icon are set only for contact type 2 whose account type has a
     * registered authenticator; otherwise earlier values stay. A missing package or resource
     * throws out of this method.
     */
    public void setContactAccountInfo(Context context, String path, ContactAccountInfo info) throws PackageManager.NameNotFoundException, Resources.NotFoundException, IOException
    {
        HashMap<String, AuthenticatorDescription> authenticatorList = BackupContactHapUtil.getAuthenticatorHashMap(context);
        if (context == null || info == null)
        {
            return;
        }
        this.accountName = info.getAccountName();
        this.accountType = info.getAccountType();

        if (info.getContactType() == 2 && authenticatorList != null)
        {
            AuthenticatorDescription authenticator = authenticatorList.get(info.getAccountType());
            if (authenticator != null)
            {
                Context appContext = context.createPackageContext(authenticator.packageName, 0);
                this.packageName = authenticator.packageName;

                // A labelId of 0 means no label resource, so the package name stands in as the app
                // name.
                if (0 != authenticator.labelId)
                {
                    this.appName = appContext.getResources().getString(authenticator.labelId);

                }
                else
                {
                    this.appName = authenticator.packageName;
                }
                this.iconFileName = BackupContactHapUtil.makeIconFile(appContext, authenticator, path);
            }
        }

    }

    /**
     * Returns 2 for a null handler; otherwise returns whatever the handler's write returns.
     */
    public int writeInfo(StoreHandler storeHandler)
    {
        if (null == storeHandler)
        {
            return 2;
        }
        return storeHandler.write(CLASS_NAME, getContentValues());
    }
}
