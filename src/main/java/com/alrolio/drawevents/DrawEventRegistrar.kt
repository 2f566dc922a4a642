/*
 * Records when an activity's window draws and picks, within a time range, the moment after which
 * drawing stayed quiet longest. Draws enter RecentEvents, where a draw of the same view type
 * repeating 15 to 20 ms after another marks both as animation; groups older than 20 ms then move,
 * if they still hold non-animation draws, into UnitedEvents, which merges times up to 10 ms apart
 * into spans. getLastBetweenAndClear scores each span end by the idle gap after it, weighted
 * linearly across the range, returns the best end and drops older spans. addEvent and
 * getLastBetweenAndClear synchronize on the registrar because the UI-thread listener and queries
 * mutate the same lists.
 */
package com.alrolio.drawevents

import android.app.Activity
import android.util.ArrayMap
import java.util.LinkedList

class DrawEventRegistrar(private val attenuation: Double, private val activity: Activity?) {
    private val unionInterval: Int = 10
    /**
     * Steady 60 Hz frames, about 16.7 ms apart, fall inside this 15 to 20 ms window.
     */
    private val animationPeriodMin: Int = 15
    private val animationPeriodMax: Int = 20
    private val unitedEvents = UnitedEvents()
    private val recentEvents = RecentEvents(animationPeriodMin, animationPeriodMax)
    private val recentEventsToUnited = RecentEventsToUnited(recentEvents, unitedEvents)

    init {
        // This companion value is shared by every registrar instance.
        UnitedEventsUnit.unionInterval = unionInterval
        registerListener()
    }

    /**
     * Together with attenuationB this defines a weight line from attenuation at timestampFrom to
     * exactly 1 at timestampTo; attenuation 0.5 over 0..1000 gives 0.75 at 500.
     */
    private fun attenuationA(timestampFrom: Long, timestampTo: Long): Double {
        return (1 - attenuation) / (timestampTo - timestampFrom)
    }

    private fun attenuationB(timestampFrom: Long, timestampTo: Long): Double {
        return (attenuation * timestampTo - timestampFrom) / (timestampTo - timestampFrom)
    }

    @Synchronized
    fun getLastBetweenAndClear(timestampFrom: Long, timestampTo: Long): Long {
        // Flushes settled draws first, so every draw older than 20 ms is already part of a span.
        recentEventsToUnited.run()
        val item: UnitedEvents.EventAndIterator? = unitedEvents.findEventByTime(timestampTo)

        if (item != null) {
            var lastEvent: UnitedEventsUnit = item.unit
            val attenuationA = attenuationA(timestampFrom, timestampTo)
            val attenuationB = attenuationB(timestampFrom, timestampTo)
            var currentTimestamp: Long

            var maxValue: Double
            // Idle time between the last span's end and timestampTo counts, weighted at that end;
            // a span still running at timestampTo leaves timestampTo as fallback with score 0.
            if (timestampTo > lastEvent.timestampTo) {
                currentTimestamp = lastEvent.timestampTo

                maxValue = attenuationAtTime(attenuationA, attenuationB, currentTimestamp)
                maxValue *= (timestampTo - lastEvent.timestampTo)
            } else {
                currentTimestamp = timestampTo
                maxValue = 0.0
            }

            // Scores each earlier span end by the weighted gap to the next span's start; with
            // attenuation 0.5, range 0..1000 and spans 100–150 and 600–620, 620 scores
            // 0.81×380≈308 and 150 scores 0.575×450≈259, so 620 wins.
            while (item.iterator.hasPrevious()) {
                val currentEvent: UnitedEventsUnit = item.iterator.previous()

                if (currentEvent.timestampTo < timestampFrom) {
                    break
                }

                var value = (lastEvent.timestampFrom - currentEvent.timestampTo).toDouble()
                value *= attenuationAtTime(attenuationA, attenuationB, currentEvent.timestampTo)

                // Strict comparison keeps the later end on ties.
                if (value > maxValue) {
                    maxValue = value
                    currentTimestamp = currentEvent.timestampTo
                }

                lastEvent = currentEvent
            }

            // Spans up to the chosen time are dropped, so the next query starts after it.
            unitedEvents.removeEarlierThan(currentTimestamp)

            return currentTimestamp
        }

        // 0 means no span starts before timestampTo.
        return 0
    }

    @Synchronized
    private fun addEvent(timestamp: Long, viewType: String) {
        recentEvents.add(timestamp, viewType)
        recentEventsToUnited.run()
    }

    private fun attenuationAtTime(a: Double, b: Double, time: Long): Double {
        return a * time + b
    }

    /**
     * Records every draw pass of the activity's window, with the activity's class as view type; the
     * listener is added on the UI thread, where the window draws.
     */
    private fun registerListener() {
        val activity = activity ?: return
        activity.runOnUiThread {
            activity.window.decorView.viewTreeObserver.addOnDrawListener {
                addEvent(System.currentTimeMillis(), activity.javaClass.name)
            }
        }
    }

    /**
     * Holds draw counts grouped by exact millisecond, oldest first; a group stays until no later
     * draw can still reclassify it.
     */
    private class RecentEvents(private val periodMin: Int, private val periodMax: Int) {
        private val list = LinkedList<RecentEventsUnit>()

        fun add(timestamp: Long, viewType: String) {
            // Draws in the same millisecond share one unit.
            if (list.size == 0 || list.last().timestamp != timestamp) {
                list.add(RecentEventsUnit(timestamp))
            }
            val animationEvent = checkAnimation(timestamp, viewType)
            list.last.add(viewType, animationEvent)
        }

        // An event counts as animation if the same view type drew periodMin..periodMax ms earlier
        private fun checkAnimation(timestamp: Long, viewType: String): Boolean {
            // Only the first matching unit loses one count; the new draw is then stored as
            // animation, so both draws of a repeat stop counting as plain draws.
            for (unit in list) {
                if (unit.timestamp >= timestamp - periodMax && unit.timestamp <= timestamp - periodMin) {
                    if (unit.remove(viewType)) {
                        return true
                    }
                }
            }
            return false
        }

        fun extractNextOld(): RecentEventsUnit? {
            if (list.size > 0) {
                val currTime = System.currentTimeMillis()

                // A unit more than periodMax old can no longer match any later draw in
                // checkAnimation.
                if (list.first.timestamp < currTime - periodMax) {
                    return list.removeFirst()
                }
            }
            return null
        }
    }

    /**
     * Drains every settled unit; units left with only animation draws are discarded without
     * creating a span.
     */
    private class RecentEventsToUnited(private val recentEvents: RecentEvents, private val unitedEvents: UnitedEvents) {
        fun run() {
            while (true) {
                val unit = recentEvents.extractNextOld() ?: break
                if (unit.hasNonAnimationEvents()) {
                    unitedEvents.addTime(unit.timestamp)
                }
            }
        }
    }

    /**
     * Counts per view type; entries are removed at zero, so map size tells whether any remain.
     */
    private class RecentEventsUnit(val timestamp: Long) {
        private val eventsCountPerType = ArrayMap<String, Int?>()
        private val animationEventsCountPerType = ArrayMap<String, Int?>()

        fun add(viewType: String, animationEvent: Boolean) {
            val map: ArrayMap<String, Int?> = getMap(animationEvent)
            if (map.containsKey(viewType)) {
                val count = map[viewType]
                map[viewType] = count?.plus(1)
            } else {
                map[viewType] = 1
            }
        }

        fun remove(viewType: String): Boolean {
            // Animation counts are consumed before plain ones.
            return remove(viewType, animationEventsCountPerType) || remove(viewType, eventsCountPerType)
        }

        fun hasNonAnimationEvents(): Boolean {
            return eventsCountPerType.size > 0
        }

        private fun remove(viewType: String, map: ArrayMap<String, Int?>): Boolean {
            if (map.containsKey(viewType)) {
                val count = map[viewType]
                val newCount = count?.minus(1)
                if (newCount != null && newCount > 0) {
                    map[viewType] = newCount
                } else {
                    map.remove(viewType)
                }
                return true
            }
            return false
        }

        private fun getMap(animationEvent: Boolean): ArrayMap<String, Int?> {
            return if (animationEvent) animationEventsCountPerType else eventsCountPerType
        }
    }

    /**
     * Spans in time order; addTime only extends or appends after the last span, so timestamps must
     * arrive non-decreasing.
     */
    private class UnitedEvents : LinkedList<UnitedEventsUnit>() {
        fun addTime(timestamp: Long) {
            if (size == 0 || !last.add(timestamp)) {
                add(UnitedEventsUnit(timestamp))
            }
        }

        /**
         * Removes events with timestamp <= specified `timestamp`
         *
         * @param timestamp The time when the new first event starts.
         */
        fun removeEarlierThan(timestamp: Long) {
            while (size > 0 && first!!.timestampTo <= timestamp) {
                removeFirst()
            }
            // A span straddling the cut is trimmed to start at timestamp.
            if (size > 0 && first!!.timestampFrom < timestamp) {
                first!!.timestampFrom = timestamp
            }
        }

        /// Find the last event with timestamp < `timestamp`

        class EventAndIterator(val unit: UnitedEventsUnit, val iterator: MutableListIterator<UnitedEventsUnit>)

        fun findEventByTime(timestamp: Long): EventAndIterator? {
            /**
             * Walks backwards from the end; after a match, the returned iterator's previous()
             * yields the span before the found one.
             */
            val iterator = listIterator(size)

            while (iterator.hasPrevious()) {
                val unit = iterator.previous()

                if (unit.timestampFrom < timestamp) {
                    return EventAndIterator(unit, iterator)
                }
            }
            return null
        }
    }

    private class UnitedEventsUnit(timestamp: Long) {
        var timestampFrom: Long = timestamp
        var timestampTo: Long = timestamp

        fun add(timestamp: Long): Boolean {
            // With interval 10, span 100–105 accepts 115 but not 116, and rejects anything before
            // 100.
            if (timestamp <= timestampTo + unionInterval && timestamp >= timestampFrom) {
                timestampTo = timestamp
                return true
            }
            return false
        }

        companion object {
            var unionInterval: Int = 0
        }
    }
}
