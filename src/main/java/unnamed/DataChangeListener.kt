package unnamed

/** A listener on config data changes, held by ConfigListenerManager. */
interface DataChangeListener
