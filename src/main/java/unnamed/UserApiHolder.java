package unnamed;

/** The UserApi service, looked up once and kept for later calls. */
public final class UserApiHolder {
    public static UserApi userApi;
}
