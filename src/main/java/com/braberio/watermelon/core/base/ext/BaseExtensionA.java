/*
 * Final class that declares no fields or methods and holds no state.
 */
package com.braberio.watermelon.core.base.ext;

public final class BaseExtensionA {
}
