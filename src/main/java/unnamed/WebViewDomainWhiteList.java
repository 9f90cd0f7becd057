/*
 * Supplies the WebView domain whitelist as an array. It reads the list from the remote
 * configuration bean and uses a built-in list of six entries instead when the configured
 * collection is null or empty.
 */
package unnamed;

import com.hihonor.hncloud.config.bean.itconfig.WebViewConfigBean;
import com.hihonor.hncloud.config.repo.ItConfigRepoDelegate;

import java.util.Collection;

/**
 * webView 白名单配置
 */
public final class WebViewDomainWhiteList {
    public static String[] getDomainWhiteList2() {
        WebViewConfigBean webViewConfig = ItConfigRepoDelegate.Companion.getInstance().getWebViewConfigBean();
        Collection<String> domainWhiteList = webViewConfig.getDomainWhiteList();
        if (domainWhiteList == null || domainWhiteList.isEmpty()) {
            domainWhiteList = ListUtils.listOf(
                    new String[]{
                            "maker.example",
                            "maker-alt.example",
                            "maker-cdn.example",
                            "space-drcn.cloud.maker-alt.example",
                            "com.hihonor.hncloud",
                            "maker-cloud.example"
                    });
        }
        // Passing a zero-length array lets toArray allocate one of the right size.
        return domainWhiteList.toArray(new String[0]);
    }
}
