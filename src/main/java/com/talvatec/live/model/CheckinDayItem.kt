/*
 * Describes one day in the check-in grid. The JvmName annotations expose the three flags to Java
 * as isToday(), isCheckedIn() and canCheckin().
 */
package com.talvatec.live.model

class CheckinDayItem {
    var day: Int = 0

    @get:JvmName("isToday")
    var today: Boolean = false

    @get:JvmName("isCheckedIn")
    var checkedIn: Boolean = false

    @get:JvmName("canCheckin")
    var canCheckin: Boolean = false

    constructor()

    constructor(day: Int, today: Boolean, checkedIn: Boolean, canCheckin: Boolean) {
        this.day = day
        this.today = today
        this.checkedIn = checkedIn
        this.canCheckin = canCheckin
    }
}
