package unnamed;

/** Cancel of the delete-cloud-data confirmation (kind 4): reported with the page and dialog names. */
public final class CardDao implements CancelListener {
    public final int kind;
    public final Object page;
    public final Object dialog;

    public CardDao(int kind, Object page, Object dialog) {
        this.kind = kind;
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        FileSupport.reportDialogClick((String) page, (String) dialog, "cancel");
    }
}
