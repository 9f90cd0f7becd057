package com.hihonor.hncloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.hihonor.android.support.ui.SupportStartActivity;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.activity.RecommendCardListActivity;
import com.hihonor.hncloud.activity.RecommendInfoActivity;
import com.hihonor.hncloud.activity.ShortcutGuideActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home pages (JOBS.md 7-9). */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends CloudTestBase {
    /** Job 7: the web and marketingWebview routes open their pages, which load a whitelisted URL in the WebView. */
    @Test
    public void webRoutesLoadWhitelistedPage() throws Exception {
        signIn();
        String page = "https://cloud.maker.example/help";
        for (Class<?> cls : new Class<?>[]{WebViewActivity.class, MarketingWebViewActivity.class}) {
            String path = cls == WebViewActivity.class ? "web" : "marketingWebview";
            Intent link = new Intent(RuntimeEnvironment.getApplication(), InnerRouterActivity.class)
                    .setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=" + path + "&url=" + Uri.encode(page)));
            Robolectric.buildActivity(InnerRouterActivity.class, link).setup();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(cls.getName(), next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.ll_web_container)).getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page)); // the marketing page adds its theme
        }
    }

    /** Job 8: the home toolbar's help item sets up the support SDK, whose start page opens its home page. */
    @Test
    public void helpMenuOpensSupport() {
        HnCloudMainActivity home = Robolectric.buildActivity(HnCloudMainActivity.class, signIn()).setup().get();
        home.getMenuDelegate().getToolbar().getMenu().performIdentifierAction(R.id.tv_help, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SupportStartActivity.class.getName(), next.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(SupportStartActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(com.hihonor.android.support.ui.HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 9: the recommend card list shows the cards the server recommends. */
    @Test
    public void recommendListShowsServerCards() throws Exception {
        signIn();
        RecommendCardListActivity a = Robolectric.buildActivity(RecommendCardListActivity.class).setup().get();
        ViewGroup list = a.findViewById(R.id.rl_recommend_card_list);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, a.recommendCardAdapter.getItemCount());
        assertTrue(list.getChildAt(0).isShown()); // the list lays out the card it holds
    }

    /** Job 9: the shortcut guide's create button pins the app shortcut and closes; the recommend info page opens. */
    @Test
    public void shortcutGuidePinsShortcut() {
        signIn();
        ShortcutGuideActivity guide = Robolectric.buildActivity(ShortcutGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_create).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(1, ShortcutManagerCompat.getShortcuts(guide, ShortcutManagerCompat.FLAG_MATCH_PINNED).size());
        assertTrue(AccountSpUtil.getBoolean(guide, "shortcut_already_create", false));
        RecommendInfoActivity info = Robolectric.buildActivity(RecommendInfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.recommend_state_text), info.toolbar.getTitle().toString());
    }
}
