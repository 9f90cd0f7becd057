/*
 * Holds two startup flags, each false until a caller sets it.
 */
package unnamed

class InitConfig {
    var isMainProcess = false
    var networkConfirmed = false
}
