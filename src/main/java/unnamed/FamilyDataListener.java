package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client's listener of the family-share status (com.hihonor.id.family.data.IFamilyShareDataListener).
 */
public interface FamilyDataListener extends IInterface {
    void onStatusChanged(Bundle status) throws RemoteException;
}
