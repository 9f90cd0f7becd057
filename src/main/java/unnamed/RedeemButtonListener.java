package unnamed;

/** Listener the redeem dialog manager holds for its dialog buttons. */
public interface RedeemButtonListener {
    void onButtonClick(String button);
}
