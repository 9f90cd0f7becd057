package unnamed;

/** Told when a banner is shown. */
public interface BannerShowListener {
    void onStatusChanged(int position, String id);
}
