package unnamed;

/**
 * The screen whose privileges section PackagePlanView fills for the selected level.
 */
public interface UpdatePrivilegeListener {
}
