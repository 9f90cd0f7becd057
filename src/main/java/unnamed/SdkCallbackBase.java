package unnamed;

/** Receives the result of an account page (sign-in, password check, open account). */
public interface SdkCallbackBase {
    void onResponse(Object result);
}
