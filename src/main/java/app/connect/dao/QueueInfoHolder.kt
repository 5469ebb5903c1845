/*
 * Declares one mutable queue state slot that implementers must expose.
 */
package app.connect.dao

import app.queue.model.QueueState

interface QueueInfoHolder {
    var queueState: QueueState
}
