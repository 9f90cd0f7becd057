package unnamed;

/** Listener for the buttons of the redeem dialogs. */
public interface OnButtonListener {
    void onButtonClick(String button);
}
