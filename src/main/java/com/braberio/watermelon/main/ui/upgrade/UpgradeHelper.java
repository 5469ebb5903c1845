/*
 * Empty final class in the upgrade package that declares no members.
 */
package com.braberio.watermelon.main.ui.upgrade;

public final class UpgradeHelper {
}
