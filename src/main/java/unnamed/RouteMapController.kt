/*
 * Handles drags by queuing pointer positions as drag samples in a channel and turning them into a
 * drag plus a stop event that carries velocity. hasChangedRegion is the producer: it sends the
 * historical and current positions of the first pointer change. moveCameraTo is the consumer: it
 * records the starting sample and any queued ones in the x and y velocity trackers and merges
 * them. It then runs the drag task and sends a DragStoppedEvent with the velocity measured once
 * the task returns.
 */
package unnamed

class RouteMapController(controller: ScrollController, config: DragConfig, callbacks: DragCallbacks) :
    BaseDragNode(controller, config, callbacks) {
    var dragJob: TaskHandle? = null
    val pendingSamples: SampleChannel = ChannelBuilder.newChannel(Int.MAX_VALUE, 6, null)

    suspend fun moveCameraTo(controller: ScrollController, sample: DragSample) {
        val tracker: VelocityTrackerPair = this.velocityTracker
        // Shared with the drag task, so that task sees the starting sample merged with anything
        // queued before the drag began.
        val latest = ValueHolder()
        latest.value = sample
        val time = sample.timeMillis
        val offset = sample.offset
        // The offset packs two Float bit patterns, x in the upper 32 bits and y in the lower 32,
        // each added with the sample's time.
        tracker.xAxis.addPoint(Float.fromBits((offset shr 32).toInt()), time)
        tracker.yAxis.addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
        val pending = reduceFlow(this.pendingSamples)
        if (pending != null) {
            val pendingTime = pending.timeMillis
            val pendingOffset = pending.offset
            tracker.xAxis.addPoint(Float.fromBits((pendingOffset shr 32).toInt()), pendingTime)
            tracker.yAxis.addPoint(Float.fromBits((pendingOffset and 0xffffffffL).toInt()), pendingTime)
            // Samples queued before the drag began are folded into the starting one, after their
            // points were also given to the trackers.
            latest.value = (latest.value as DragSample).merge(pending)
        }
        val task = CoroutineTask(this, controller, latest, null, 7.toByte())
        runDrag(task)
        // Velocity is computed only after runDrag returns, so it covers every point the trackers
        // received up to then.
        val velocity = Vectors.pack(tracker.xAxis.velocity(Float.MAX_VALUE), tracker.yAxis.velocity(Float.MAX_VALUE))
        val stopped = DragStoppedEvent(velocity)
        this.events.send(stopped)
    }

    fun hasChangedRegion(event: PointerEventData): Boolean {
        val change = ListUtils.firstOrNull(event.changes) as PointerChange?
        var changed: Boolean
        if (change != null) {
            val history = change.historicalChanges()
            changed = false
            val samples = this.pendingSamples
            val controller = this.controller
            // A historical point is queued only when its value on the controller's axis, after
            // reverseIfNeeded, is nonzero.
            for (index in 0 until history.size) {
                val point = history[index] as HistoricalPoint
                // Negates both packed float components of the position.
                val position = point.position xor -0x7fffffff80000000L
                if (controller.toFloat(controller.reverseIfNeeded(position)) != 0f) {
                    // changed turns true once any send is not a FailedSend and then stays true.
                    changed = samples.trySend(DragSample(position, point.uptimeMillis, false)) !is FailedSend || changed
                }
            }
            val position = change.position xor -0x7fffffff80000000L
            // An event of type 12 marks its sample final and sends it even when the axis value is
            // zero.
            val isFinal = event.type == 12
            if (controller.toFloat(controller.reverseIfNeeded(position)) != 0f || isFinal) {
                changed = samples.trySend(DragSample(position, change.uptimeMillis, isFinal)) !is FailedSend || changed
            }
        } else {
            changed = false
        }
        // alwaysHandled forces true even if no sample was sent.
        return changed || alwaysHandled
    }

    companion object {
        // Drains the queued samples and merges them into a single one.
        @JvmStatic
        fun reduceFlow(channel: SampleChannel): DragSample? {
            val receive = ReceiveStep(channel, 1.toByte())
            // If the iterator yields nothing, merged stays null, so an empty channel gives null.
            var merged: DragSample? = null
            val iterator: BlockIterator = IteratorBuilder.iterator(SequenceBlock(receive, null))
            while (iterator.hasNext()) {
                var next = iterator.next() as DragSample
                if (merged != null) {
                    // Each received sample is merged onto the running result in the order it
                    // arrived.
                    next = merged.merge(next)
                }
                merged = next
            }
            return merged
        }
    }
}
