package com.hihonor.android.backup.common.module;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.ValidateUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.List;

/**
 * Module info of single data base, like contacts
 */
public class DbLeafModule extends BaseModule implements Comparable<DbLeafModule> {
    private static final String TAG = "DbLeafModule";

    private static final int HASH_CODE_FACTOR = 31;

    /**
     * whether the application of this db is installed in device.
     */
    private boolean isInstalled;

    /**
     * Record the net contact info
     */
    private NetContactInfo netContactInfo;

    /**
     * Record clone support state of app
     */
    private boolean isSupportClone;

    public DbLeafModule(int subType) {
        super(subType);
    }

    public DbLeafModule(String logicName, int subType, int realSubType, int desId) {
        super(logicName, subType, realSubType, desId);
    }

    @Override
    public long getMaxSize(long max) {
        if (isChecked()) {
            // Only a checked module can raise the maximum, and system media is left out of its
            // size. E.g. real size 500, system media 120 and max 300 give 380; with max 400 the
            // result stays 400.
            long size = getRealSize() - getSystemMediaSize();
            if (size > max) {
                return size;
            }
        }
        return max;
    }

    public NetContactInfo getNetContactInfo() {
        return netContactInfo;
    }

    @Override
    public boolean equals(Object otherObject) {
        // a quick test to see if the objects are identical
        if (this == otherObject) {
            return true;
        }
        // must return false if the explicit parameter is null
        if (!(otherObject instanceof DbLeafModule)) {
            return false;
        }
        DbLeafModule dbLeafModule = (DbLeafModule) otherObject;
        // The base fields must match. A module without net contact info equals only another
        // without it; when both have it, the contact type and account name must match too, as
        // hashCode mixes them in.
        if (netContactInfo == null || dbLeafModule.netContactInfo == null) {
            return netContactInfo == dbLeafModule.netContactInfo && super.equals(otherObject);
        }
        return super.equals(otherObject) && netContactInfo.type == dbLeafModule.netContactInfo.type
            && TextUtils.equals(netContactInfo.accountName, dbLeafModule.netContactInfo.accountName);
    }

    @Override
    public int hashCode() {
        // Contact type and account name are mixed in only when net contact info is set; a null
        // account name adds 0.
        int hashCode = super.hashCode();
        if (netContactInfo != null) {
            hashCode = hashCode * HASH_CODE_FACTOR + netContactInfo.type;
            hashCode = hashCode * HASH_CODE_FACTOR
                + (netContactInfo.accountName == null ? 0 : netContactInfo.accountName.hashCode());
        }
        return hashCode;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public boolean isSupportClone() {
        return isSupportClone;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setNetContactInfo(NetContactInfo netContactInfo) {
        this.netContactInfo = netContactInfo;
    }

    public void setSupportClone(boolean supportClone) {
        isSupportClone = supportClone;
    }

    /**
     * The estimate always follows the checked state: the full real size when checked, 0 when
     * unchecked.
     */
    public void updateCheckInfo(boolean checkedState) {
        if (checkedState) {
            setChecked(true);
            setEstimateUseSize(getRealSize());
        } else {
            setChecked(false);
            setEstimateUseSize(0);
        }
    }

    public void updateSupport(List<String> supportList) {
        // A null or empty list makes the module unsupported. Otherwise it is supported only when
        // an entry equals the logic name exactly, with case counting.
        if (ValidateUtils.isEmptyCollection(supportList)) {
            setSupported(false);
            return;
        }
        for (String dbName : supportList) {
            if (dbName.equals(getLogicName())) {
                setSupported(true);
                return;
            }
        }
        setSupported(false);
    }

    @Override
    public int compareTo(DbLeafModule other) {
        // A null other, or net contact info missing on either side, compares as equal. Otherwise
        // modules order by ascending contact type only; the account name plays no part.
        if (other == null) {
            return 0;
        }
        NetContactInfo otherNetContactInfo = other.netContactInfo;
        if (netContactInfo != null && otherNetContactInfo != null) {
            if (netContactInfo.type > otherNetContactInfo.type) {
                return 1;
            } else if (netContactInfo.type == otherNetContactInfo.type) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }

    // inner class, to record info of a net contact account
    public static class NetContactInfo {
        private String accountName;

        private boolean isAccountLogin;

        private String accountType;

        private int type;

        private String accountAppLabel;

        private Drawable netAccountDrawable;

        private String iconFilePath;

        /**
         * Stays 0 until a display string resource id is set.
         */
        private int localDisplayStrID = 0;

        public String getAccountAppLabel() {
            return accountAppLabel;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountType() {
            return accountType;
        }

        /**
         * get the file path of the account icon
         *
         * @return icon file path
         */
        public String getIconFilePath() {
            return iconFilePath;
        }

        /**
         * return the res id of the display string
         *
         * @return string res id
         */
        public int getLocalDisplayStrID() {
            return localDisplayStrID;
        }

        public Drawable getNetAccountDrawable() {
            return netAccountDrawable;
        }

        /**
         * append info in format: accountName#accountType#type
         *
         * @param contactRecorderBuilder builder to append to
         * @return the builder with appended info, or a new empty builder if the given one is null
         */
        public StringBuilder getStringBuilder(StringBuilder contactRecorderBuilder) {
            if (contactRecorderBuilder == null) {
                return new StringBuilder();
            }
            // A null name or account type is appended as the text "null". E.g. name "a", account
            // type "b" and type 2 append "a#b#2".
            contactRecorderBuilder.append(accountName).append("#").append(accountType).append("#").append(type);
            return contactRecorderBuilder;
        }

        /**
         * set the account icon Drawable. It is read from the icon file in the folder; if that fails, it is found
         * from the system
         *
         * @param context application context
         * @param galleryFolderPath gallery folder path that maybe cached net account drawable or local sync
         *            account drawable
         * @param netDrawableFolderPath the folder name of the icon
         */
        public void setContactInfo(Context context, String galleryFolderPath, String netDrawableFolderPath) {
            // With no icon file name set, nothing changes and any drawable already stored is kept.
            // The path is built as gallery/folder/icon; e.g. "/g", "icons" and "a.png" give
            // "/g/icons/a.png". If the file cannot be decoded, the system authenticator icon is
            // used instead, and that can also be null.
            if (iconFilePath != null) {
                StringBuilder netDrawablePathBuilder = new StringBuilder(galleryFolderPath);
                netDrawablePathBuilder.append(File.separator).append(netDrawableFolderPath).append(File.separator);
                String tempIconFilePath = netDrawablePathBuilder.append(iconFilePath).toString();
                Drawable drawable = Drawable.createFromPath(tempIconFilePath);
                if (drawable == null) {
                    drawable = getCurrentSystemSyncIcon(context);
                }
                netAccountDrawable = drawable;
            }
        }

        public int getType() {
            return type;
        }

        public boolean isAccountLogin() {
            return isAccountLogin;
        }

        public void setAccountAppLabel(String accountAppLabel) {
            this.accountAppLabel = accountAppLabel;
        }

        public void setAccountLogin(boolean accountLogin) {
            isAccountLogin = accountLogin;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setIconFilePath(String iconFilePath) {
            this.iconFilePath = iconFilePath;
        }

        public void setLocalDisplayStrID(int localDisplayStrInt) {
            this.localDisplayStrID = localDisplayStrInt;
        }

        public void setNetAccountDrawable(Drawable netAccountDrawable) {
            this.netAccountDrawable = netAccountDrawable;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder netContactInfoBuilder = new StringBuilder();
            netContactInfoBuilder.append("NetContactInfo{accountName='").append(accountName).append('\'');
            netContactInfoBuilder.append(", isAccountLogin=").append(isAccountLogin);
            netContactInfoBuilder.append(", accountType='").append(accountType).append('\'');
            netContactInfoBuilder.append(", type=").append(type);
            netContactInfoBuilder.append(", accountAppLabel='").append(accountAppLabel).append('\'');
            netContactInfoBuilder.append(", netAccountDrawable=").append(netAccountDrawable);
            netContactInfoBuilder.append(", iconFilePath='").append(iconFilePath).append('\'');
            netContactInfoBuilder.append(", localDisplayStrID=").append(localDisplayStrID).append('}');
            return netContactInfoBuilder.toString();
        }

        private Drawable getCurrentSystemSyncIcon(Context context) {
            Drawable drawable = null;
            // get the authenticators of installed sync apps
            AuthenticatorDescription[] authenticatorTypes = AccountManager.get(context) == null
                ? null : AccountManager.get(context).getAuthenticatorTypes();
            // No account manager, or no registered authenticators, gives a null icon.
            if (authenticatorTypes == null || authenticatorTypes.length == 0) {
                return drawable;
            }
            // return the icon of the first authenticator matching the account type that can be loaded
            for (AuthenticatorDescription authenticatorDescription : authenticatorTypes) {
                // Authenticators whose type differs from this account's type are skipped. A
                // failure while loading one icon is logged, and the loop moves on to the next
                // match.
                if (authenticatorDescription == null || !this.accountType.equals(authenticatorDescription.type)) {
                    continue;
                }
                try {
                    // iconId is a resource id inside the authenticator's own package, so it must
                    // be resolved through that package's context.
                    Context accountContext = context.createPackageContext(
                        authenticatorDescription.packageName, 0);
                    return accountContext.getResources().getDrawable(authenticatorDescription.iconId);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.e(TAG, "NameNotFoundException:get icon faild.");
                } catch (SecurityException se) {
                    LogUtil.e(TAG, "SecurityException:get icon faild.");
                } catch (Resources.NotFoundException nfe) {
                    LogUtil.e(TAG, "NotFoundException:get icon faild.");
                } catch (Exception e) {
                    LogUtil.e(TAG, "Exception:get icon faild.");
                }
            }
            return drawable;
        }
    }
}
