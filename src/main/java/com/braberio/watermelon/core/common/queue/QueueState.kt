/*
 * Five phases a queue entry can be in, from STARTING to ENDED.
 */
package com.braberio.watermelon.core.common.queue

enum class QueueState { STARTING, WAITING, CONNECTING, ENTERED, ENDED }
