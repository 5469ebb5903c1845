/*
 * Turns a batch of records into new locator objects, each handed to the host's sender with the
 * session config and stamped with its record's time, then posts them all to the host handler.
 */
package app.json.measure

import com.bytedance.applog.aggregation.OooOO0O_2
import com.bytedance.bdtracker.OooO00o_2

private class ReportListSender(private val owner: ReportHost) :
    Function1<List<OooOO0O_2>, Unit> {
    override fun invoke(list: List<OooOO0O_2>) {
        val dataList = mutableListOf<Any>()
        for (record in list) {
            val serviceLocator = OooO00o_2()

            ReportHost.holderOf(owner).sender.send(ReportHost.holderOf(owner).sessionConfig, serviceLocator)

            serviceLocator.time = record.OooOOO0()

            dataList.add(serviceLocator)
        }
        // Message 1 carrying the whole list is queued before empty message 2 on the same handler,
        // so they arrive in that order; an empty input still posts both.
        owner.handler.run {
            sendMessage(obtainMessage(1, dataList))
        }
        owner.handler.sendEmptyMessage(2)
    }
}
