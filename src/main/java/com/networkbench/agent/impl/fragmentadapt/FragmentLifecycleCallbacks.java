/*
 * Times how long each fragment stays visible by storing a start record when it becomes visible and
 * removing that record when it leaves. Resume, hidden-state and visible-hint events start a record
 * whenever FragmentVisibility reports the fragment visible. Hidden-state and hint events that find
 * it invisible, and pause events for a fragment with a record, end the record and report the leave
 * to PageTracker. The first start for a fragment also publishes its class name to
 * ScreenNameManager as the current fragment.
 */
package com.networkbench.agent.impl.fragmentadapt;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.harvest.ScreenNameManager;
import com.networkbench.agent.impl.util.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLifecycleCallbacks implements FragmentCallbacks {
    /**
     * Keyed by fragment hashCode, so two fragments with equal hash codes share one record. Each
     * value holds the elapsedRealtime start under START_TIME_KEY.
     */
    private final HashMap<Integer, JSONObject> startTimes = new HashMap<>();
    private static final String START_TIME_KEY = "temp_start_time";
    private static final String LOG_TAG = "NBSAgent.FragmentLifecycleCallbacks";

    @Override
    public void onFragmentViewCreated(Object fragment, View v, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentAttached(Object fragment) {

    }

    @Override
    public void onFragmentPaused(Object fragment) {
        try {
            Logger.info(LOG_TAG,"FragmentPageLeaveCallbacks onPause:" + fragment.getClass().getName());
            final int fragmentHashCode = fragment.hashCode();
            if (startTimes.containsKey(fragmentHashCode)) {
                recordPageLeave(fragment);
            }

        } catch (Exception e) {
            Logger.info(LOG_TAG,"onPause",e);
        }
    }

    @Override
    public void onFragmentResumed(Object fragment) {
        // Resume only ever starts a record; a resumed fragment judged invisible is left untouched.
        if (FragmentVisibility.isVisible(fragment)){
            Logger.info(LOG_TAG,"fragment visible");
            recordPageStart(fragment);
        }
    }

    @Override
    public void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        Logger.info(LOG_TAG,fragment.getClass().getName() + " FragmentPageLeaveCallbacks onHiddenChanged:" + hidden);

        // Branches on FragmentVisibility's verdict, not on the hidden flag passed in.
        if (FragmentVisibility.isVisible(fragment)) {
            recordPageStart(fragment);

        } else {
            recordPageLeave(fragment);
        }
    }

    @Override
    public void onFragmentUserVisibleHintChanged(Object fragment, boolean visible) {
        Logger.info(LOG_TAG,fragment.getClass().getName() + " FragmentPageLeaveCallbacks setUserVisibleHint:" + visible);

        // Branches on FragmentVisibility's verdict, not on the visible flag passed in.
        if (FragmentVisibility.isVisible(fragment)) {
            recordPageStart(fragment);

        } else {
            recordPageLeave(fragment);
        }
    }




    @Override
    public void onFragmentStarted(Object fragment) {

    }

    @Override
    public void onFragmentDestroyed(Object fragment) {

    }

    private void reportPageLeave(JSONObject dateMap) {
    }

    /**
     * Takes and removes the fragment's record, and reports only a fragment that had one, so
     * repeated leave events report once.
     */
    private void recordPageLeave(Object fragment) {
        try {
            final int hashCode = fragment.hashCode();
            JSONObject dateMap = null;
            if (startTimes.containsKey(hashCode)) {
                dateMap = startTimes.get(hashCode);
                startTimes.remove(hashCode);
            }

            if (dateMap != null) {
                reportPageLeave(dateMap);
                PageTracker.recordPageLeave(fragment.getClass().getCanonicalName());
            }
        } catch (Exception e) {
            Logger.info(LOG_TAG,"trackAppPageLeave",e);
        }
    }

    private void recordPageStart(Object fragment) {
        try {
            JSONObject dateMap = new JSONObject();
            dateMap.put(START_TIME_KEY, SystemClock.elapsedRealtime());

            String curentFragment = AopUtil.getScreenNameFromFragment(fragment,null);
            // A fragment already tracked leaves the current screen name unchanged. The put below
            // still replaces its start time, so a repeated visible event restarts its timer.
            if (!startTimes.containsKey(fragment.hashCode())){
                Logger.info(LOG_TAG,"trackFragmentStart curentFragment name is:"+ curentFragment);
                ScreenNameManager.setCurrentFragmentName(curentFragment!=null?curentFragment:"");
            }

            startTimes.put(fragment.hashCode(), dateMap);
        } catch (JSONException e) {
            Logger.info(LOG_TAG,"JSONException",e);
        } catch (Exception e) {
            Logger.info(LOG_TAG,"exception",e);
        }
    }
}
