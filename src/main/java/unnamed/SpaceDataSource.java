/*
 * Fetches the per-app cloud usage list through the UserApi service and turns every failure into a
 * CException: a thrown call error becomes code -1, and a missing body or a non-zero code keeps
 * that code (-1 when there is no body).
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.space.data.AppSizeBean;

import java.util.List;

/** Per-app cloud usage of the signed-in user (user/usage/syncApp). */
public final class SpaceDataSource {
    public static List<AppSizeBean> getSpaceManagerDetail() throws CException {
        BaseResp<List<AppSizeBean>> resp;
        try {
            resp = ServiceProvider.get(UserApi.class).getSyncedAppSizes().execute().data;
        } catch (Exception e) {
            throw new CException(-1, "getSpaceManagerDetail: " + e.getMessage());
        }
        if (resp == null || resp.getCode() != 0) {
            throw new CException(resp == null ? -1 : resp.getCode(), "getSpaceManagerDetail failed");
        }
        // On success the data list is returned as it came in the response.
        return resp.getData();
    }
}
