/*
 * Adds an event with one alert reminder to the device calendar through the calendar content
 * provider. addEvent requests the read and write calendar permissions with RxPermissions and fails
 * with a SecurityException if either is refused. Otherwise it runs addCalendarEvent. That method
 * takes a calendar id from checkAndAddCalendarAccount, inserts the event row, then inserts a
 * reminder row keyed to the new event's id. It writes nothing if no calendar row exists, and adds
 * no reminder if the event insert returns null.
 */
package com.eldedor.app.decor.util

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import androidx.annotation.CheckResult
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable

/**
 * 系统日历工具
 */
object CalendarKit {

    /**
     * 获取系统日历的URL
     */
    private var CALENDER_URL = "content://com.android.calendar/calendars"

    /**
     * 获取系统日历事件的Url
     */
    private var CALENDER_EVENT_URL = "content://com.android.calendar/events"

    /**
     * 获取系统日历提醒的URL
     */
    private var CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * Only passes through the id found by checkCalendarAccount, mapping any negative value to -1;
     * it creates no account.
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val checkCalendarAccount = checkCalendarAccount(context)
        return when {
            checkCalendarAccount >= 0 -> checkCalendarAccount
            else -> -1
        }
    }

    private fun checkCalendarAccount(context: Context): Int {
        // With no projection, selection or sort order, this returns every calendar row, and a null
        // cursor yields -1.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
        cursor ?: return -1
        try {
            return if (cursor.count > 0) {
                cursor.moveToFirst()
                // The id comes from whichever calendar row the provider returns first.
                cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            } else -1
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close()
        }
    }

    /**
     * 申请日历权限后在系统日历添加事项
     */
    @CheckResult
    fun addEvent(context: Context, title: String, description: String, startTimeInMills: Long, endTimeInMills: Long, previousMinute: Int): Completable =
            RxPermissions(context as FragmentActivity)
                    .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                    .flatMapCompletable { granted ->
                        if (!granted) return@flatMapCompletable Completable.error(SecurityException("Calendar permission denied"))
                        // The provider writes run only after subscription and a granted result, on
                        // whatever thread delivers that result. The context must be a
                        // FragmentActivity, or the cast above throws ClassCastException.
                        Completable.fromCallable {
                            addCalendarEvent(context, title, description, startTimeInMills, endTimeInMills, previousMinute)
                        }
                    }

    /**
     * 在系统日历添加事项
     *
     * @param title          主题
     * @param description    详情
     * @param startTimeInMills 直接的开始时间
     * @param endTimeInMills   直接的结束时间
     */
    internal fun addCalendarEvent(context: Context, title: String, description: String, startTimeInMills: Long, endTimeInMills: Long, previousMinute: Int) {
        // 获取日历账户的ID
        val calendarId: Int = checkAndAddCalendarAccount(context)
        // A negative id means no calendar was found, so this returns quietly and the Completable
        // still completes.
        if (calendarId < 0) {
            return
        }

        // 添加日历事项
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        // 插入账户的ID
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.DTSTART, startTimeInMills)
        event.put(CalendarContract.Events.DTEND, endTimeInMills)
        // Marks the event as having alarms, which matches the reminder row inserted below.
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        // DTSTART and DTEND are epoch milliseconds; only the event's time zone is fixed here.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")

        val newEvent: Uri? = context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event)
        if (newEvent != null) {
            // 事件提醒的设定
            val values = ContentValues()
            // parseId reads the trailing number of the returned URI, so ".../events/42" links the
            // reminder to event 42.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            // 提前previousMinute分钟提醒
            values.put(CalendarContract.Reminders.MINUTES, previousMinute)
            // For example, previousMinute 15 gives a screen alert 15 minutes before DTSTART.
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // The reminder insert's result is ignored.
            context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
        }
    }
}
