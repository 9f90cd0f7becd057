/*
 * Handler that adds one named value to a request builder, with kind selecting the target. apply
 * skips null values and converts the rest with toString. Kind 0 then adds the pair to the
 * builder's form body, encoded or not. Kind 1 passes name, value and the encoded flag to the
 * builder's a method, and other kinds pass them to its b method.
 */
package unnamed;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormFieldHandler extends ActiveDialogReport {
    public final String name;
    public final LruCache2 converter;
    public final boolean encoded;
    public final int kind;

    public FormFieldHandler(String str, boolean encoded, int kind) {
        super();
        this.kind = kind;
        // Both branches set the same fields, so kind 0 takes the default branch and is built
        // exactly like kind 1.
        switch (kind) {
            case 1:
                LruCache2 lruCache2 = LruCache2.INSTANCE;
                // A null name throws NullPointerException with message "name == null" before any
                // field is set.
                Objects.requireNonNull(str, "name == null");
                this.name = str;
                this.converter = lruCache2;
                this.encoded = encoded;
                return;
            default:
                LruCache2 lruCache22 = LruCache2.INSTANCE;
                Objects.requireNonNull(str, "name == null");
                this.name = str;
                this.converter = lruCache22;
                this.encoded = encoded;
                return;
        }
    }

    @Override
    public final void apply(RequestBuilder builder, Object obj) {
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    // getClass only dereferences the converter and throws NullPointerException if
                    // it is null; the value itself is converted with toString.
                    this.converter.getClass();
                    String obj2 = obj.toString();
                    if (obj2 != null) {
                        FormBody.Builder builder2 = builder.j;
                        // addEncoded takes the name and value as already percent-encoded, while
                        // add encodes them itself.
                        if (this.encoded) {
                            builder2.addEncoded(this.name, obj2);
                            return;
                        } else {
                            builder2.add(this.name, obj2);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (obj != null) {
                    this.converter.getClass();
                    String obj3 = obj.toString();
                    // A null toString result adds nothing, as in the other kinds.
                    if (obj3 != null) {
                        builder.a(this.name, obj3, this.encoded);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (obj != null) {
                    this.converter.getClass();
                    String obj4 = obj.toString();
                    if (obj4 != null) {
                        builder.b(this.name, obj4, this.encoded);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
