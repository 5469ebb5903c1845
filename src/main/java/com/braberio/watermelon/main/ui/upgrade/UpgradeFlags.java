package com.braberio.watermelon.main.ui.upgrade;

/**
 * 升级相关功能开关
 * <p>
 * 使用示例：
 * <pre>{@code
 * if (UpgradeFlags.isEnabled()) {
 *     // 升级功能已启用
 * }
 * }</pre>
 */
public final class UpgradeFlags {

    /**
     * 升级功能开关
     *
     * @return {@code true} 表示启用，{@code false} 表示禁用
     */
    public static boolean isEnabled() {
        // Always returns true; no runtime condition can switch upgrades off.
        return true;
    }
}
