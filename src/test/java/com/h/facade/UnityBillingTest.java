/*
 * Tests billing as Unity drives it through Facade4Unity against BillingStore, whose owned and
 * for-sale items are reset before each test. start() clears the log, builds UnityPlayerActivity
 * and runs OnCreate, so items owned beforehand are what its start-up check finds. Results come
 * back as Unity messages of the form "Payment<result> id:detail", e.g. "PaymentOnSuccess
 * 1:gold_1|tx9" joins the sku and the string given to DoBilling with a bar.
 */
package com.h.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingStore;
import com.talralin.mf.Host;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Billing as Unity calls it through Facade4Unity; results come back as Payment* messages. */
@RunWith(RobolectricTestRunner.class)
public class UnityBillingTest {
    @Before
    public void unpaid() {
        BillingStore.reset();
    }

    private static void start() {
        ShadowLog.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Facade4Unity.OnCreate(UnityPlayer.currentActivity);
        Host.settle();
    }

    private static void await(String message) {
        Host.awaitLog("Unity", "Facade." + message);
    }

    @Test
    public void supportPurchasedJsonType() throws Exception {
        // Owned before start, so OnCreate's check sees both: id 20 must stay purchased while id 17
        // is consumed.
        BillingStore.own("vip_month", System.currentTimeMillis());
        BillingStore.own("remove_ads", System.currentTimeMillis());
        start();
        assertTrue(Facade4Unity.IsBillingSupported());
        assertTrue(Facade4Unity.IsBillingPurchased(20));
        Host.await(() -> !Facade4Unity.IsBillingPurchased(17)); // consumed at start
        assertFalse(Host.log("Unity").toString().contains("PaymentOnTimesOut"));
        JSONObject fees = new JSONObject(Facade4Unity.PaymentJson());
        // The fee config holds ten entries keyed by billing id; entry 20's subscription of
        // 86400000 ms is one day.
        assertEquals(10, fees.length());
        assertEquals("remove_ads", fees.getJSONObject("17").getString("feename"));
        assertEquals(86400000, fees.getJSONObject("20").getInt("subscription"));
        assertEquals(0, Facade4Unity.GetPaymentType());
    }

    @Test
    public void doBillingBothForms() {
        start();
        // With nothing for sale the buy is cancelled, detail 0; after gold_1 is for sale the
        // three-argument form succeeds.
        Facade4Unity.DoBilling(5);
        await("PaymentOnCancel 5:0");
        BillingStore.sell("gold_1");
        Facade4Unity.DoBilling(1, 1, "tx9");
        await("PaymentOnSuccess 1:gold_1|tx9");
    }

    @Test
    public void expiredSubscriptionTimesOutUntilBoughtAgain() {
        // Owned one day and one second ago, past the one-day subscription, so start reports
        // timeout and id 20 stays unpurchased until sold and bought again.
        BillingStore.own("vip_month", System.currentTimeMillis() - 86400000L - 1000);
        start();
        await("PaymentOnTimesOut 20:vip_month|");
        assertFalse(Facade4Unity.IsBillingPurchased(20));
        BillingStore.sell("vip_month");
        Facade4Unity.DoBilling(20, 1, "vip-1");
        await("PaymentOnSuccess 20:vip_month|vip-1");
        assertTrue(Facade4Unity.IsBillingPurchased(20));
    }

    @Test
    public void unknownIdAndFailedConsumeFail() throws Exception {
        start();
        // An id missing from the fee config fails with a message naming the id.
        Facade4Unity.DoBilling(99);
        await("PaymentOnFailure 99:Unknown billing id 99");
        BillingStore.sell("gold_5");
        Facade4Unity.DoBilling(5);
        // The buy is owned on the worker; its consume is asked only when the UI thread runs,
        // so the purchase is consumed away first.
        for (int i = 0; i < 500 && BillingStore.owned().isEmpty(); i++) {
            // Polls up to 500 times at 10 ms for the purchase to be owned before consuming it.
            Thread.sleep(10);
        }
        BillingStore.consume(BillingStore.owned().get(0).token);
        await("PaymentOnFailure 5:Error consuming sku gold_5");
    }
}
