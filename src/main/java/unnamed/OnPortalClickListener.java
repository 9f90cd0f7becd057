package unnamed;

/** Told when the portal entry is tapped. */
public interface OnPortalClickListener {
    void onClick();
}
