/*
 * Stores the site-country configuration returned by the server in a private app file, then
 * re-initialises the site-country data from it. The caller sets context and body before the
 * response is handled. parseAndSaveResponse writes the body, then runs innerInit followed by
 * refreshAccountInfo. onFailure only logs.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取站点国家的Request
 */
public final class CountrySiteRequest extends BaseRequest {
    public Context context;

    public String body;

    @Override
    public final String getRequestTag() {
        return null;
    }

    @Override
    public final String getResponseBody() {
        return body;
    }

    @Override
    public final void parseAndSaveResponse(String responseBody) {
        Context context = this.context;
        LogX.i("GetCountrySiteRequest", "unPack response", true);
        resultCode = 0;
        FileOutputStream outStream = null;
        try {
            // Removes any earlier copy first, so the file holds only the newest response.
            context.deleteFile("global_cfg_for_android_mobile_honor.xml");
            outStream = context.openFileOutput("global_cfg_for_android_mobile_honor.xml",
                    Context.MODE_PRIVATE);
            // The body is encoded as UTF-8, so the saved bytes match what the parser reads back.
            outStream.write(responseBody.getBytes("UTF-8"));
            outStream.close();
        } catch (FileNotFoundException exception) {
            LogX.e("IpCountryUtil", "writeSMSAvailableCountryXML "
                    + "FileNotFoundException");
        } catch (IOException exception) {
            LogX.e("IpCountryUtil", "writeSMSAvailableCountryXML "
                    + "IOException");
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException exception) {
                    LogX.e("IpCountryUtil", "IOException");
                }
            }
        }
        // Runs whether or not the write succeeded, so a failed write leaves the manager reloading
        // the previous or missing file.
        SiteCountryDataManager.getInstance().innerInit(context);
        SiteCountryDataManager.getInstance().refreshAccountInfo(context, CloudDriveUtils.getHonorAccountId(context),
                2);
    }

    @Override
    public final void onFailure(Context context, int code) {
        // Failures are logged only; resultCode and the stored file stay unchanged.
        LogX.i("GetCountrySiteRequest", "", true);
    }
}
