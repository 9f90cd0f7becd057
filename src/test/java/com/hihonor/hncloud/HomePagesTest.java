package com.hihonor.hncloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.hihonor.android.support.ui.HomeActivity;
import com.hihonor.android.support.ui.ProblemListActivity;
import com.hihonor.android.support.ui.SearchResultActivity;
import com.hihonor.android.support.ui.SuggestionsActivity;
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

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home pages. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends CloudTestBase {
    /** The stand-in at the support server address the app's strings name (its default loopback address); the whole app talks to it here. */
    private static final CloudServer HELP = CloudServer.start(18080);

    static {
        System.setProperty("hncloud.server.url", HELP.baseUrl());
    }

    /** The web and marketingWebview routes open their pages, which load a whitelisted URL in the WebView. */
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

    /**
     * The home toolbar's help item sets up the support SDK; its start page reads the function config from the
     * support server, whose knowledge server then fills the help home with its categories and hot questions. A category
     * lists its questions, the device's suggestions list its type's questions, and an opened question logs its browse.
     */
    @Test
    public void helpHomeShowsServerCategories() throws Exception {
        HomeActivity home = openHelpHome();
        assertTrue(await(() -> texts(home).containsAll(List.of("Backup and restore", "Cloud drive", "Cloud space",
                "How do I back up my phone now?", "How do I restore a backup to a new phone?", "How do I upload files to the cloud drive?"))));
        ListView categories = home.findViewById(com.hihonor.android.support.R.id.support_list);
        categories.performItemClick(null, 0, 0);
        ProblemListActivity list = Robolectric.buildActivity(ProblemListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> texts(list).containsAll(List.of("How do I back up my phone now?", "Why did auto backup not run last night?",
                "How do I restore a backup to a new phone?")) && !texts(list).contains("Where do deleted drive files go?")));
        SuggestionsActivity suggestions = Robolectric.buildActivity(SuggestionsActivity.class).setup().get(); // nothing in the app opens it
        assertTrue(await(() -> texts(suggestions).containsAll(List.of("How do I back up my phone now?", "How do I free up cloud space?"))
                && !texts(suggestions).contains("How do I upload files to the cloud drive?")));
        ((ListView) list.findViewById(com.hihonor.android.support.R.id.support_list)).performItemClick(null, 1, 1);
        assertTrue(await(() -> HELP.requests.contains("POST /knowledge/createKnowBrowseLog")));
        assertEquals(InnerRouterActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A word typed in the help home's search box finds the article whose text holds it, and only that one. */
    @Test
    public void helpSearchFindsArticleByWord() throws Exception {
        HomeActivity home = openHelpHome();
        EditText search = (EditText) ((ViewGroup) home.findViewById(com.hihonor.android.support.R.id.support_search_container)).getChildAt(0);
        search.setText("recycle");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> texts(result).contains("Where do deleted drive files go?")));
        assertEquals(1, ((ListView) result.findViewById(com.hihonor.android.support.R.id.support_list)).getAdapter().getCount());
    }

    /** Signed in, the home menu's help item opens the support SDK's start page, which opens the help home. */
    private static HomeActivity openHelpHome() throws Exception {
        HnCloudMainActivity main = Robolectric.buildActivity(HnCloudMainActivity.class, signIn()).setup().get();
        main.getMenuDelegate().getToolbar().getMenu().performIdentifierAction(R.id.tv_help, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportStartActivity.class.getName(), next.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(SupportStartActivity.class, next).setup().get();
        assertTrue(await(() -> shadowOf(start).peekNextStartedActivity() != null));
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** The texts the activity's window shows, laid out afresh. */
    private static List<String> texts(Activity a) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        ArrayDeque<View> q = new ArrayDeque<>(List.of(a.getWindow().getDecorView()));
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                q.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    /** The recommend card list shows the cards the server recommends; one without a left button is not shown. */
    @Test
    public void recommendListShowsServerCards() throws Exception {
        signIn();
        RecommendCardListActivity a = Robolectric.buildActivity(RecommendCardListActivity.class).setup().get();
        ViewGroup list = a.findViewById(R.id.rl_recommend_card_list);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, a.recommendCardAdapter.getItemCount()); // the second card has no left button
        assertTrue(list.getChildAt(0).isShown()); // the list lays out the card it holds
    }

    /** The shortcut guide's create button pins the app shortcut and closes; the recommend info page opens. */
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
