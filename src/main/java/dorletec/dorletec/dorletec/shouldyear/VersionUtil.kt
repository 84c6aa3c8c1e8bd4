package dorletec.dorletec.dorletec.shouldyear

/**
 * 版本号工具
 */
object VersionUtil {
    /**
     * The digits of a version text ("1.2.3" gives "123"), "" for null or a text without digits.
     */
    fun declarecontrastlane(version: String?): String = version?.filter { it in '0'..'9' } ?: ""
}
