package unnamed;

/** The link inside a tip text was tapped. */
public interface TipClickListener {
    void onTipClick();
}
