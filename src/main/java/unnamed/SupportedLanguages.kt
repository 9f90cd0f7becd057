package unnamed

/** Languages the app's own resources are translated to (as "zh-CN"), read once from its assets. */
object SupportedLanguages {
    val languages: Set<String> by lazy { CommonUtils4.context.assets.locales.toSet() }
}
