package controlevent

/** 按键透明度变更事件（EventBus）。 */
class KeyTransparencyEvent
