/*
 * Writes a non-null value as addQueryParam(obj.toString(), null, enabled), with enabled fixed per
 * instance; a null value adds nothing.
 */
package unnamed;

public final class BooleanSettingWriter extends ActiveDialogReport {
    public final boolean enabled;

    public BooleanSettingWriter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeValue(RequestBuilder requestBuilder, Object obj) {
        if (obj == null) {
            return;
        }
        requestBuilder.addQueryParam(obj.toString(), null, this.enabled);
    }
}
