/*
 * Immutable value holding a local id, an optional file id, a directory flag and a size, with
 * equals and hashCode over all four fields. The constructor rejects a null localId.
 */
package unnamed;

public final class CalSizeParams {
    public final String localId;
    public final Long fileId;
    public final boolean isDir;
    public final long fileSize;

    public CalSizeParams(String localId,Long fileId,boolean isDir,long fileSize){
        // localId must be non-null because hashCode calls its hashCode directly, while fileId may
        // be null.
        Preconditions2.checkNotNullParameter(localId,"localId");
        this.localId=localId;
        this.fileId=fileId;
        this.isDir=isDir;
        this.fileSize=fileSize;
    }
    @Override
    public final boolean equals(Object other){
        if(this==other){
            return true;
        }
        if(!(other instanceof CalSizeParams)){
            return false;
        }
        CalSizeParams that2=(CalSizeParams)other;
        if(!Preconditions2.areEqual(this.localId,that2.localId)){
            return false;
        }
        if(!Preconditions2.areEqual(this.fileId,that2.fileId)){
            return false;
        }
        if(this.isDir!=that2.isDir){
            return false;
        }
        if(this.fileSize!=that2.fileSize){
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode(){
        int result=this.localId.hashCode();
        int tmp=31*result;
        Long l=this.fileId;
        // A null fileId contributes 0 to the hash, matching equals, which treats two null ids as
        // equal.
        result=31*(tmp+(l==null?0:l.hashCode()));
        // The size is folded in with Long.hashCode, which mixes its upper and lower 32 bits.
        result=CodeUtils.hashBoolean(result,31,this.isDir)+Long.hashCode(this.fileSize);
        return result;
    }
    @Override
    public final String toString(){
        return "CalSizeParams(localId=" + this.localId + ", fileId=" + this.fileId + ", isDir=" + this.isDir + ", fileSize=" + this.fileSize + ")";
    }
}
