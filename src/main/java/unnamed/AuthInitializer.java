package unnamed;

import android.content.Context;

import com.hihonor.honorid.lite.signin.SignInConfiguration;

/** Sets up the account SDK's hosts for a country, the way a sign-in configuration does. */
public final class AuthInitializer extends BaseHostConfigurator {
    public static volatile AuthInitializer instance;
    private Context context;

    public synchronized void configure(Context context, boolean authHost, String country) {
        this.context = context;
        configureHosts(context, authHost, country == null ? "" : country.toUpperCase());
    }

    @Override
    public void setRegion(String region) {
        new SignInConfiguration(context).setRegion(region);
    }
}
