package unnamed

/** Partial-rebind payloads of the drive file lists (notifyItemRangeChanged); each names the step the adapter redraws. */
object RefreshPayload { @JvmField val REFRESH = this }
object BlurPayload
object ListPayloadBind { @JvmField val PAYLOAD = this; @JvmField val CHECKBOX_PAYLOAD = this }
object CheckBoxPayload { @JvmField val PAYLOAD = this; @JvmField val REFRESH_CHECK_BOX = this }
object SelectionPayload
object SelectionModePayload
object ConfigChangedPayload
