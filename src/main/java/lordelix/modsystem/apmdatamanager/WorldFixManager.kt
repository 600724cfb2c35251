/*
 * Declares WorldFixManager, an empty class with no members.
 */
package lordelix.modsystem.apmdatamanager

class WorldFixManager
