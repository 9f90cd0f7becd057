/*
 * Matches an attribute map whose "key" entry equals the given key.
 */
package com.hihonor.hm.remoteconfig.utils

internal class AttributeUtilKeyFilter(private val key: String) :
    (Map<String, String>) -> Boolean {
    override operator fun invoke(it: Map<String, String>): Boolean = it["key"] == key
}
