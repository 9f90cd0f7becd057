package unnamed

/** Reports the extended-business (expansion service) switch with the device config upload. */
object ExpansionServiceApi {
    /** Blocking; true when the server accepted the new state. */
    fun reportSwitch(isOpen: Boolean): Boolean {
        val api = ApiHolder.userApi ?: ServiceProvider.get(UserApi::class.java).also { ApiHolder.userApi = it }
        return try {
            api.uploadDeviceConfig(mapOf("expansion_service_switch" to isOpen)).execute().body?.code == 0
        } catch (e: java.io.IOException) {
            false
        }
    }
}
