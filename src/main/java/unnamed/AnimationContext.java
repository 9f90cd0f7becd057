package unnamed;

import android.util.Log;

import java.util.HashSet;

/** One animation being parsed: its frames run from startFrame to endFrame; parse warnings are kept once each. */
public class AnimationContext {
    public float startFrame;
    public float endFrame;
    public final HashSet<String> warnings = new HashSet<>();

    public void addWarning(String warning) {
        Log.w("LOTTIE", warning);
        warnings.add(warning);
    }
}
