/*
 * Runs a shop panel that sells items for a User's coins and connects Google Play in-app purchases
 * through an IAPHelper. addItem builds one styled box per item, lets the subclass lay it out, and
 * records the item. onBuyItem spends coins and then calls the success or failed hook.
 * initGooglePlayStore creates the helper, whose callbacks set googleStoreReady and report results
 * back to this table. onIap starts a purchase only once the store is ready, and it stores
 * selectedIapItem first so the success callback can hand that item to onIAPSuccess.
 */
package com.brivator.flynow.DefaultPack.ui.shop;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.mydrawf.IAPHelper;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.MyGdxGame;

import java.util.ArrayList;

public abstract class SuperShopTable extends SuperTable
{
    /**
     * Only the helper's ready callback sets this, and nothing here sets it back to false; onIap
     * reads it to choose between buying and setting the store up again.
     */
    protected boolean googleStoreReady;
    protected User customer;
    /**
     * Keeps the SKUs from the last initGooglePlayStore call so onIap can repeat the setup with the
     * same list; it is null until that first call.
     */
    String[] itemSkus;
    /**
     * onIap writes this just before a purchase and the success callback reads it, so a success
     * reports the item the user picked most recently.
     */
    SuperShopItem selectedIapItem;
    /**
     * Style name used for the boxes made in addItem; setItemBox affects only boxes added after it
     * is called.
     */
    private String itemBox = "shopItemBox";
    private ArrayList<SuperShopItem> shopItems = new ArrayList<>();

    public SuperShopTable(Skin skin, String backgroundNinePatchName, int borderSize, User customer)
    {
        super(skin, backgroundNinePatchName, borderSize);
        this.customer = customer;
        setTouchable(Touchable.enabled);

        addListener(new ClickListener());
    }


    public SuperShopTable(Skin skin, String defaultStyleName,User customer)
    {
        super(skin, defaultStyleName);
        this.customer=customer;
    }

    public void setItemBox(String itemBox)
    {
        this.itemBox = itemBox;
    }

    /**
     * Builds an empty box in the itemBox style and resizes it when auto-resize is on, then passes
     * it to the subclass, which decides what is actually shown; the box built here is what gets
     * returned.
     */
    protected SuperTable addItem(SuperShopItem item)
    {
        SuperTable shopItemBox = new SuperTable(getSkin(), itemBox);
        shopItemBox.pack();
        if (isAutoResizeActor())
        {
            resize(shopItemBox);
        }

        arrangeShopItemBox(shopItemBox, item);
        shopItems.add(item);
        return shopItemBox;
    }

    protected abstract void arrangeShopItemBox(SuperTable shopItemBox, SuperShopItem item);

    /**
     * Coins must be at least the price, so equal amounts succeed: 1000 coins for an 800 item
     * leaves 200 and calls onBuyItemSuccess, while 500 coins changes nothing and calls
     * onBuyItemFailed.
     */
    protected void onBuyItem(SuperShopItem item)
    {
        if (customer.getCoin() >= item.getPrice())
        {
            customer.setCoin(customer.getCoin() - item.getPrice());
            onBuyItemSuccess(item);
            return;
        }

        // not enough coin
        onBuyItemFailed();
    }

    protected abstract void onBuyItemFailed();

    protected abstract void onBuyItemSuccess(SuperShopItem item);



    public void initGooglePlayStore(String[] itemSkuses, final MyGdxGame game)
    {
        itemSkus = itemSkuses;

        // Each call makes a new helper for the given SKUs, and its callbacks act on this table and
        // on game.
        new IAPHelper(game.purchaseManager,itemSkuses)
        {
            @Override
            protected void onIAPHelperSuccess(String sku)
            {
                super.onIAPHelperSuccess(sku);
                // Only the first successful purchase hides the banner and sets remove-ads; after
                // that the subclass hook runs and the user is saved, so the coins or flag it sets
                // are stored too.
                if (!SuperShopTable.this.customer.isRemoveAds())
                {
                    game.getAndroidTask().hideBannerAd();
                    SuperShopTable.this.customer.setRemoveAds(true);
                }
                SuperShopTable.this.onIAPSuccess(sku, SuperShopTable.this.selectedIapItem);
                game.getMemoryManager().saveUser();
            }

            @Override
            public void onIAPHelperReady()
            {
                super.onIAPHelperReady();
                SuperShopTable.this.googleStoreReady = true;

            }

            @Override
            protected void onIAPHelperError(String message)
            {
                super.onIAPHelperError(message);
                // Only an installed store is set up again here; after a failed install, the next
                // shop or onIap sets it up.
                if (SuperShopTable.this.googleStoreReady)
                    SuperShopTable.this.initGooglePlayStore(itemSkuses, game);
                SuperShopTable.this.onIapError(message);
            }

            @Override
            protected void onIAPHelperFailed(String message)
            {
                super.onIAPHelperFailed(message);
                SuperShopTable.this.onIapError(message);
            }
        };
    }

    protected void onIapError(String message)
    {

    }

    protected void onPurchaseCoin(SuperShopItem selectedIapItem)
    {

    }

    protected abstract void onIAPSuccess(String sku, SuperShopItem item);

    protected abstract void onIAPFailed(String message);

    protected void onIap(SuperShopItem selectedIapItem, MyGdxGame game)
    {
        // When the store is not ready, setup runs again with the stored SKUs and the error hook is
        // told, so the user has to tap again once the store is ready.
        if (googleStoreReady)
        {
            this.selectedIapItem = selectedIapItem;

            game.purchaseManager.purchase(selectedIapItem.getId());
        } else
        {
            initGooglePlayStore(itemSkus, game);

            onIapError("IAP not ready yet, reinstalling...");
        }

    }
}
