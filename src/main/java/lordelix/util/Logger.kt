/*
 * One named java.util.logging logger that the mod's errors go through.
 */
package lordelix.util

object Logger {
    private val logger = java.util.logging.Logger.getLogger("LordeLix")

    @JvmStatic
    fun error(message: String) {
        logger.severe(message)
    }
}
