/*
 * Checks the app's OBB directory for a file ending in .obb. A null context, a missing directory or
 * an unreadable listing all answer false. The companion holds a shared instance that stays null
 * until something assigns it.
 */
package dorletec.dorletec.dorletec.shouldyear

import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkParams

/**
 * Whether the game runs from an OBB expansion file, whose version config is then read too.
 */
class VersionChecker {
    /** True when the app's OBB directory holds a .obb file. */
    fun usesObb(): Boolean =
        SdkParams.appContext?.obbDir?.listFiles()?.any { it.name.endsWith(".obb") } == true

    companion object {
        @JvmField
        var regardclassification_4: VersionChecker? = null
    }
}
