/*
 * Counts ad clicks per time window in a small array: slot 0 holds the current window and higher
 * slots hold older ones. addRecords starts the refresh and flush timers once the current window
 * reaches maxClick, and a caller such as AdsClickHistory later shifts the windows with refresh or
 * clears them with flush when isRefreshTime or isFlushTime holds.
 */
package com.brivator.flynow.DefaultPack;

import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.staticPack.GC;

public class AdsClickRecords {


    /**
     * Hour the refresh timer started; 0 means off, as it does for hourFlush.
     */
    private int hourRefresh = 0;

    private int hourFlush = 0;

    private int[] records;
    private int maxClick = 1;

    /**
     * With a timer started at hour 100, isRefreshTime holds from hour 106 and isFlushTime from
     * hour 112.
     */
    private int restDuration = 6;
    private int flushDuration = 12;

    public AdsClickRecords() {
    }

    public AdsClickRecords(int totalRecord) {
        records = new int[totalRecord];
    }

    private int audit;

    /**
     * Each call while audit is above zero uses one count and refuses, so audit(5) blocks the next
     * five calls; after that, loading is allowed only while the current window is below maxClick.
     */
    public boolean canLoadNewAds() {
        if (audit > 0) {

            audit--;

            // cannot load the new ads
            return false;
        }

        return records[0] < maxClick;
    }

    /**
     * Looping from the end copies each slot before it is overwritten, so [1, 1, 0] becomes [0, 1,
     * 1].
     */
    public void refresh() {
        for (int i = records.length - 1; i >= 0; i--) {

            if (i == 0) {
                records[i] = 0;

            } else {
                records[i] = records[i - 1];
            }

        }
        setRefreshTimerOff();
    }


    public void addRecords() {
        // add one click
        records[0]++;
        // start the timers once max click is reached

        if (records[0] >= maxClick) {
            if (!isRefeshTimerOn())
                setHourRefresh(GC.getHours());
            if (!isFlushTimerOn())
                setHourFlush(GC.getHours());
        }

    }

    private void setHourRefresh(int hour) {
        hourRefresh = hour;

        MyDebugger.d("hour set!");
    }

    public boolean isRefreshTime(int currentHour) {
        return isRefeshTimerOn() && (hourRefresh + restDuration) <= currentHour;
    }

    public boolean isFlushTime(int currentHour) {
        return isFlushTimerOn() && (hourFlush + flushDuration) <= currentHour;
    }

    public void audit(int audit) {
        // only start a new audit when none is running
        if (this.audit <= 0)
            this.audit = audit;
    }


    public int getLastestRecord() {
        return records[0];
    }

    public void flush() {
        for (int i = 0; i < records.length-1; i++) {

            records[i] = 0;
        }
        setFlushTimerOff();
    }

    private void setFlushTimerOff() {
        hourFlush = 0;
    }


    public int getMaxClick() {
        return maxClick;
    }

    public boolean isRefeshTimerOn() {
        return hourRefresh > 0;
    }

    public boolean isFlushTimerOn() { return hourFlush > 0; }

    public int getTotalRecords() {
        int total = 0;
        for (int i = 0; i < records.length-1; i++) {
            total += records[i];
        }
        return total;
    }

    public void setRefreshTimerOff() {
        hourRefresh = 0;

    }

    public void setHourFlush(int hour) {
        hourFlush = hour;
    }

    public int getHourRefresh() {
        return hourRefresh;
    }

    public boolean isAssumedFault() {

        for (int i = 0; i < records.length-1; i++) {
            if (records[i] < maxClick)
                return false;
        }

        return true;

    }
}
