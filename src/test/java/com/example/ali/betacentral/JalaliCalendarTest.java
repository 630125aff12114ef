/*
 * Checks MiladiToJalali against known dates where a Jalali month or year changes, including Esfand
 * 30 of a leap year. Each date goes in with the zero-based month that java.util.Calendar gives.
 */
package com.example.ali.betacentral;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JalaliCalendarTest {

    /** Converts as the screens do: java.util.Calendar's zero-based month goes in as it is. */
    private static String jalali(int year, int zeroBasedMonth, int day) {
        JalaliCalendar.gDate j = JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(year, zeroBasedMonth, day));
        return j.getYear() + "/" + j.getMonth() + "/" + j.getDay();
    }

    @Test
    public void monthEnds() {
        assertEquals("1405/9/21", jalali(2026, 11, 12));
        assertEquals("1404/6/31", jalali(2025, 8, 22));
        assertEquals("1404/7/1", jalali(2025, 8, 23));
        assertEquals("1403/10/11", jalali(2024, 11, 31));
        assertEquals("1403/10/12", jalali(2025, 0, 1));
    }

    @Test
    public void yearEnds() {
        assertEquals("1404/12/29", jalali(2026, 2, 20));
        assertEquals("1405/1/1", jalali(2026, 2, 21));
    }

    @Test
    public void leapYearEndsOnEsfandThirtieth() {
        assertEquals("1403/12/30", jalali(2025, 2, 20));
        assertEquals("1404/1/1", jalali(2025, 2, 21));
        // Nowruz falls one day earlier in 2024: 20 March 2024 is already 1403/1/1, while 20 March
        // 2025 is still Esfand 30 of the leap year 1403.
        assertEquals("1403/1/1", jalali(2024, 2, 20));
    }
}
