/*
 * Mutable holder for one contact account: name, type, a contact type code, a running count and a
 * size. BackupFileContactInfo.setContactAccountInfo reads its name, type and contact type.
 */
package com.hihonor.android.backup.service.logic.contact;

public class ContactAccountInfo
{
    private String accountName;

    private String accountType;

    /**
     * Starts at zero; addCount raises it by one, and setCount replaces it.
     */
    private int count = 0;

    private long size = 0;

    private int contactType;

    /**
     * contactType stays 0 here, so type-2 handling in setContactAccountInfo is skipped unless
     * setContactType is called later.
     */
    public ContactAccountInfo(String accountName, String accountType)
    {
        this.accountName = accountName;
        this.accountType = accountType;
    }

    public ContactAccountInfo(String accountName, String accountType, int contactType)
    {
        this.accountName = accountName;
        this.accountType = accountType;
        this.contactType = contactType;

    }

    public void addCount()
    {
        count++;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public int getContactType()
    {
        return contactType;
    }

    public int getCount()
    {
        return count;
    }

    public long getSize()
    {
        return size;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public void setContactType(int contactType)
    {
        this.contactType = contactType;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

}
