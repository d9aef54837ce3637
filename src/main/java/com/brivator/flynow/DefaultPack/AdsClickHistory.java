/*
 * Keeps three click-count histories, for banner, interstitial and rewarded ads, under one id, and
 * ages them on the hour clock from GC. refresh reads the hour once and hands it to refreshRecord
 * for each set, so all three are judged against the same moment.
 */
package com.brivator.flynow.DefaultPack;

import com.brivator.flynow.DefaultPack.staticPack.GC;

public class AdsClickHistory {

    private final  int totalRecords = 3;

    String id;

    /**
     * Leaves id and all three record sets null, so they must be filled in before refresh runs.
     */
    public AdsClickHistory() {

    }

    public AdsClickHistory(String id) {
        this.id = id;
        banner = new AdsClickRecords(totalRecords);
        intestial = new AdsClickRecords(totalRecords);
        rewards = new AdsClickRecords(totalRecords);

    }

    public String getId() {
        return id;
    }

    public void refresh() {
        int currentHours = GC.getHours();

        refreshRecord(banner, currentHours);
        refreshRecord(intestial, currentHours);
        refreshRecord(rewards, currentHours);

    }

    // refreshes or flushes the click records of one ads type
    public void refreshRecord(AdsClickRecords records, int currentHours) {

        // A set whose getTotalRecords sum is zero is skipped, with no timer checks at all.
        if (records.getTotalRecords() > 0) { // if memory is not clean

            if (records.getLastestRecord() < 0) {
                if (records.isFlushTime(currentHours))
                    records.flush();


            } else {
                if (records.isRefreshTime(currentHours))
                {

                    if (records.isAssumedFault()) // longer rest time if every record is full
                        records.audit(5);


                    records.refresh();
                }
            }

        }
    }

    public AdsClickRecords banner;
    public AdsClickRecords intestial;
    public AdsClickRecords rewards;


}
