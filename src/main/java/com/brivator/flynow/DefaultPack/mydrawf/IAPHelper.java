/*
 * Wraps a libGDX pay PurchaseManager. The constructor registers every given SKU as a consumable
 * offer and installs the manager straight away. An inner observer turns install, purchase and
 * restore events into the protected onIAPHelper* hooks, which a subclass overrides. The ready and
 * success hooks run through Gdx.app.postRunnable on the render thread, while the error and failed
 * hooks are called directly on whatever thread the manager reports from. Install starts inside the
 * base constructor, before any subclass constructor body has run.
 */
package com.brivator.flynow.DefaultPack.mydrawf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Simplifies working with the IAP system.
 * How to use:
 *  - call the constructor with the purchase manager and the SKUs to load
 *  - get the SKU information (e.g. the price) with getSkuInfo
 *  - override the onIAPHelper* callbacks to react to the results
 */
public class IAPHelper {
    /**
     * The reserved Google Play test product ID, which can be passed in toLoadSku.
     */
    public static final String testPurchased = "android.test.purchased";

    PurchaseManager purchaseManager;
    String[] toLoadSku;
    /**
     * When true, a restore that returns nothing or fails is also routed to showErrorOnMainThread.
     */
    boolean restorePressed;
    boolean installed;

    /**
     * toLoadSku must not be null: the offer loop reads its length, so a null array throws.
     */
    public IAPHelper(PurchaseManager purchaseManager, String[] toLoadSku)
    {
        this.purchaseManager=purchaseManager;
        this.toLoadSku=toLoadSku;
        initPurchaseManager();

    }
    private void initPurchaseManager()
    {
        PurchaseManagerConfig pmc = new PurchaseManagerConfig();

        // Every SKU is registered as CONSUMABLE, so each one can be bought again after a purchase.
        for (int i = 0; i <toLoadSku.length ; i++) {
            pmc.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(toLoadSku[i]));
        }
        // The true flag asks the manager to fetch offer information during install, which
        // getSkuInfo later reads.
        purchaseManager.install(new MyPurchaseObserver(), pmc, true);
    }


    /**
     * Returns null both when the manager has no entry and when it returns Information.UNAVAILABLE,
     * so callers need to check only for null.
     */
    public Information getSkuInfo(String sku)
    {
        Information information =purchaseManager.getInformation(sku);
        if (information!=null && !information.equals(Information.UNAVAILABLE))
        {
            return information;
        }
        else
        {
            return null;
        }
    }
    /**
     * Empty by default; a subclass overrides only the hooks it needs.
     */
    protected void onIAPHelperReady(){}
    protected void onIAPHelperSuccess(String sku){}
    protected void onIAPHelperError(String error){}
    protected void onIAPHelperFailed(String error){}

    // forwards purchase manager events to the onIAPHelper* callbacks
    private class MyPurchaseObserver implements PurchaseObserver {
        @Override
        public void handleInstall() {
            Gdx.app.log("IAP","Installed");
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    onIAPHelperReady();
                }
            });
        }

        @Override
        public void handleInstallError(final Throwable e) {
            Gdx.app.error("IAP","Error when trying to install PurchaseManager", e);
            onIAPHelperError(e.getMessage());
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {


                }
            });
        }

        @Override
        public void handleRestore(Transaction[] transactions) {
            if(transactions != null && transactions.length > 0)
            {
                for(Transaction transaction : transactions)
                {
                    handlePurchase(transaction, true);
                }
            } else if (restorePressed)
            {
                showErrorOnMainThread("Nothing to restore");
            }
        }

        @Override
        public void handleRestoreError(final Throwable e) {
            if (restorePressed)
            {
                showErrorOnMainThread("Error restoring purchases: " + e.getMessage());
            }
            onIAPHelperError(e.getMessage());
        }

        @Override
        public void handlePurchase(Transaction transaction) {
            handlePurchase(transaction, false);
        }

        /**
         * Both new and restored transactions end here. Only a transaction whose isPurchased is
         * true reaches onIAPHelperSuccess, on the render thread, with its identifier as the SKU.
         */
        protected void handlePurchase (final Transaction transaction, boolean restore)
        {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (transaction.isPurchased()) {
                        String identifier = transaction.getIdentifier();
                        onIAPHelperSuccess(identifier); // report the purchased item
                    }
                }
            });
        }

        @Override
        public void handlePurchaseError(Throwable e) {
            showErrorOnMainThread("Error on buying:\n" + e.getMessage());
            onIAPHelperError(e.getMessage());
            onIAPHelperFailed(e.getMessage());

        }

        @Override
        public void handlePurchaseCanceled() {
            onIAPHelperError("Purchase cancelled.");
            onIAPHelperFailed("Purchase cancelled.");
        }
        private void showErrorOnMainThread(final String message)
        {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }
}
