/*
 * Response model built on HeaderResponse that creates its three policy objects in the constructor;
 * toString returns one fixed text showing every status and agency as null, whatever those objects
 * hold.
 */
package unnamed;

import com.obs.services.model.HeaderResponse;

public final class ExtensionPolicyResult extends HeaderResponse {
    public final CacheModule fetchPolicy;
    public final SpaceNetRepository transcodePolicy;
    public final LockObject compressPolicy;

    public ExtensionPolicyResult() {
        this.fetchPolicy = new CacheModule((byte) 0, 12);
        this.transcodePolicy = new SpaceNetRepository(17);
        this.compressPolicy = new LockObject(8);
    }

    @Override
    public final String toString() {
        return "ExtensionPolicyResult [fetch status=null, fetch agency=null, transcode status=null, transcode agency=null, compress status=null, compress agency=null]";
    }
}
