/*
 * Looks up animation-scene parameters. It uses the platform AnimSceneEx API when an xml resource
 * named after the scene exists in the androidhnext package; otherwise it uses a map that LiteUtil
 * parses at construction. Map lookups reuse a single FiveStringKey: the scene name and "0" are
 * fixed at construction, and each getParameter call overwrites the other three fields before
 * querying. Plain stored values are converted by type. Values containing a colon, and every
 * interpolator, are resolved as type/name resource references. Lookup and conversion failures are
 * reported as ParameterInvalidException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.animation.AnimationUtils;

import com.hihonor.android.content.res.AnimSceneEx;
import com.hihonor.hnanimscene.AnimScene$TypeValue;
import com.hihonor.hnanimscene.ParameterInvalidException;

import java.security.InvalidParameterException;
import java.util.HashMap;

public final class AnimSceneParameterLoader {
    public final Context context;
    /**
     * This key object is reused for every map lookup rather than created per call.
     */
    public final FiveStringKey key;
    /**
     * Set only by checkNativeSupport. When it is true, parameters stays null and getParameter
     * returns before reading it.
     */
    public boolean nativeSupport;
    public HashMap parameters;
    public final String sceneName;

    public AnimSceneParameterLoader(Context context, String sceneName) throws ParameterInvalidException {
        this.context = context;
        this.sceneName = sceneName;
        FiveStringKey fiveStringKey = new FiveStringKey();
        this.key = fiveStringKey;
        // These two fields stay fixed; getParameter fills the last three for each lookup.
        fiveStringKey.second = "0";
        fiveStringKey.first = sceneName;
        try {
            // This must run before the branch below, which reads the flag it sets.
            checkNativeSupport();
            if (!this.nativeSupport) {
                this.parameters = LiteUtil.loadAnimationScene(context, sceneName);
                // A null parse result becomes an error, so a fallback loader always holds a map.
                if (this.parameters == null) {
                    throw new ParameterInvalidException("The parsed xml content is empty!");
                }
            }
        } catch (Resources.NotFoundException | ParameterInvalidException e) {
            throw new ParameterInvalidException(e.getMessage());
        }
    }

    public final void checkNativeSupport() {
        try {
            // getIdentifier returns 0 when no such xml resource exists, and that selects the
            // LiteUtil fallback.
            if (this.context.getResources().getIdentifier(this.sceneName, "xml", "androidhnext") == 0) {
                this.nativeSupport = false;
            } else {
                this.nativeSupport = true;
            }
        } catch (InvalidParameterException e) {
            Log.d("AnimScene", "invalid parameters: " + e.getMessage());
            this.nativeSupport = false;
        }
    }

    public final Object getParameter(String sceneName, String sceneVersionName, String id, AnimScene$TypeValue typeValue) {
        try {
            Context context = this.context;
            if (this.nativeSupport) {
                // The integer passed to AnimSceneEx equals the TypeValue ordinal, and only
                // ordinals 0 to 4 are accepted.
                int ordinal = typeValue.ordinal();
                String sceneName2 = this.sceneName;
                switch (ordinal) {
                    case 0:
                        // The scene name given at construction goes first, followed by this call's
                        // sceneName argument.
                        return AnimSceneEx.getParameter(context, sceneName2, sceneName, sceneVersionName, id, 0);
                    case 1:
                        return AnimSceneEx.getParameter(context, sceneName2, sceneName, sceneVersionName, id, 1);
                    case 2:
                        return AnimSceneEx.getParameter(context, sceneName2, sceneName, sceneVersionName, id, 2);
                    case 3:
                        return AnimSceneEx.getParameter(context, sceneName2, sceneName, sceneVersionName, id, 3);
                    case 4:
                        return AnimSceneEx.getParameter(context, sceneName2, sceneName, sceneVersionName, id, 4);
                    default:
                        throw new ParameterInvalidException("Invalid type value");
                }
            }
            // Overwrites the shared key's last three fields with this call's arguments.
            FiveStringKey fiveStringKey = this.key;
            fiveStringKey.third = sceneName;
            fiveStringKey.fourth = sceneVersionName;
            fiveStringKey.fifth = id;
            // This check keeps a missing entry from reaching the String casts below.
            if (!this.parameters.containsKey(fiveStringKey)) {
                throw new ParameterInvalidException("No such parameters.");
            }
            // Plain values are parsed directly; "package:type/name" values point to a resource
            if (!((String) this.parameters.get(this.key)).contains(":") && typeValue != AnimScene$TypeValue.TYPE_INTERPOLATOR) {
                // TYPE_INTERPOLATOR never reaches this switch because of the condition above.
                String value = (String) this.parameters.get(this.key);
                switch (typeValue) {
                    case TYPE_STRING:
                        return value;
                    case TYPE_INT:
                        try {
                            // Only the lowercase 0x prefix is recognised; "0x1F", for example,
                            // drops the prefix and parses 1F in base 16 to 31. Any other text is
                            // parsed in base 10.
                            if (value.startsWith("0x")) {
                                int parsed = Integer.parseInt(((String) this.parameters.get(this.key)).substring(2), 16);
                                return new Integer(parsed);
                            }
                            return new Integer((String) this.parameters.get(this.key));
                        } catch (Resources.NotFoundException e) {
                            throw new ParameterInvalidException(e.getMessage());
                        } catch (NumberFormatException e) {
                            throw new ParameterInvalidException("NumberFormatException: " + e.getMessage());
                        } catch (ClassCastException e) {
                            throw new ParameterInvalidException("ClassCastException: " + e.getMessage());
                        }
                    case TYPE_FLOAT:
                        try {
                            // Accepts the same text as Float.parseFloat, such as "1.5" or "1e3".
                            return new Float((String) this.parameters.get(this.key));
                        } catch (NumberFormatException e) {
                            throw new ParameterInvalidException("NumberFormatException: " + e.getMessage());
                        } catch (ClassCastException e) {
                            throw new ParameterInvalidException("ClassCastException: " + e.getMessage());
                        } catch (Resources.NotFoundException e) {
                            throw new ParameterInvalidException(e.getMessage());
                        }
                    case TYPE_BOOLEAN:
                        try {
                            // Only the exact lowercase strings true and false pass, so "True" is
                            // rejected even though the Boolean constructor would accept it.
                            if (!((String) this.parameters.get(this.key)).equals("true") && !((String) this.parameters.get(this.key)).equals("false")) {
                                throw new ParameterInvalidException("parameter is not a boolean value, please check.");
                            }
                            return new Boolean((String) this.parameters.get(this.key));
                        } catch (Resources.NotFoundException e) {
                            throw new ParameterInvalidException(e.getMessage());
                        }
                    default:
                        throw new ParameterInvalidException("Invalid type value");
                }
            }
            // For example, "android:interpolator/linear" splits on ':' and '/' into android,
            // interpolator and linear, read as package, type and name.
            String[] split = ((String) this.parameters.get(this.key)).split("[:/]");
            if (split == null || split.length != 3) {
                throw new ParameterInvalidException("Incorrect parameter name.");
            }
            int resId;
            // Native lookups return earlier, so execution reaches here only on the fallback path.
            // There the package part of the reference is ignored and the app's own package is
            // used.
            if (this.nativeSupport) {
                resId = context.getResources().getIdentifier(split[2], split[1], split[0]);
            } else {
                resId = context.getResources().getIdentifier(split[2], split[1], context.getPackageName());
            }
            // getIdentifier returns 0 when no resource with that name and type exists.
            if (resId == 0) {
                throw new ParameterInvalidException("get error resId = 0, please check parameter format");
            }
            switch (typeValue) {
                case TYPE_STRING:
                    try {
                        return context.getResources().getString(resId);
                    } catch (Resources.NotFoundException e) {
                        throw new ParameterInvalidException(e.getMessage());
                    }
                case TYPE_INT:
                    try {
                        int integer = context.getResources().getInteger(resId);
                        return new Integer(integer);
                    } catch (Resources.NotFoundException e) {
                        throw new ParameterInvalidException(e.getMessage());
                    }
                case TYPE_FLOAT:
                    try {
                        float f = context.getResources().getFloat(resId);
                        return new Float(f);
                    } catch (Resources.NotFoundException | NumberFormatException e) {
                        throw new ParameterInvalidException(e.getMessage());
                    }
                case TYPE_BOOLEAN:
                    try {
                        return new Boolean(context.getResources().getBoolean(resId));
                    } catch (Resources.NotFoundException e) {
                        throw new ParameterInvalidException(e.getMessage());
                    }
                // Interpolators always arrive here, even when the stored value has no colon, so
                // they must be stored as three-part resource references.
                case TYPE_INTERPOLATOR:
                    try {
                        return AnimationUtils.loadInterpolator(context, resId);
                    } catch (Resources.NotFoundException e) {
                        throw new ParameterInvalidException(e.getMessage());
                    }
                default:
                    throw new ParameterInvalidException("Invalid type value");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original object is
        // thrown. The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
