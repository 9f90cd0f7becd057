package unnamed;

/** The pay sheet's host hears of a pay dialog's button (event) and what to do with the sheet (1 close, 2 collapse). */
public interface PaymentFlow {
    void onEvent(int event, int action);
}
