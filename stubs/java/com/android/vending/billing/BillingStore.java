// Stand-in for the Google Play billing service: one in-memory store for the whole process. It
// answers unpaid (every purchase ends in the buyer's cancel, nothing is owned) unless a test's own
// call puts an item on sale (sell) or hands the buyer an owned purchase (own).
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingStore {

	/** One owned purchase; its token is what a consume names. */
	public static final class Receipt {
		public final String sku;
		public final long purchaseTime;
		public final String token;
		public final String payload;

		Receipt(String sku, long purchaseTime, String payload) {
			this.sku = sku;
			this.purchaseTime = purchaseTime;
			this.token = sku + ":" + purchaseTime;
			this.payload = payload;
		}
	}

	private static final Set<String> onSale = new HashSet<String>();
	/** Owned purchases by sku. */
	private static final Map<String, Receipt> owned = new LinkedHashMap<String, Receipt>();

	private BillingStore() {
	}

	/** Test call: from now on the buyer pays for sku. */
	public static synchronized void sell(String sku) {
		onSale.add(sku);
	}

	/** Test call: the buyer owns sku, bought at purchaseTime (ms); returns the purchase token. */
	public static synchronized String own(String sku, long purchaseTime) {
		return put(new Receipt(sku, purchaseTime, "")).token;
	}

	/** Test call: back to unpaid, nothing on sale or owned. */
	public static synchronized void reset() {
		onSale.clear();
		owned.clear();
	}

	/** The buyer's answer: null (canceled) unless sku is on sale, else the purchase, now owned. */
	public static synchronized Receipt buy(String sku, String payload) {
		return onSale.contains(sku) ? put(new Receipt(sku, System.currentTimeMillis(), payload)) : null;
	}

	public static synchronized List<Receipt> owned() {
		return new ArrayList<Receipt>(owned.values());
	}

	/** Ends the ownership named by token; false when nothing owned has that token. */
	public static synchronized boolean consume(String token) {
		for (Iterator<Receipt> it = owned.values().iterator(); it.hasNext(); ) {
			if (it.next().token.equals(token)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	private static Receipt put(Receipt receipt) {
		owned.put(receipt.sku, receipt);
		return receipt;
	}
}
