/*
 * Adapts one object to many unrelated callback interfaces. Each callback casts target to the type
 * it expects and forwards the event, usually to a static helper on that type. Where several
 * screens share an interface, type picks the branch, and any unmatched value falls to the default
 * branch. An instance works only through callbacks whose cast fits its target; any other callback
 * throws ClassCastException. No state exists beyond the two final fields set at construction.
 */
package unnamed;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.hihonor.android.hncloud.IOpenAbility;
import com.hihonor.android.hncloud.ability.OpenAbility;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.listener.OnItemClickListener;
import com.hihonor.android.support.ui.ProblemListActivity;
import com.hihonor.android.support.ui.SearchResultActivity;
import com.hihonor.android.support.ui.fragment.HotAskFragment;
import com.hihonor.android.support.ui.fragment.SearchFragment;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.AboutActivity;
import com.hihonor.hncloud.activity.ExtendedBusinessActivity;
import com.hihonor.hncloud.activity.RecommendCardListActivity;
import com.hihonor.hncloud.activity.SettingsActivity;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.AppSourceCategoryActivity;
import com.hihonor.hncloud.backup.ui.RestoreItemDetailActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;
import com.hihonor.hncloud.receiver.SwitchLanguageReceiver;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDetailActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.sync.core.OptionsUpdateCallback;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnprogresschart.widget.HnHorizontalProgressChart;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.hwbottomsheet.widget.KeyBoardListenerHelper;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;

public final class DispatchingListener implements HnBubblePop.OnBubbleDismissListener, HwScrollbarView.OnFastScrollListener, SupportSDK.NotifyRefreshToken, CancelListener, OnItemClickListener, KeyBoardListenerHelper.OnKeyBoardChangeListener, DataProvider, InputConnectionCompat.OnCommitContentListener, ActivityResultCallback, BaseAbsCardRvAdapter.OnAppJumpItemClickListener, CanvasCompat.CanvasOperation, OpenAbility.ServiceReadyListener, DialogListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, LZ77Compressor.Callback, ViewCallback, StringCallback, PayClickListener {
   /**
    * Receiver of every forwarded event; its runtime class decides which callbacks can run without
    * a cast failure.
    */
   public final Object target;
   /**
    * Branch selector read by onCancel, onFastScrollChanged, both onItemClick methods and
    * run(Canvas); every other callback ignores it.
    */
   public final int type;

   public DispatchingListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onServiceReady(IOpenAbility ability) {
      // Here target is a String, handed to sendOpen together with the service that has become
      // ready.
      OpenAbility.sendOpen((String)this.target, ability);
   }

   @Override
   public void accept(LZ77Compressor.Block block) throws IOException {
      // Hands the block, target and the named method of SnappyCompressorOutputStream to
      // SwitchingCallback.callPrivate. Any IOException it raises propagates to the compressor.
      SwitchingCallback.callPrivate(SnappyCompressorOutputStream.class, "lambda$new$0", this.target, new Class<?>[]{LZ77Compressor.Block.class}, block);
   }

   @Override
   public void onAgreeChecked(boolean checked, CheckBox checkBox) {
      SpaceShareUpgradeActivity.startUpgrade((SpaceShareUpgradeActivity)this.target, checked, checkBox);
   }

   /**
    * Completion handler for a language map refresh. It clears the receiver's refreshing flag and
    * leaves localeChanged true only when success is false.
    */
   public void applyLanguageRefresh(boolean success) {
      SwitchLanguageReceiver receiver = (SwitchLanguageReceiver)this.target;
      receiver.refreshing = false;
      receiver.localeChanged = !success;
      LogUtil2.logWithFlag("refreshLanguageMap:", "SwitchLanguageReceiver", success);
   }

   @Override
   public void onResult(String text) {
      // The text argument is ignored. The URL is built by GrsUtil.getVipUrl from the site value
      // stored for the account, then opened in a web view.
      FragmentActivity activity = (FragmentActivity)this.target;
      String site = AccountSpUtil.getString(activity, "site");
      String vipUrl = GrsUtil.getVipUrl(activity, site, 26);
      ShareCloudTools.logDebugWithError(null, "SpaceUserDialog", "url= " + vipUrl);
      NavigationActions.jumpToWebView(activity, "", vipUrl);
      ShareCloudTools.logDebugWithError(null, "SpaceUserDialog", "showQuitDialog : 退款规则 site: " + site);
   }

   @Override
   public void refreshBottomBar(View view) {
      // Delegates so both bottom-bar callbacks share one path.
      onRefreshBottomParams(view);
   }

   @Override
   public void onRefreshBottomParams(View view) {
      BaseBlurActivity activity = (RecommendCardListActivity)this.target;
      // The view is checked before use; the target must be a RecommendCardListActivity even though
      // the local is typed as its base class.
      Preconditions2.checkNotNull(view);
      activity.refreshBottomParams(view);
   }

   @Override
   public void onActivityResult(Object result) {
      ((MainActivity)this.target).dealActivityResult((ActivityResult)result);
   }

   /**
    * Restarts the target Animator each time an end is reported, so it keeps running.
    */
   @Override
   public void onAnimationEnd() {
      ((Animator)this.target).start();
   }

   @Override
   public void onCancel() {
      // Type 4 clears the dialog's message flow and reports the cancel. Any other type treats
      // target as an OptionsUpdateCallback and switches sync off for its single module id.
      switch(this.type) {
      case 4:
         ((HomeDialogViewModel)this.target).getMessageFlow().setValue("");
         BiReporter.reportAction("HonorCloudPage", "Account_RealName", "cancel");
         break;
      default:
         OptionsUpdateCallback callback = (OptionsUpdateCallback)this.target;
         SyncRepository repository = SyncRepository.INSTANCE;
         SyncRepository.switchSyncApp(false, "", "", java.util.Collections.singletonList(callback.moduleId), false);
      }

   }

   @Override
   public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
      // The library's own listener body: grant read access when asked, then hand the content to the view.
      Bundle extras = opts;
      // Read permission is requested only on API 25 and later, and only when the input method
      // asked for it. If the request fails, returning false tells the caller the content was not
      // accepted.
      if (android.os.Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
         try {
            contentInfo.requestPermission();
         } catch (Exception e) {
            android.util.Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }
         // Copies opts so the caller's bundle is left unchanged when the content info is attached.
         extras = opts == null ? new Bundle() : new Bundle(opts);
         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (android.os.Parcelable) contentInfo.unwrap());
      }
      android.content.ClipData clip = new android.content.ClipData(contentInfo.getDescription(), new android.content.ClipData.Item(contentInfo.getContentUri()));
      androidx.core.view.ContentInfoCompat payload = new androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(contentInfo.getLinkUri()).setExtras(extras).build();
      // performReceiveContent returns whatever the view did not consume, so true means the view
      // took all of it.
      return androidx.core.view.ViewCompat.performReceiveContent((View)this.target, payload) == null;
   }

   @Override
   public void onDismissed() {
      HnHorizontalProgressChart.handleBubbleDismissed((HnHorizontalProgressChart)this.target);
   }

   @Override
   public void onFastScrollChanged(int start, int end, float ratio) {
      // Type 1 treats target as a list view; any other value treats it as a ScrollView.
      switch(this.type) {
      case 1:
         HnPatternHelper.onListFastScrollChanged((AbsListView)this.target, start, end, ratio);
         break;
      default:
         HnPatternHelper.onScrollViewFastScrollChanged((ScrollView)this.target, start, end, ratio);
      }

   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Types 5, 16 and 21 select the hot-ask fragment, the problem list and the search fragment;
      // anything else selects the search result screen.
      switch(this.type) {
      case 5:
         HotAskFragment.handleItemClick((HotAskFragment)this.target, adapter, view, position);
         break;
      case 16:
         ProblemListActivity.handleItemClick((ProblemListActivity)this.target, adapter, view, position);
         break;
      case 21:
         SearchFragment.handleItemClick((SearchFragment)this.target, adapter, view, position);
         break;
      default:
         SearchResultActivity.handleItemClick((SearchResultActivity)this.target, adapter, view, position);
      }

   }

   @Override
   public void onKeyBoardChange(boolean shown, int height) {
      // The helper takes the height before the shown flag, the reverse of this callback's order.
      HwBottomSheet.handleKeyBoardChange((HwBottomSheet)this.target, height, shown);
   }

   /**
    * The search bar accepts touch-mode focus only while touch exploration is on.
    */
   @Override
   public void onTouchExplorationStateChanged(boolean enabled) {
      ((SearchBar)this.target).setFocusableInTouchMode(enabled);
   }

   @Override
   public void refreshToken() {
      // Starts an asynchronous account load, passing the repository along with its application
      // context.
      HomeAccountRepository repository = (HomeAccountRepository)this.target;
      AccountLoginState.loadAccountAsync(HomeAccountRepository.appContext, repository);
   }

   @Override
   public void run(Canvas canvas) {
      // Type 13 draws through the masked frame layout's method; any other value draws through the
      // navigation view's.
      switch(this.type) {
      case 13:
         drawLambda(MaskableFrameLayout.class, "lambda$dispatchDraw$1", canvas);
         break;
      default:
         drawLambda(NavigationView.class, "lambda$dispatchDraw$0", canvas);
      }

   }

   /**
    * run(Canvas) declares no checked exception, so an IOException from callPrivate is rethrown as
    * an unchecked IllegalStateException.
    */
   private void drawLambda(Class<?> cls, String name, Canvas canvas) {
      try {
         SwitchingCallback.callPrivate(cls, name, this.target, new Class<?>[]{Canvas.class}, canvas);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public Object provide(LimitedOutputStream stream) {
      // Ignores the stream and returns target itself.
      return this.target;
   }

   @Override
   public void onItemClick(int position) {
      // Type 11 is the manage-data list, type 12 the detail list, which re-dispatches to its
      // adapter's own listener, and type 18 the restore detail list. Anything else is the settings
      // list.
      switch(this.type) {
         case 11:
				ManageCloudDataActivity manageActivity = (ManageCloudDataActivity)this.target;
				AppSizeBean item = manageActivity.adapter.getItem(position);
				// A null item leaves the click unhandled.
				if (item != null) {
					// The cloud backup row reports an analytics event and opens backup; every
					// other row opens the detail screen for that app.
					if ("cloudBackup".equals(item.getAppName())) {
						LinkedHashMap eventMap = new LinkedHashMap<>();
						LogUtil2.putEventName("timestamp", "eventName", "ManageSpacePage_CloudBackup_Click", eventMap);
						LogUtil2.putPageName("pageName", "ManageSpacePage", "source", eventMap);
						String channel = HiAnalyticsUtil.userToken;
						// Each token field is added only when non-empty, so the event map may
						// carry neither.
						if (!TextUtils.isEmpty(channel)) {
							eventMap.put("srcChannel", channel);
						}

						channel = HiAnalyticsUtil.deviceToken;
						if (!TextUtils.isEmpty(channel)) {
							eventMap.put("channelId", channel);
						}

						HiAnalyticsUtil.sendBiEvent("880703020001", eventMap);
						BackupServiceProxy.INSTANCE.openBackup(manageActivity);
					} else {
						UpgradeBean upgradeBean = manageActivity.upgradeBean;
						ShareCloudTools.logInfo("ManageCloudDetailActivity", "jumpToManageCloudDetailActivity");
						SafeIntent detailIntent = new SafeIntent(new Intent(manageActivity, ManageCloudDetailActivity.class));
						detailIntent.putExtra("app_bean", item);
						// The upgrade info is optional; the detail screen receives it only when
						// present.
						if (upgradeBean != null) {
							detailIntent.putExtra("mistake_restore", upgradeBean);
						}

						detailIntent.putExtra("prePage", manageActivity.getClass().getSimpleName());
						ActivityLauncher.startActivitySafely(manageActivity, detailIntent);
					}
				}
				break;
         case 12:
            ((ManageCloudDetailActivity)this.target).appDataAdapter.onAppJumpItemClickListener.onItemClick(position);
            break;

    	case 18:
				RestoreItemDetailActivity activity = (RestoreItemDetailActivity)this.target;
				RecoverBean recoverBean = activity.adapter.getRecoverBean(position);
				// Only records of app type 9 open the category screen; other rows and null records
				// are ignored.
				if (recoverBean != null && recoverBean.getAppType() == 9) {
					Bundle bundle = new Bundle();
					bundle.putInt("selectAppCurrentIndex", activity.position);
					bundle.putInt("POSITION_APP", position);
					bundle.putInt("TITLE_NAME", R.string.backup_detail_app_list);
					bundle.putInt("pageSource", 3);
					ShareCloudTools.logInfo("Actions_Backup", "jumpToBackupAppListHomeActivity");
					Intent intent = new Intent(activity, AppSourceCategoryActivity.class);
					intent.putExtra("index", bundle);
					ActivityLauncher.startActivitySafely(activity, intent);
				}
				break;
         default:
            SettingsActivity settingsActivity = (SettingsActivity)this.target;
            int state = SettingsActivity.DEFAULT_STATE;
            LogUtil2.logInt(position, "Adapter item click position=", "SettingsActivity");
            ArrayList settingItems = settingsActivity.settingItems;
            // Positions at or past the end of the list are ignored.
            if (!settingItems.isEmpty() && position < settingItems.size()) {
               String title = (String)settingItems.get(position);
               // Rows are matched by their localized title text, so a title matching none of the
               // three strings does nothing.
               if (TextUtils.equals(title, settingsActivity.getString(com.hihonor.hncloud.home.R.string.check_update))) {
                  NetworkUtils.checkForUpdate(settingsActivity, true);
                  BiReporter.reportEvent("SettingsActivity", "check_for_updates_click", null);
               } else {
                  SafeIntent intent;
                  if (TextUtils.equals(title, settingsActivity.getString(com.hihonor.hncloud.home.R.string.extended_business))) {
                     ShareCloudTools.logInfo("DomesticActions", "jumpToExtendedBusinessActivity");
                     intent = new SafeIntent(new Intent(settingsActivity, ExtendedBusinessActivity.class));
                     // Setting the package to the app's own keeps the intent from resolving to any
                     // other app.
                     intent.setPackage(settingsActivity.getPackageName());
                     ActivityLauncher.startActivitySafely(settingsActivity, intent);
                     BiReporter.reportEvent("SettingsActivity", "extended_business_click", null);
                  } else if (TextUtils.equals(title, settingsActivity.getString(com.hihonor.hncloud.home.R.string.about))) {
                     ShareCloudTools.logInfo("Actions_App", "jumpToAboutActivity");
                     intent = new SafeIntent(new Intent(settingsActivity, AboutActivity.class));
                     intent.setPackage(settingsActivity.getPackageName());
                     ActivityLauncher.startActivitySafely(settingsActivity, intent);
                     BiReporter.reportEvent("SettingsActivity", "about_click", null);
                  }
               }
            }
      }
   }
}
