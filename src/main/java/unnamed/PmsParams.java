/*
 * Value object for a command, an option and an argument list, with equals, hashCode and toString
 * over all three fields.
 */
package unnamed;

import java.util.List;

public final class PmsParams {
    public final List args;
    public final String cmd;
    public final String option;

    public PmsParams(String cmd, String option, List args) {
        // args must be non-null; cmd and option are stored without a check.
        Preconditions2.checkNotNullParameter(args, "args");
        this.cmd = cmd;
        this.option = option;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PmsParams)) {
            return false;
        }
        PmsParams pmsParams = (PmsParams) obj;
        if (!Preconditions2.areEqual(this.cmd, pmsParams.cmd)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.option, pmsParams.option)) {
            return false;
        }
        return Preconditions2.areEqual(this.args, pmsParams.args);
    }

    @Override
    public final int hashCode() {
        // Mixes cmd and option through LogUtil2.combineHash, then adds the args hash, so instances
        // that are equal under equals hash alike.
        return this.args.hashCode() + LogUtil2.combineHash(this.cmd.hashCode() * 31, 31, this.option);
    }

    @Override
    public final String toString() {
        // Gives PmsParams(cmd=..., option=..., args=...) using each field's own text.
        return StringUtils2.appendClosing(")",
                LogUtil2.startBuilder("PmsParams(cmd=", this.cmd, ", option=", this.option, ", args="), this.args);
    }
}
