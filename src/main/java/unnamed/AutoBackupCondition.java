package unnamed;

/**
 * One condition the auto backup worker checks (0 task running, 1 manual backup or restore, 2 battery
 * level, 3 charging, 4 flow limit, 5 login, 6 network type, 7 screen).
 */
public final class AutoBackupCondition {
    public final int type;

    public AutoBackupCondition(int type) {
        this.type = type;
    }
}
