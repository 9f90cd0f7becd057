package com.hihonor.hncloud.config;

import android.content.Context;

import com.hihonor.hncloud.config.constants.RequestStrategy;
import com.hihonor.hncloud.config.job.NetRequestJob;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import unnamed.AppConfigUtils;
import unnamed.CollectionUtils;
import unnamed.ConfigVersionManager;
import unnamed.FilterPredicate;
import unnamed.LanguageStrings;
import unnamed.LazyValue;
import unnamed.LogUtil2;
import unnamed.Preconditions2;
import unnamed.RepoInitializer;
import unnamed.ShareCloudTools;
import unnamed.SyncConfigHelper;
import unnamed.WebViewDomainWhiteList;

/**
 * 配置管理类
 *
 */
public abstract class ConfigManager {
    /**
     * Repos are held as LazyValue fields and read through the getters below with a cast to their
     * concrete type.
     */
    public static final LazyValue deviceRepo = kotlin.a.a(new RepoInitializer(5));

    public static final LazyValue localConfigRepo = kotlin.a.a(new RepoInitializer(6));

    public static final LazyValue syncConfigRepo = kotlin.a.a(ConfigManager$syncConfigRepo$2.INSTANCE);

    public static final LazyValue appConfigRepo = kotlin.a.a(ConfigManager$appConfigRepo$2.INSTANCE);

    public static final LazyValue languageConfigRepo = kotlin.a.a(ConfigManager$languageConfigRepo$2.INSTANCE);

    public static final LazyValue taskRepo = kotlin.a.a(new RepoInitializer(7));

    /**
     * App配置信息
     *
     * @return 应用配置信息
     */
    public static AppConfigUtils getAppConfigRepo() {
        return (AppConfigUtils) appConfigRepo.getValue();
    }

    public static WebViewDomainWhiteList getTaskRepo() {
        return (WebViewDomainWhiteList) taskRepo.getValue();
    }

    /**
     * 语言配置
     *
     * @return 语言配置
     */
    public static LanguageStrings getLanguageConfigRepo() {
        return (LanguageStrings) languageConfigRepo.getValue();
    }

    /**
     * 同步配置
     *
     * @return 同步配置
     */
    public static SyncConfigHelper getSyncConfigRepo() {
        return (SyncConfigHelper) syncConfigRepo.getValue();
    }

    /**
     * 配置是否有本地配置
     *
     * @param module 模块
     * @return 是否有本地配置
     */
    public static boolean hasLocalConfig(final int module) {
        LogUtil2.logWithTag(module, "hasLocalConfig->modules: ", "ConfigManager");
        final ConfigVersionManager repo = (ConfigVersionManager) localConfigRepo.getValue();
        ArrayList modules = CollectionUtils.toList(module);
        // An empty module list counts as having local config. Otherwise every module must pass the
        // repo predicate.
        return modules.isEmpty() || modules.stream().allMatch(new FilterPredicate(repo, 4));
    }

    /**
     * 配置刷新接口
     *
     * @param context 上下文
     * @param i       模块
     * @return 已启动的刷新任务
     */
    @NotNull
    public static NetRequestJob refreshConfig(@NotNull final Context context, final int i) {
        Preconditions2.checkNotNullParameter(context, "context");
        ShareCloudTools.logInfo("ConfigManager", "refreshConfig->modules:" + i);
        // The job is started before returning, so callers receive a request already in flight.
        NetRequestJob job = new NetRequestJob(context, i, RequestStrategy.IMMEDIATELY);
        job.execute();
        return job;
    }
}
