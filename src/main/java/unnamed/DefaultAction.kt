package unnamed

/** Click action of a sync app row that opens no page: does nothing. */
class DefaultAction(private val kind: Int) : ConnectionAction {
    override fun invoke(p1: Any?): Any = Unit
}
