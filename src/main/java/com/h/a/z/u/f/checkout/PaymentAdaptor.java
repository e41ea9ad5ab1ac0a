package com.h.a.z.u.f.checkout;

import android.app.Activity;

import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * In-app billing through the store. paymentInfo holds "fees": billing id -> {"feename": the store
 * sku, optional "subscription": its period in ms}. Results reach the callback with the billing id
 * and purchaseInfo.
 */
public class PaymentAdaptor extends AbsPaymentAdaptor {
    JSONObject fees;
    Inventory inventory;
    IabHelper iabHelper;
    final IabHelper.ConsumeListener consumeListener = new ConsumeFinishedListener(this);
    final IabHelper.QueryInventoryListener queryInventoryListener = new ActivePurchasesListener(this);
    boolean setupStarted;
    boolean setupDone;
    /** The billing id last bought; reported when no purchase names its fee. */
    int billingId = -1;

    public PaymentAdaptor() {
        type = IPaymentResult.TYPE_CHECKOUT;
    }

    @Override
    public boolean onCreate(Activity activity, JSONObject paymentInfo) {
        super.onCreate(activity, paymentInfo);
        fees = paymentInfo.optJSONObject("fees");
        iabHelper = new IabHelper();
        setupStarted = true;
        iabHelper.startSetup(new SetupListener(this, -1));
        return true;
    }

    @Override
    public void onDestroy() {
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    /**
     * Sets the store up first when needed (SetupListener bills afterwards); an unknown id fails.
     */
    @Override
    public void doBilling(int billingType, int times, String transaction) {
        if (!setupDone) {
            if (!setupStarted) {
                setupStarted = true;
                iabHelper.startSetup(new SetupListener(this, billingType));
            }
            return;
        }
        JSONObject fee = fees.optJSONObject(String.valueOf(billingType));
        if (fee == null) {
            if (callback != null) {
                callback.onFailure(billingType, "Unknown billing id " + billingType);
            }
            return;
        }
        billingId = billingType;
        String sku = fee.optString("feename");
        iabHelper.launchPurchaseFlow(sku, new PurchaseListener(this, sku, fee.optInt("subscription") > 0), transaction);
    }

    @Override
    public boolean isBillingSupported() {
        return setupDone;
    }

    /** Whether the store owns the fee now; a subscription counts only within its period. */
    @Override
    public boolean isBillingPurchased(int type) {
        JSONObject fee = fees.optJSONObject(String.valueOf(type));
        if (fee == null || iabHelper == null) {
            return false;
        }
        try {
            Purchase purchase = iabHelper.queryInventory(false, null).getPurchase(fee.optString("feename"));
            int period = fee.optInt("subscription");
            return purchase != null && (period <= 0 || System.currentTimeMillis() - purchase.getPurchaseTime() < period);
        } catch (IabException e) {
            return false;
        }
    }

    void notifySuccess(Purchase purchase) {
        activity.runOnUiThread(new ToastAndCommitTask(this, "Purchase successful.", purchase));
    }

    void notifyFailure(Purchase purchase, String message) {
        if (callback != null) {
            callback.onFailure(billingId(purchase), message);
        }
    }

    void notifyCanceled() {
        if (callback != null) {
            callback.onCancel(billingId);
        }
    }

    /** Tells the callback the purchase's fee is paid. */
    void commit(Purchase purchase) {
        if (callback != null) {
            callback.onSuccess(billingId(purchase), purchaseInfo(purchase));
        }
    }

    /** The callback's extra params: the sku and the payload the purchase was made with. */
    static Object[] purchaseInfo(Purchase purchase) {
        return new Object[] { purchase.getSku(), purchase.getDeveloperPayload() };
    }

    /** The id of the fee whose sku the purchase is, else the id last bought. */
    int billingId(Purchase purchase) {
        if (purchase != null) {
            for (Iterator iterator = fees.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                JSONObject fee = fees.optJSONObject(key);
                if (fee != null && purchase.getSku().equals(fee.optString("feename"))) {
                    return Integer.parseInt(key);
                }
            }
        }
        return billingId;
    }
}
