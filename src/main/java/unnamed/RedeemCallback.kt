package unnamed

/** Buttons of the presenter's convert and failure dialogs: confirm redeems again, the others close the dialog. */
class RedeemCallback(private val presenter: RedeemDialogPresenter) : DialogConfirmListener, CancelListener, ActionListener {
    override fun onConfirm() {
        VipDialogUtils.hideDialog(presenter.getDialogHelper())
        presenter.onButtonListener?.onButtonClick("RedeemTipConfirm")
    }

    override fun onCancel() {
        VipDialogUtils.hideDialog(presenter.getDialogHelper())
    }

    override fun onAction() {
        VipDialogUtils.hideDialog(presenter.getDialogHelper())
    }
}
