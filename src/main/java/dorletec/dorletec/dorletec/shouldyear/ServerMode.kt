/*
 * Two server modes: SERVER_MODE_1 has step 1 and SERVER_MODE_2 step 2, so step is the ordinal plus
 * one.
 */
package dorletec.dorletec.dorletec.shouldyear

/**
 * 服务器模式,值为上报的步骤
 */
enum class ServerMode(val step: Int) {
    SERVER_MODE_1(1),
    SERVER_MODE_2(2)
}
