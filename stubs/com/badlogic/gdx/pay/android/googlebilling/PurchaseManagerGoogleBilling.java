// Stand-in for gdx-pay's Google Play Billing manager (not served here): no store is reached, so
// every purchase answers unpaid (cancelled) and a restore finds nothing.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class PurchaseManagerGoogleBilling implements PurchaseManager {
    private boolean paid;
    private PurchaseObserver observer;

    public PurchaseManagerGoogleBilling(Activity activity) {
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        // paid starts false and nothing here sets it, so every purchase reports cancelled; the
        // real gdx-pay manager opens Google Play's billing flow instead.
        if (!paid) {
            observer.handlePurchaseCanceled();
            return;
        }
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setPurchaseTime(new java.util.Date());
        observer.handlePurchase(transaction);
    }

    @Override
    public void purchaseRestore() {
        observer.handleRestore(new Transaction[0]);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }
}
