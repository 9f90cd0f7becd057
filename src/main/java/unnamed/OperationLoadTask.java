/*
 * Fetches operation content for one position and style list from a remote service. The task then
 * feeds two outputs of the view model: a filtered banner list on operationLiveData and, when every
 * alert rule allows it, one alert on eventLiveData. call blocks on the network request and on
 * image downloads, and results leave it only through postValue. Alert decisions read and reset
 * counters and timestamps kept in shared preferences. The alert image is downloaded before the
 * alert is posted, so the posted alert already carries a local file.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.operation.bean.AlertConfig;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.bean.AntiSpamConf;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.operation.bean.OperationReq;
import com.hihonor.hncloud.operation.bean.OperationRes;
import com.hihonor.hncloud.operation.bean.TriggerConf;
import com.hihonor.hncloud.operation.bean.TriggerFrequency;
import com.hihonor.hncloud.operation.bean.TriggerTiming;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutionException;

public class OperationLoadTask extends FixedTask {

    /**
     * The single position sent in the request, also echoed in log lines for this run.
     */
    final String position;
    /**
     * Style values passed through unchanged as the request's style list.
     */
    final ArrayList style;

    /**
     * Receives the results: its LiveData fields are written with postValue from the thread running
     * this task.
     */
    final OperationViewModel viewModel;

    public OperationLoadTask(OperationViewModel viewModel, ArrayList<String> style, String position) {
        this.viewModel = viewModel;
        this.style = style;
        this.position = position;
    }

    @Override
    public void call() throws CException, Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        ArrayList<String> arrayList = this.style;
        String str = this.position;
        // The request always carries exactly one position, and List.of rejects a null position
        // with a NullPointerException.
        OperationReq operationReq = new OperationReq();
        operationReq.setPosition(List.of(str));
        operationReq.setStyle(arrayList);
        OperationService service;
        // Creates the shared service lazily. Locking on OperationApi.class keeps concurrent tasks
        // from racing on the null check and creating it twice.
        synchronized (OperationApi.class) {
            if (OperationApi.service == null) {
                OperationApi.service = ServiceProvider.get(OperationService.class);
            }
            service = (OperationService) OperationApi.service;
        }
        ApiCall<BaseResp<OperationRes>> apiCall = service.getOperation(operationReq);
        OperationRes operationRes = null;
        try {
            // Blocking call. A missing body or any code other than 0 leaves operationRes null. An
            // IOException does the same and is logged rather than rethrown.
            BaseResp baseResp = (BaseResp) apiCall.execute().body;
            if (baseResp != null) {
                int code = baseResp.getCode();
                ShareCloudTools.logInfo("OperationRequest", "getOperation code: " + code);
                if (code == 0) {
                    operationRes = (OperationRes) baseResp.getData();
                }
            }
        } catch (IOException e2) {
            ShareCloudTools.logErrorWithThrowable("OperationRequest", "getOperation IOException: " + e2.getMessage(), e2);
        }
        // With no result the banner observers receive null. The instrumentation exit call runs
        // before the early return so it still pairs with preRunMethod.
        if (operationRes == null) {
            ShareCloudTools.logWarning("OperationViewModel", "operationRes is null position: " + this.position);
            this.viewModel.operationLiveData.postValue(null);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        OperationViewModel operationViewModel = this.viewModel;
        // operationFlag is static, so once it is set, later tasks skip the scan. Iterating the
        // ServiceLoader instantiates each BaseJsObject provider, and the instances are discarded.
        if (OperationViewModel.operationFlag) {
            ShareCloudTools.logInfo("OperationViewModel", "preLoadJsObject isPreLoad");
        } else {
            ServiceLoader<BaseJsObject> load = ServiceLoader.load(BaseJsObject.class);
            ShareCloudTools.logInfo("OperationViewModel", "ServiceLoader load start");
            Iterator<BaseJsObject> it = load.iterator();
            while (it.hasNext()) {
                it.next();
                ShareCloudTools.logInfo("OperationViewModel", "loaders for");
            }
            ShareCloudTools.logInfo("OperationViewModel", "ServiceLoader load end");
            OperationViewModel.operationFlag = true;
        }
        // A null banner list posts nothing. A non-null one is always posted, even when filtering
        // leaves it empty.
        List<BannerConfig> bannerConfig = operationRes.getBannerConfig();
        if (bannerConfig != null) {
            ArrayList<BannerConfig> filterBanners = new ArrayList<>();
            int bannerCount = 0;
            for (BannerConfig config : bannerConfig) {
                // Caps accepted banners at 10. With 12 supported entries, the first 10 are kept
                // and the loop stops on the 11th. Skipped entries do not count toward the cap.
                if (bannerCount == 10) {
                    ShareCloudTools.logWarning("OperationViewModel", "banner limit size: " + bannerConfig.size());
                    break;
                }
                IntentConf intent = config.getIntent();
                String gotoType = intent.getGotoType();
                // Banners and alerts share one rule: the gotoType must be supported, and an app
                // target also needs its url listed as a supported view type.
                if (!OperationViewModel.supportedGotoTypes.contains(gotoType)) {
                    ShareCloudTools.logWarning("OperationViewModel", "filterBanners not support gotoType: " + gotoType);
                    continue;
                }
                if ("app".equals(gotoType)) {
                    String url = intent.getUrl();
                    if (!OperationViewModel.supportedViewTypes.contains(url)) {
                        ShareCloudTools.logWarning("OperationViewModel", "filterBanners not support viewType: " + url);
                        continue;
                    }
                }
                filterBanners.add(config);
                bannerCount++;
            }
            operationViewModel.operationLiveData.postValue(filterBanners);
        }
        AlertConfig alertConfig = operationRes.getAlertConfig();
        String str2 = this.position;
        // Any rule that does not allow the alert leaves this block without showing it
        alertRules:
        if (alertConfig != null) {
            ShareCloudTools.logDebug("OperationViewModel", "getAlertConfig alertConfig: " + alertConfig);
            AntiSpamConf antiSpamConf = alertConfig.getAntiSpamConf();
            List<AlertInfo> alertInfo = alertConfig.getAlertInfo();
            if (alertInfo == null || alertInfo.isEmpty()) {
                ShareCloudTools.logWarning("OperationViewModel", "getAlertConfig alertInfo is empty");
            } else {
                // Unlike banners, alerts have no cap, but only the first entry that survives
                // filtering is used later.
                List<AlertInfo> filterAlertInfo = new ArrayList<>();
                for (AlertInfo info : alertInfo) {
                    IntentConf intent = info.getIntent();
                    String gotoType = intent.getGotoType();
                    if (!OperationViewModel.supportedGotoTypes.contains(gotoType)) {
                        ShareCloudTools.logWarning("OperationViewModel", "filterAlertInfo not support gotoType: " + gotoType);
                        continue;
                    }
                    if ("app".equals(gotoType)) {
                        String url = intent.getUrl();
                        if (!OperationViewModel.supportedViewTypes.contains(url)) {
                            ShareCloudTools.logWarning("OperationViewModel", "filterAlertInfo not support viewType: " + url);
                            continue;
                        }
                    }
                    filterAlertInfo.add(info);
                }
                if (!filterAlertInfo.isEmpty()) {
                    // The global window comes from the first anti-spam timing value, split at the
                    // dash into two HH:mm times. The start is inclusive and the end exclusive:
                    // with 09:00-21:00, 09:00 passes and 21:00 does not.
                    List<TriggerTiming> triggerTiming = antiSpamConf.getTriggerTiming();
                    String value = triggerTiming.get(0).getValue();
                    String[] split = value.split("-");
                    LocalTime parse = LocalTime.parse(split[0], DateTimeFormatter.ofPattern("HH:mm"));
                    LocalTime parse2 = LocalTime.parse(split[1], DateTimeFormatter.ofPattern("HH:mm"));
                    LocalTime now = LocalTime.now();
                    ShareCloudTools.logInfo("OperationViewModel",
                            StringUtils2.builderOf("isCurrentTimeWithinRange timeRange: ", value, ", now: ").append(now.toString())
                            .toString());
                    if (!now.isBefore(parse) && now.isBefore(parse2)) {
                        // A start time of -1 means no counting window is open, so only the total
                        // count is checked against maxTimes.
                        long activeDialogStartTime = SpUtils.getSharedLong(-1L, CommonUtils4.context, "active_dialog", "active_dialog_start_time");
                        TriggerFrequency triggerFrequency = antiSpamConf.getTriggerFrequency();
                        int sharedInt = SpUtils.getSharedInt(CommonUtils4.context, 0, "active_dialog", "active_dialog_total_count");
                        int maxTimes = triggerFrequency.getMaxTimes();
                        ShareCloudTools.logInfo("OperationViewModel", "isAnti activeDialogStartTime: " + activeDialogStartTime + ", activeDialogTotalCount: " + sharedInt + ", maxTimes: " + maxTimes);
                        if (activeDialogStartTime == -1L) {
                            if (sharedInt >= maxTimes) {
                                break alertRules;
                            }
                        } else {
                            // Inside the duration window the count limit applies. For example, a
                            // duration parsed as 24 hours gives 1440 minutes: 1439 minutes after
                            // the start the count is checked, while at 1440 or more the window is
                            // cleared, the count is reset to 0 and the alert continues.
                            String duration = triggerFrequency.getDuration();
                            long durationHours = OperationViewModel.parseToHours(duration);
                            long startMinutesDifference = OperationViewModel.getMinutesDifference(activeDialogStartTime);
                            ShareCloudTools.logInfo("OperationViewModel", "isInDuration minutesDifference: " + startMinutesDifference + ", duration: " + duration);
                            if (durationHours * 60L > startMinutesDifference) {
                                if (sharedInt >= maxTimes) {
                                    break alertRules;
                                }
                            } else {
                                BigIntMath.setActiveDialogStartTime(-1L);
                                SpUtils.putSharedInt(CommonUtils4.context, 0, "active_dialog", "active_dialog_total_count");
                            }
                        }
                        // Only the first alert left after filtering is evaluated and shown.
                        AlertInfo alertInfo2 = filterAlertInfo.get(0);
                        TriggerConf triggerConf = alertInfo2.getTriggerConf();
                        List<TriggerTiming> triggerTiming2 = triggerConf.getTriggerTiming();
                        // With no trigger timing, the action and frequency checks are skipped and
                        // the flow goes straight to image loading.
                        if (triggerTiming2 == null || triggerTiming2.isEmpty()) {
                            ShareCloudTools.logInfo("OperationViewModel", "isAlertRuleAllow triggerTiming is empty");
                        } else {
                            String position = alertInfo2.getPosition();
                            TriggerTiming triggerTiming3 = triggerTiming2.get(0);
                            String type = triggerTiming3.getType();
                            String type2 = triggerTiming3.getValue();
                            // Auth actions keep their state in the active_auth store under an
                            // account-specific key, while other actions use active_dialog keyed by
                            // position. From here on, value holds the stored id rather than the
                            // time range.
                            if (OperationViewModel.isAuthAction(type2)) {
                                value = SpUtils.getSharedString(CommonUtils4.context, "active_auth", CommonUtils2.getAccountSpKey(position) + "_id");
                            } else {
                                value = SpUtils.getSharedString(CommonUtils4.context, "active_dialog", position + "_id");
                            }
                            String id = alertInfo2.getId();
                            LogUtil2.logPair("currentPositionId: ", value, ", id: ", id, "OperationViewModel");
                            // A stored id that differs from this alert's id resets the position's
                            // id, last show time and count. An empty stored id triggers no reset.
                            if (!TextUtils.isEmpty(value) && !value.equals(id)) {
                                ShareCloudTools.logInfo("OperationViewModel", "positionId changed reset");
                                BigIntMath.setCurrentPositionId(position, "");
                                BigIntMath.setCurrentPositionLatestShowTime(-1L, position);
                                BigIntMath.setCurrentPositionTotalCount(0, position);
                            }
                            // Only the Action trigger type can pass. Any other type blocks the
                            // alert.
                            if (!"Action".equals(type)) {
                                break alertRules;
                            }
                            ShareCloudTools.logInfo("OperationViewModel", "isMatchAction triggerAction: " + type2);
                            // firstVisitAppOfDay needs the daily visit count to be exactly 1.
                            // manyTimesVisitAppOfDay passes with no count check.
                            if ("firstVisitAppOfDay".equals(type2)) {
                                int sharedInt2 = SpUtils.getSharedInt(CommonUtils4.context, 0, "active_dialog", "visit_app_count_of_day");
                                LogUtil2.logInt(sharedInt2, "isMatchAction visitAppCountOfDay: ", "OperationViewModel");
                                if (sharedInt2 != 1) {
                                    break alertRules;
                                }
                            } else if (!"manyTimesVisitAppOfDay".equals(type2)) {
                                AccountLoginManager accountManager2 = AccountLoginState.manager;
                                Context context = CommonUtils4.context;
                                // The per-account open count key is built from the account
                                // preference name with its account_info_ prefix removed.
                                int sharedInt3 = SpUtils.getSharedInt(context, 0, "active_auth", "open_count_" + AccountUtil.getPreferenceString(context, "accountSpName").replace("account_info_", ""));
                                ShareCloudTools.logInfo("OperationViewModel", "isMatchAction openHiHonorTotalCount: " + sharedInt3);
                                // firstVisitAppOfAuth needs an open count of exactly 1, and
                                // manyTimesVisitAppOfAuth needs at least 1. Any other action name
                                // is logged as an error and blocks the alert.
                                if ("firstVisitAppOfAuth".equals(type2)) {
                                    if (sharedInt3 != 1) {
                                        break alertRules;
                                    }
                                } else {
                                    if (!"manyTimesVisitAppOfAuth".equals(type2)) {
                                        ShareCloudTools.logError("OperationViewModel", "no match action");
                                        break alertRules;
                                    }
                                    if (sharedInt3 < 1) {
                                        break alertRules;
                                    }
                                }
                            }
                            TriggerFrequency triggerFrequency2 = triggerConf.getTriggerFrequency();
                            String interval = triggerFrequency2.getInterval();
                            // Minutes since this position's latest show, read from the same store
                            // the id came from. When nothing is stored, -1 is passed in.
                            long minutesDifference = OperationViewModel.getMinutesDifference(OperationViewModel.isAuthAction(type2)
                                    ? SpUtils.getSharedLong(-1L, CommonUtils4.context, "active_auth", StringUtils2.concat(CommonUtils2.getAccountSpKey(position), "_latest_show_time"))
                                    : SpUtils.getSharedLong(-1L, CommonUtils4.context, "active_dialog", StringUtils2.concat(position, "_latest_show_time")));
                            long parseToHours = OperationViewModel.parseToHours(interval);
                            ShareCloudTools.logInfo("OperationViewModel",
                                    StringUtils2.builderOf(parseToHours, "isMatchFrequency intervalHours: ", ", minutesDifference: ").append(minutesDifference)
                                    .toString());
                            // The interval must have fully elapsed. If the interval parses to 24
                            // hours, 1440 minutes since the last show still blocks the alert and
                            // 1441 passes.
                            if (parseToHours * 60L >= minutesDifference) {
                                break alertRules;
                            }
                            // The position's show count must then stay below maxTimes. With
                            // maxTimes 3, counts 0 to 2 pass and 3 blocks.
                            int sharedInt4 = OperationViewModel.isAuthAction(type2) ? SpUtils.getSharedInt(CommonUtils4.context, 0, "active_auth", CommonUtils2.getAccountSpKey(position) + "_total_count") : SpUtils.getSharedInt(CommonUtils4.context, 0, "active_dialog", position + "_total_count");
                            int maxTimes2 = triggerFrequency2.getMaxTimes();
                            StringBuilderHelper.logIntPair(sharedInt4, maxTimes2, "isMatchFrequency positionTotalCount: ", ", maxTimes: ", "OperationViewModel");
                            if (maxTimes2 <= sharedInt4) {
                                break alertRules;
                            }
                        }
                        Context context = CommonUtils4.context;
                        boolean isPortrait;
                        // Landscape artwork is used only on a landscape, non-tablet screen outside
                        // freeform mode. Tablets and every other case use portrait.
                        if (ScreenLayoutUtils.isLandscape(context) && !ScreenLayoutUtils.isTablet() && !ScreenLayoutUtils.isFreeform(context)) {
                            isPortrait = false;
                        } else {
                            isPortrait = true;
                        }
                        String landscapePng = isPortrait ? alertInfo2.getPortraitPng() : alertInfo2.getLandscapePng();
                        // Disk cache options used for preloading the other orientation's image.
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        boolean loaded = false;
                        // Tries up to 3 times. Only ExecutionException leads to another attempt.
                        // An interrupt stops the attempts.
                        for (int retryCount = 0; retryCount < 3; retryCount++) {
                            ShareCloudTools.logInfo("OperationViewModel", "loadImage isPortrait: " + isPortrait + ", retryCount: " + retryCount);
                            RequestBuilder<File> fileRequest = Glide.with(context).as(File.class);
                            // The current orientation's image is fetched as a file, bypassing the
                            // memory cache. target.get() blocks until the file is ready or the
                            // load fails.
                            RequestBuilder<File> fileLoad = fileRequest.apply(RequestOptions.skipMemoryCacheOf(true)).load(landscapePng);
                            FutureTarget<File> target = fileLoad.submit();
                            try {
                                File file = target.get();
                                ShareCloudTools.logDebug("OperationViewModel", "loadImage file: " + file);
                                // The file is stored for the current orientation. The other
                                // orientation's image then starts loading into a
                                // HandlerImageTarget without waiting for it.
                                if (isPortrait) {
                                    alertInfo2.setPortraitFile(file);
                                    RequestBuilder<Drawable> preload = Glide.with(context).load(alertInfo2.getLandscapePng()).apply(options);
                                    preload.into(new HandlerImageTarget<>(Glide.with(context)));
                                } else {
                                    alertInfo2.setLandscapeFile(file);
                                    RequestBuilder<Drawable> preload = Glide.with(context).load(alertInfo2.getPortraitPng()).apply(options);
                                    preload.into(new HandlerImageTarget<>(Glide.with(context)));
                                }
                                loaded = true;
                                break;
                            } catch (ExecutionException e) {
                                ShareCloudTools.logError("OperationViewModel", "loadImage error: " + e.getMessage());
                            } catch (InterruptedException e2) {
                                ShareCloudTools.logError("OperationViewModel", "loadImage interrupted error: " + e2.getMessage());
                                // Restores the interrupt flag, so code further up the stack still
                                // sees the interrupt.
                                Thread.currentThread().interrupt();
                                break;
                            } finally {
                                // Each attempt's target is cleared, on success or failure, to
                                // release that request.
                                Glide.with(context).clear(target);
                            }
                        }
                        // The alert is posted only when an image file was obtained. After three
                        // failed attempts or an interrupt, nothing is posted.
                        if (loaded) {
                            operationViewModel.eventLiveData.postValue(alertInfo2);
                        }
                    }
                }
            }
        } else {
            // A missing alert config is only logged, together with the position.
            LogUtil2.logValue("processAlertConfig alertConfig is null: ", str2, "OperationViewModel");
        }
        // Closes the instrumentation bracket opened at the start of call.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
