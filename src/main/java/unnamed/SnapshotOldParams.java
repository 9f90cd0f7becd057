/*
 * Immutable value of a backup type, an app info list and an optional backup id, with equals and
 * hashCode over all three fields. The constructor rejects a null list.
 */
package unnamed;

import java.util.List;

public final class SnapshotOldParams {
    public final int backupType;
    public final List appInfoList;
    public final String backupId;

    public SnapshotOldParams(int backupType,String backupId,List appInfoList){
        // The list must be non-null because hashCode calls its hashCode directly, while backupId
        // may be null.
        Preconditions2.checkNotNullParameter(appInfoList,"appInfoList");
        this.backupType=backupType;
        this.appInfoList=appInfoList;
        this.backupId=backupId;
    }
    @Override
    public final boolean equals(Object other){
        if(this==other){
            return true;
        }
        if(!(other instanceof SnapshotOldParams)){
            return false;
        }
        SnapshotOldParams that2=(SnapshotOldParams)other;
        if(this.backupType!=that2.backupType){
            return false;
        }
        // List equality compares elements pairwise in order, so the same apps in a different order
        // are not equal.
        if(!Preconditions2.areEqual(this.appInfoList,that2.appInfoList)){
            return false;
        }
        if(!Preconditions2.areEqual(this.backupId,that2.backupId)){
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode(){
        int result=Integer.hashCode(this.backupType);
        result=31*result+this.appInfoList.hashCode();
        int tmp=31*result;
        String str=this.backupId;
        // A null id adds 0. Example: type 1, an empty list (hash 1) and a null id give 1, then
        // 31*1+1=32, then 31*32=992, then 992+0 = 992.
        tmp+=(str==null?0:str.hashCode());
        return tmp;
    }
    @Override
    public final String toString(){
        StringBuilder sb=new StringBuilder("SnapshotOldParams(backupType=");
        sb.append(this.backupType);
        sb.append(", appInfoList=");
        sb.append(this.appInfoList);
        sb.append(", backupId=");
        sb.append(this.backupId);
        sb.append(")");
        return sb.toString();
    }
}
