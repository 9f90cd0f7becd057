package unnamed;

/** Single no-argument callback; the holder releases its dialog on it. */
public interface OnRvItemClickListener {
    void onCallback();
}
