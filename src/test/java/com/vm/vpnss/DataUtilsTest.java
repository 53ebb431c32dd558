/*
 * Checks that DataUtils.differentDays counts the calendar-day boundaries crossed rather than
 * elapsed 24-hour spans, and gives a negative result when the dates are reversed.
 */
package com.vm.vpnss;

import com.vm.vpnss.vpnutils.DataUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DataUtilsTest {

    private static Date at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void differentDaysCountsCalendarDays() {
        assertEquals(1, DataUtils.differentDays(at(14, 23, 50), at(15, 0, 10)));
        assertEquals(0, DataUtils.differentDays(at(15, 0, 10), at(15, 23, 50)));
        // The lenient Calendar rolls March 32 over to April 1, so 1 March noon to 1 April 01:00
        // counts 31 days.
        assertEquals(31, DataUtils.differentDays(at(1, 12, 0), at(32, 1, 0)));
        assertEquals(-1, DataUtils.differentDays(at(15, 0, 10), at(14, 23, 50)));
    }
}
