package unnamed

/** Joins the three fields of every item as "first|second|third", items separated by ","; null for no items. */
fun <T> List<T>.joinString(first: T.() -> String?, second: T.() -> String?, third: T.() -> String?): String? =
    if (isEmpty()) null else joinToString(",") { "${it.first()}|${it.second()}|${it.third()}" }
