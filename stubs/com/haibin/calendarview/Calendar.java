// Stand-in for haibin's calendarview library, which is not served: a day of CalendarView
// (month 1-12), with the members the app calls.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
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

    /** yyyymmdd, so that days compare as numbers. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}
