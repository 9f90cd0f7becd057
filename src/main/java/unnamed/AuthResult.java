package unnamed;

/** Result an account page hands to its SdkCallbackBase. */
public class AuthResult {
    public boolean success;
    public int resultCode;
    public String description;
}
