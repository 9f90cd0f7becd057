package unnamed;

/** The user API, created on first use and kept. */
public final class ApiHolder {
    public static UserApi userApi;
}
