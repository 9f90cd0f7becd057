package unnamed;

/** Clicks of the drive selector list: an option item, or the link row. */
public interface ListenerHolder {
    void onItemClick(DriveSelectItem item, int position);

    void onLinkClick();
}
