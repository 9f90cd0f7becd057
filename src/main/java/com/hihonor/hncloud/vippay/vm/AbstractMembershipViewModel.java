/*
 * Base for membership view models: each fetch passes a scope string chosen by the subclass and an
 * UpgradeCallback to the upgrade repository. The callback is built from this view model and the
 * requested level. The default onUpgradeDataLoaded publishes the raw bean, and subclasses may
 * replace that handling.
 */
package com.hihonor.hncloud.vippay.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.vippay.data.UpgradeRepository;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.UpgradeCallback;

/**
 * AbstractMembershipViewModel
 *
 */
public abstract class AbstractMembershipViewModel extends ViewModel {
    public final UpgradeRepository upgradeRepository = new UpgradeRepository();
    /**
     * Raw LiveData, so observers must cast; the default onUpgradeDataLoaded posts an UpgradeBean
     * or null into it.
     */
    public final MutableLiveData upgradeLiveData = new MutableLiveData<>();
    public final MutableLiveData upgradeStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData accountInfoLiveData = new MutableLiveData<>();

    public final void fetchDefaultUpgradeData() {
        ShareCloudTools.logInfo("AbstractMembershipViewModel", "fetchUpgradeData");
        fetchUpgradeData(MembershipLevel.DEFAULT.getValue());
    }

    public final void fetchUpgradeData(int level) {
        LogUtil2.logWithLevel(level, "fetchUpgradeData level: ", "AbstractMembershipViewModel");
        // The scope is asked for on every call, so it always reflects the subclass's current
        // implementation.
        String scope = getMembershipScope();
        UpgradeCallback callback = new UpgradeCallback(this, level);
        upgradeRepository.fetchUpgradeData(scope, callback);
    }

    /**
     * Publishes the loaded data (null when the fetch failed) on upgradeLiveData. Subclasses may
     * override it to consume the data otherwise.
     */
    public void onUpgradeDataLoaded(UpgradeBean upgradeInfo, int curLevel) {
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery collapse into the last one.
        upgradeLiveData.postValue(upgradeInfo);
    }

    /**
     * Decides which membership sections the repository request asks for.
     */
    public abstract String getMembershipScope();
}
