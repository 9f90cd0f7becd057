package unnamed;

/** Told that modules changed; value holds one bit per changed module. */
public interface ModuleChangeListener {
    void onChanged(int value);
}
