package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.home.adapter.holder.HomeFamilyShareHolder;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry clicks of the home family-share card. Codes 1 (joined) and 3 (not joined) are the primary
 * entry and open the family space share page; 2 and 0 are the secondary entry and open the plan
 * upgrade page.
 */
public final class FamilyShareClick implements View.OnClickListener {
    public final HomeFamilyShareHolder holder;
    public final String levelName;
    public final int code;

    public FamilyShareClick(HomeFamilyShareHolder holder, String levelName, int code) {
        this.holder = holder;
        this.levelName = levelName;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("levelName", levelName);
        params.put("action", String.valueOf(code));
        PageTracker.trackClick("MainFamilySharePage", "family_share_entry_click", params);
        Context context = holder.getActivity();
        Intent intent = new Intent(context, code == 1 || code == 3 ? SpaceShareMainActivity.class : SpaceShareUpgradeActivity.class);
        intent.putExtra("pageSource", "MainFamilySharePage");
        ActivityLauncher.startActivity(context, intent);
    }
}
