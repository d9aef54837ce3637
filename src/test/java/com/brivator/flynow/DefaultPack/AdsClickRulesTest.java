/*
 * Checks the ad click-history rules directly, without a running game. One recorded click blocks a
 * slot until six hours have passed. Clicks in two windows in a row then audit the next five
 * requests.
 */
package com.brivator.flynow.DefaultPack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.UI.HeadlessGame;

import org.junit.Before;
import org.junit.Test;

/** The click-history rules that decide whether banner, interstitial and rewarded ads may load. */
public class AdsClickRulesTest {
    AdsClickHistory history;
    int now;

    @Before
    public void newHistory() {
        // A mocked Gdx.graphics is set only when none exists, so one left by an earlier test is
        // kept.
        if (Gdx.graphics == null) Gdx.graphics = HeadlessGame.mockGraphics();
        history = new AdsClickHistory("ch");
        // The current hour is the base that the refreshRecord times below are counted from.
        now = GC.getHours();
    }

    @Test
    public void oneRecordedClickStopsNewAdsUntilTheRestHasPassed() {
        AdsClickRecords banner = history.banner;
        assertTrue(banner.canLoadNewAds());
        banner.addRecords();
        assertFalse(banner.canLoadNewAds());

        // Five hours after the click the banner is still blocked; at six it may load again, and
        // the interstitial slot was never affected.
        history.refreshRecord(banner, now + 5);
        assertFalse(banner.canLoadNewAds());
        history.refreshRecord(banner, now + 6);
        assertTrue(banner.canLoadNewAds());
        assertTrue(history.intestial.canLoadNewAds());
    }

    @Test
    public void clicksInEveryWindowAuditTheNextFiveRequests() {
        AdsClickRecords rewards = history.rewards;
        rewards.addRecords();
        history.refreshRecord(rewards, now + 6);
        rewards.addRecords();
        history.refreshRecord(rewards, now + 12);
        // After clicks in two windows in a row, the next five requests are refused and the sixth
        // is allowed.
        for (int i = 0; i < 5; i++) assertFalse(rewards.canLoadNewAds());
        assertTrue(rewards.canLoadNewAds());
    }
}
