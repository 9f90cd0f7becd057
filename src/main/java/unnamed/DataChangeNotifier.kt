package unnamed

/** The listeners that wait for config data changes (DataChangeLiveData adds one while observed). */
object DataChangeNotifier {
    val listeners = ArrayList<ChangeListener>()
}
