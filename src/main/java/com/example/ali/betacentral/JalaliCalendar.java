package com.example.ali.betacentral;

/**
 * Converts a Gregorian (Miladi) date to the Persian solar hijri (Jalali) date that the screens and
 * the event log show.
 */
public class JalaliCalendar {

    /**
     * A date as year, month and day. For MiladiToJalali the month is java.util.Calendar's
     * zero-based MONTH; the Jalali result's month runs from 1 to 12.
     */
    public static class gDate {
        private int year;
        private int month;
        private int day;

        public gDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    /** Days before each Gregorian month in a common year. */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /**
     * Takes java.util.Calendar's zero-based month and returns a Jalali month from 1 to 12 and a
     * day from 1 to 31.
     */
    public static gDate MiladiToJalali(gDate miladi) {
        int gy = miladi.getYear();
        int gm = miladi.getMonth() + 1;
        // A leap day counts from March on, so from then the year's own leap day is included.
        int leapYear = gm > 2 ? gy + 1 : gy;
        // Days since the Jalali epoch (1 Farvardin of year 1 is day 0 of the count below).
        long days = 355666 + 365L * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + miladi.getDay() + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days make 33 Jalali years, and 1461 days make 4.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of each four-year block has 366 days. Past it, dropping that one extra
        // day lets the later years count 365 each. For example, days 366 gives one more year and
        // index 0, which is 1 Farvardin.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30, and Esfand the rest.
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        // Index 185 gives month 6, day 31, and 186 gives month 7, day 1.
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new gDate((int) jy, jm, jd);
    }
}
