// Stand-in for Google Analytics (Play services; not served by any registry here): trackers keep the hits sent, and send them nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builds the parameters of a hit. */
public class HitBuilders {

	@SuppressWarnings("unchecked")
	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> mParameters = new HashMap<String, String>();

		protected HitBuilder(final String pHitType) {
			set("&t", pHitType);
		}

		public T set(final String pName, final String pValue) {
			// A null name is stored as a map key in this stub, while the real HitBuilder.set logs
			// a warning and drops the pair.
			mParameters.put(pName, pValue);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mParameters);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(final String pCategory) {
			return set("&ec", pCategory);
		}

		public EventBuilder setAction(final String pAction) {
			return set("&ea", pAction);
		}

		public EventBuilder setLabel(final String pLabel) {
			return set("&el", pLabel);
		}

		public EventBuilder setValue(final long pValue) {
			return set("&ev", Long.toString(pValue));
		}
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
		public TransactionBuilder() {
			super("transaction");
		}

		public TransactionBuilder setTransactionId(final String pTransactionId) {
			return set("&ti", pTransactionId);
		}

		public TransactionBuilder setAffiliation(final String pAffiliation) {
			return set("&ta", pAffiliation);
		}

		public TransactionBuilder setRevenue(final double pRevenue) {
			return set("&tr", Double.toString(pRevenue));
		}

		public TransactionBuilder setTax(final double pTax) {
			return set("&tt", Double.toString(pTax));
		}

		public TransactionBuilder setShipping(final double pShipping) {
			return set("&ts", Double.toString(pShipping));
		}

		public TransactionBuilder setCurrencyCode(final String pCurrencyCode) {
			return set("&cu", pCurrencyCode);
		}
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder> {
		public ItemBuilder() {
			super("item");
		}

		public ItemBuilder setTransactionId(final String pTransactionId) {
			return set("&ti", pTransactionId);
		}

		public ItemBuilder setName(final String pName) {
			return set("&in", pName);
		}

		public ItemBuilder setSku(final String pSku) {
			return set("&ic", pSku);
		}

		public ItemBuilder setCategory(final String pCategory) {
			return set("&iv", pCategory);
		}

		public ItemBuilder setPrice(final double pPrice) {
			return set("&ip", Double.toString(pPrice));
		}

		public ItemBuilder setQuantity(final long pQuantity) {
			return set("&iq", Long.toString(pQuantity));
		}

		public ItemBuilder setCurrencyCode(final String pCurrencyCode) {
			return set("&cu", pCurrencyCode);
		}
	}
}
