/*
 * Checks the purchase replies HelloCpp sends to native code. BillingStore is reset before each
 * test and then told which products will sell. The tests show that sendSms item 4 pays only when
 * gold_5 sells, and that the Ad Free dialog's negative button pays item 16 through remove_ads.
 */
package com.talralin.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.vending.billing.BillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's billing as its native half calls it: sendSms and the Ad Free dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameBillingTest {
    @Before
    public void start() {
        BillingStore.reset();
        Host.startGame();
    }

    @Test
    public void sendSmsUnpaidCancels() {
        HelloCpp.sendSms(4, 1, false);
        Host.awaitLog("hellocpp", "nativePayCallback false 4");
        assertFalse(Host.log("hellocpp").contains("nativePayCallback true 4"));
    }

    @Test
    public void sendSmsSoldPays() {
        BillingStore.sell("gold_5");
        HelloCpp.sendSms(4, 1, false);
        Host.awaitLog("hellocpp", "nativePayCallback true 4");
        // The product is used up once it has been paid for, so nothing is left owned.
        assertEquals(0, BillingStore.owned().size()); // consumed
    }

    @Test
    public void adFreeRightNowBills17() {
        BillingStore.sell("remove_ads");
        HelloCpp.showBuyAds();
        Host.settle();
        assertEquals("Ad Free", shadowOf(Host.dialog()).getTitle());
        Host.click(AlertDialog.BUTTON_NEGATIVE);
        Host.awaitLog("hellocpp", "nativePayCallback true 16");
    }
}
