package dorletec.dorletec.dorletec.shouldyear

/**
 * 游戏sdk的事件类型
 */
enum class ActionType {
    /**
     * 切换横竖屏
     */
    CHANGE_VIEW,

    /**
     * 切换语言
     */
    CHANGE_LANGUAGE,

    /**
     * 刷新游戏url
     */
    REFRESH,

    /**
     * 开始游戏
     */
    START_GAME,

    /**
     * Ordinals follow declaration order, so inserting or reordering constants shifts the ordinal
     * of every later entry.
     */
    PEI,

    /**
     * 去评分
     */
    GIVE_LIKE,

    /**
     * 联系我们
     */
    CONTACT,

    /**
     * 举报
     */
    REPORT_TO_THIRD,

    /**
     * 浏览器打开网页
     */
    OPEN_URL,

    /**
     * 切换帐号
     */
    SWITCH_ACCOUNT,

    /**
     * 用户中心
     */
    USER_CENTER,

    START_TS_GAME,

    /**
     * 发送log
     */
    SEND_LOG,

    /**
     * 检查游戏版本
     */
    START_GAME_CHECK_VER
}
