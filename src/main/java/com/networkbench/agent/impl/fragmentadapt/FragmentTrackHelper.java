/*
 * Fans fragment lifecycle events out to a static set of registered FragmentCallbacks. Each track
 * method does nothing when UI monitoring is disabled in AgentContext, or when FragmentVisibility
 * says the fragment is not trackable. Otherwise it calls every registered callback, logging any
 * callback's exception and moving on to the next one. Pause and visible-hint events also go to
 * NBSFragmentSession after the callbacks. Throwables from the checks or the session are logged and
 * swallowed, so instrumented fragment code never sees them.
 */
package com.networkbench.agent.impl.fragmentadapt;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.Logger;

import java.util.HashSet;
import java.util.Set;

public class FragmentTrackHelper {
    /**
     * Shared by all callers and not synchronized. As a HashSet, it drops equal duplicates and runs
     * callbacks in no set order.
     */
    private static final Set<FragmentCallbacks> callbacks = new HashSet<>();

    private static final String LOG_TAG = "NBSAgent.FragmentTrackHelper";
    private static boolean isUiEnabled(){
        return AgentContext.getInstance().isUiMonitorEnabled();
    }

    /**
     * Registering a callback that is already present, by equals, has no effect.
     */
    public static void addFragmentCallbacks(FragmentCallbacks callback){
        if (!callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }

    /**
     * The UI check runs first, so disabled monitoring skips even the trackability test.
     */
    public static void onFragmentViewCreated(Object fragment, View v, Bundle savedInstanceState) {
        try{
            if(!isUiEnabled()){
                Logger.info(LOG_TAG,"ui is close, skip");
                return;
            }
            if (FragmentVisibility.isTrackable(fragment)){
                // A callback that registers or removes callbacks while this loop runs can make the
                // iterator throw ConcurrentModificationException. The outer catch logs it, and the
                // event goes no further.
                for (FragmentCallbacks call: callbacks) {
                    try{
                        call.onFragmentViewCreated(fragment, v, savedInstanceState);
                    }catch (Exception e){
                        Logger.error(LOG_TAG,"isFragmentVisible error"+e);
                    }
                }
            }
        }catch (Throwable e){
            Logger.info(LOG_TAG,"onFragmentViewCreated happened",e);
        }
    }



    /**
     * Removing a callback that was never registered does nothing.
     */
    public static void removeFragmentCallbacks(FragmentCallbacks callback){
        callbacks.remove(callback);
    }

    public static void trackFragmentPause(Object fragment) {
        try {
            if(!isUiEnabled()){
                Logger.info(LOG_TAG,"ui is close, skip");
                return;
            }
            if (FragmentVisibility.isTrackable(fragment)){
                for (FragmentCallbacks call: callbacks) {
                    try {
                        call.onFragmentPaused(fragment);
                    }catch (Exception e){
                        Logger.error(LOG_TAG,"isFragmentVisible error:"+ e);
                    }
                }

                // Runs after every callback has seen the pause, and only for trackable fragments.
                NBSFragmentSession.fragmentPause(fragment);
            }
        }catch (Throwable e){
            Logger.info(LOG_TAG,"trackFragmentPause",e);
        }
    }

    /**
     * Unlike pause and hint events, resume events reach only the callbacks.
     */
    public static void trackFragmentResume(Object fragment) {
        try {
            if(!isUiEnabled()){
                Logger.info(LOG_TAG,"ui is close, skip");
                return;
            }
            if (FragmentVisibility.isTrackable(fragment)){
                for (FragmentCallbacks call: callbacks) {
                    try {
                        call.onFragmentResumed(fragment);
                    }catch (Exception e){
                        Logger.error(LOG_TAG,"isFragmentVisible error: "+ e);
                    }
                }

            }
        }catch (Throwable e){
            Logger.info(LOG_TAG,"trackFragmentResume error",e);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        try {
            if(!isUiEnabled()){
                Logger.info(LOG_TAG,"ui is close, skip");
                return;
            }
            if (FragmentVisibility.isTrackable(fragment)){
                for (FragmentCallbacks call: callbacks) {
                    try {
                        call.onFragmentUserVisibleHintChanged(fragment, isVisibleToUser);
                    }catch (Exception e){
                        Logger.error(LOG_TAG,"isFragmentVisible error:"+ e);
                    }
                }
                // The session gets FragmentVisibility's current verdict rather than
                // isVisibleToUser.
                NBSFragmentSession.setUserVisibleHint( FragmentVisibility.isVisible(fragment),fragment.getClass().getName());
            }
        }catch (Throwable e){
            Logger.info(LOG_TAG,"trackFragmentSetUserVisibleHint",e);
        }
    }

    /**
     * Hidden changes reach only the callbacks and are not passed to NBSFragmentSession.
     */
    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        try {
            if(!isUiEnabled()){
                Logger.info(LOG_TAG,"ui is close, skip");
                return;
            }
            if (FragmentVisibility.isTrackable(fragment)){
                for (FragmentCallbacks call: callbacks) {
                    try {
                        call.onFragmentHiddenChanged(fragment, hidden);
                    }catch (Exception e){
                        Logger.error(LOG_TAG,"isFragmentVisible error:"+ e);
                    }
                }
            }
        }catch (Throwable e){
            Logger.info(LOG_TAG,"trackOnHiddenChanged",e);
        }
    }

}
