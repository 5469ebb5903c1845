package com.braberio.watermelon.main.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WebActivity
        // With no extras, or no such key, each field keeps its declared default.
        val extras = substitute.intent.extras ?: return
        substitute.webUrl = extras.getString("web_url", substitute.webUrl)
        substitute.payEntranceAppData = extras.getParcelable("pay_entrance_app_data") ?: substitute.payEntranceAppData
        substitute.showToolbar = extras.getBoolean("show_toolbar", substitute.showToolbar)
        substitute.title = extras.getString("title", substitute.title)
        substitute.params = extras.getString("params", substitute.params)
        substitute.webFrom = extras.getInt("web_from", substitute.webFrom)
    }
}
