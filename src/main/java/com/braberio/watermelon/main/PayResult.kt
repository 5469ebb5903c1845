package com.braberio.watermelon.main

/**
 * The result map that Alipay's PayTask.payV2 returns; resultStatus "9000" means the pay app
 * reported success, which the server still has to confirm.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
