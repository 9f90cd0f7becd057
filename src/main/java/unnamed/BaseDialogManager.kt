package unnamed

/** A dialog a screen may offer: canShow decides, createDialog builds and shows it. */
abstract class BaseDialogManager {
    abstract fun canShow(dialogData: DialogParams?): Boolean

    abstract fun createDialog(dialogData: DialogParams?): Any?
}
