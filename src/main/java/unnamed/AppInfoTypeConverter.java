package unnamed;

/** Listed as a type converter of RecoverAppInfo; its stored fields need no conversion. */
public final class AppInfoTypeConverter {
}
