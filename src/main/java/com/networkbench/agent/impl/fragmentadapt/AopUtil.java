/*
 * Helpers that find the Activity, fragment name, screen name and title behind a view or a fragment
 * object. Fragment names are read from a view tag under one resource id. When a view lacks that
 * tag, the lookup climbs the parent chain, but only if the owning Activity's window is active and
 * its root view carries the same tag. Fragments are handled as plain Objects, so their Activity is
 * reached by reflection on a public getActivity method. Every public method catches exceptions
 * instead of throwing.
 */
package com.networkbench.agent.impl.fragmentadapt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.networkbench.R;
import com.networkbench.agent.impl.util.Logger;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONObject;

public class AopUtil {

    private static final String LOG_TAG = "NBSAgent.AopUtil";

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. A null
     * context, a null base context, or a chain ending in a non-wrapper all give null.
     */
    public static Activity getActivityFromContext(Context context){
        try{
            if (null != context){
                if (context instanceof Activity){
                    return (Activity) context;
                }else if(context instanceof ContextWrapper){
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        final Context baseContext = ((ContextWrapper) context).getBaseContext();
                        context = baseContext;
                    }
                    if (context instanceof Activity) {
                        return (Activity) context;
                    }
                }
            }
        }catch (Exception e){
            Logger.info(LOG_TAG,"error getActivityFromContext",e);
        }

        return null;
    }

    /**
     * Returns the fragment name tagged on the view itself, or else the nearest tagged ancestor's
     * name. The activity comes from the view's context when none is passed. The ancestor search
     * runs only when that Activity's window is active and its root view holds a value under the
     * same tag id. Can return null or an empty string.
     */
    public static String getFragmentNameFromView(View view, Activity activity) {
        try{
            if(view != null){
                final int fragmentNameTagId = R.id.tingyun_tag_view_fragment_name;
                Object fragment = view.getTag(fragmentNameTagId);
                // A tag that is not a String throws ClassCastException here, and the catch turns
                // that into a null result.
                String fragmentName = (String) fragment;
                if (TextUtils.isEmpty(fragmentName)){
                    if (activity == null){
                        activity = AopUtil.getActivityFromContext(view.getContext());
                    }

                    if (null != activity){
                        final Window window = activity.getWindow();
                        if (window != null && window.isActive()){
                            // Any non-null value on the root view enables the ancestor search; the
                            // value itself is not used.
                            Object tag = window.getDecorView().getRootView().getTag(
                                    fragmentNameTagId);
                            if (null != tag){
                                fragmentName = traverseParentViewTag(view);
                            }
                        }
                    }
                }

                return fragmentName;
            }
        }catch(Exception e){
            Logger.info(LOG_TAG,"error getFragmentFromView",e);
        }

        return null;
    }

    /**
     * Returns the fragment's canonical class name, e.g. com.example.HomeFragment, and ignores the
     * activity argument. A null fragment yields the empty string through the catch, and a class
     * with no canonical name, such as an anonymous or local class, yields null.
     */
    public static String getScreenNameFromFragment(Object fragment,
                                                   Activity activity){
        String screenName = "";

        try{
            if (TextUtils.isEmpty(screenName)){
                screenName = fragment.getClass().getCanonicalName();
            }
        }catch(Exception e){
            Logger.info(LOG_TAG,"getScreenNameAndTitleFromFragment error",e);
        }

        return screenName;
    }

    // Resolves the title and screen name; the results are not written to targetJson.
    public static void fillScreenNameAndTitle(JSONObject targetJson, Object fragment, Activity activity){
        String fragmentTitle = "";
        String screenName = "";

        try{
            boolean isFragmentNameNull = TextUtils.isEmpty(fragmentTitle);

            boolean isScreenNameNull = TextUtils.isEmpty(screenName);

            // Both values start empty, so this branch is always taken, and a null activity is
            // looked up reflectively from the fragment.
            if(isFragmentNameNull || isScreenNameNull){

                if(activity == null) {

                    activity = getActivityFromFragment(fragment);
                }

                String actCanonicalName = null;

                String fraCanonicalName = null;
                if(activity != null){

                    if(isFragmentNameNull){

                        fragmentTitle = getActivityTitle(activity);
                    }

                    if(isScreenNameNull) {

                        fraCanonicalName = fragment.getClass().getCanonicalName();

                        actCanonicalName = activity.getClass().getCanonicalName();

                        // Joins both classes with a pipe, e.g.
                        // com.example.MainActivity|com.example.HomeFragment. The locale does not
                        // change plain %s output.
                        screenName = String.format(Locale.CHINA, "%s|%s", actCanonicalName,
                                fraCanonicalName);
                    }

                }

            }

            // Both values fall back to the fragment's canonical class name when there is no
            // Activity, or when the title lookup returned null or empty.
            if (TextUtils.isEmpty(fragmentTitle)){
                fragmentTitle = fragment.getClass().getCanonicalName();
            }

            if (TextUtils.isEmpty(screenName)){
                screenName = fragment.getClass().getCanonicalName();
            }

        }catch(Exception e){
            Logger.info(LOG_TAG,"getScreenNameAndTitleFromFragment error",e);
        }

    }

    /**
     * Calls the fragment's public no-argument getActivity by reflection. A missing method, a
     * failed call, a null fragment or a result that is not an Activity all give null.
     */
    public static Activity getActivityFromFragment(Object fragment) {
        try{
            @SuppressWarnings("rawtypes")
            Class clz = fragment.getClass();
            @SuppressWarnings("unchecked")
            Method method = clz.getMethod("getActivity");
            if (null != method){
                Object act = method.invoke(fragment);
                return (Activity) act;
            }
        }catch(Exception e){
            return null;
        }
        return null;
    }

    /**
     * Prefers the Activity's runtime title and falls back to its manifest label through
     * PackageManager. Returns null when both are empty, and null on any exception, such as a
     * component the package manager cannot find.
     */
    public static String getActivityTitle(Activity activity){
        try{
            String activityTitle = null;
            if (null != activity){
                if (!TextUtils.isEmpty(activity.getTitle())){
                    activityTitle = activity.getTitle().toString();
                }

                if (TextUtils.isEmpty(activityTitle)){
                    final PackageManager pckMan = activity.getPackageManager();
                    if (pckMan != null){
                        final PackageItemInfo activityInfo = pckMan.getActivityInfo(
                                activity.getComponentName(), 0);
                        if (!TextUtils.isEmpty(activityInfo.loadLabel(pckMan))){
                            activityTitle = activityInfo.loadLabel(pckMan).toString();
                        }
                    }
                }
            }

            return activityTitle;
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Finds the fragment name exactly as getFragmentNameFromView does. It then passes that name,
     * which may be null or empty, to FragmentTagResolver and returns whatever the resolver gives.
     * Exceptions, including a tag that is not a String, give null.
     */
    public static Object getFragmentFromView(View view, Activity activity) {
        try{
            if(view != null){
                final int fragmentNameTagId = R.id.tingyun_tag_view_fragment_name;
                Object fragment = view.getTag(fragmentNameTagId);
                String fragmentName = (String) fragment;
                if (TextUtils.isEmpty(fragmentName)){
                    if (activity == null){
                        activity = AopUtil.getActivityFromContext(view.getContext());
                    }

                    if (null != activity){
                        final Window window = activity.getWindow();
                        if (window != null && window.isActive()){
                            final Object tag = window.getDecorView().getRootView().getTag(
                                    fragmentNameTagId);
                            if (null != tag){
                                fragmentName = traverseParentViewTag(view);
                            }
                        }
                    }
                }

                fragment = FragmentTagResolver.resolve(fragmentName);
                return fragment;
            }
        }catch(Exception e){
            Logger.info(LOG_TAG,"error getFragmentFromView",e);
        }

        return null;
    }

    /**
     * Searches ancestors only, starting from the direct parent. It stops at the first non-empty
     * tag or at a parent that is not a View, such as the root of the hierarchy. Returns null when
     * no ancestor is tagged and an empty string when an exception is caught.
     */
    private static String traverseParentViewTag(View view) {

        String fragmentName = null;

        try{
            ViewParent parent = view.getParent();


            while (TextUtils.isEmpty(fragmentName) && parent instanceof View) {
                fragmentName = (String) ((View) parent).getTag(R.id.tingyun_tag_view_fragment_name);
                parent = parent.getParent();


            }
        }catch(Exception e) {
            Logger.info(LOG_TAG, "error traverseParentViewTag", e);
            return "";
        }


        return fragmentName;
    }
}
