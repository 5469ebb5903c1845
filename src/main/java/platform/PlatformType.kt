package platform

/**
 * The cloud platform a queue entry belongs to. ConnectConfigDaoImpl stores each constant by its
 * name.
 */
enum class PlatformType {
    UN_KNOW,
    BUKA_CLOUD_PC,
    BUKA_CLOUD_GAME,
    TENCENT_CLOUD_GAME,
    TENCENT_PHONE_GAME,
    EASY_PLAYER_CLOUD_GAME,
    KAO_PU_PLAYER_CLOUD_GAME,
    HAI_MA_PLAYER_CLOUD_GAME,
    AN_TONG_PLAYER_CLOUD_GAME,
    DIS_PATCH_CENTER
}
