/*
 * A java.util.function.Function whose behavior is chosen by kind. arg is captured at construction
 * and cast to whatever that kind expects. Some kinds return or read arg and ignore the input,
 * while others apply arg to the input or read only the input.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.compress.compressors.FileNameUtil;

public final class SwitchFunction implements Function {
    public final int kind;
    public final Object arg;

    @Override
    public final Object apply(Object obj) {
        // Kinds 0 to 2 ignore the input, 3 and 4 pass it to arg, and 5 and 6 read it. Any other
        // kind looks the input up in arg as a list: with arg [a, b] and input b the result is 1,
        // and an absent element gives -1.
        int i = this.kind;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                return (TonalPalette) obj2;
            case 1:
                return ((Hct) obj2).getTone();
            case 2:
                return (String) ((Map.Entry) obj2).getKey();
            case 3:
                return (String) ((ConnectionAction) obj2).invoke(obj);
            case 4:
                return (String) ((UnaryFunction) obj2).invoke(obj);
            case 5:
                return BackupPathUtils.resolveAppPath(BackupPathUtils.restorePathFor((String) ((RecoverTaskRepository) obj2).taskState.keyParams), ((RecoverAppInfo) obj).getAppId());
            case 6:
                return TemperatureCache.rawTemperature((Hct) obj);
            default:
                return ((List) obj2).indexOf((RecoverBean) obj);
        }
    }

    public SwitchFunction(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }
}
