/*
 * Fills a KeyboardEditActivity's keyboardKey and keyboardName fields from its intent extras
 * "keyboard" and "keyboard_name" when ARouter injects it. If the intent has no extras, or a key is
 * absent, the field keeps its current value.
 */
package com.braberio.watermelon.control.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `KeyboardEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if inject is given any other type of target.
        val substitute = target as KeyboardEditActivity

        // getString with a default returns the existing field value when the key is missing or
        // maps to null.
        substitute.keyboardKey = if (null == substitute.intent.extras) substitute.keyboardKey
        else substitute.intent.extras!!.getString(
            "keyboard",
            substitute.keyboardKey
        )

        substitute.keyboardName = if (null == substitute.intent.extras) substitute.keyboardName
        else substitute.intent.extras!!.getString(
            "keyboard_name",
            substitute.keyboardName
        )
    }
}
