/*
 * Shows a full-screen coin shop that sells four coin packs for real money. The constructor builds
 * a title row with a back button, a coin count row, a two-column grid of pack boxes and a note. It
 * sets up the store only when the game has an Android task. Tapping a pack starts a purchase only
 * while the store is ready, and a success adds the pack's price as coins and refreshes the label.
 * The back button slides the shop left by one screen width, and act removes it once it is fully
 * off screen.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.SuperLabel;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.DefaultPack.ui.shop.SuperShopTable;
import com.brivator.flynow.MyGdxGame;

import java.util.ArrayList;

public class CashShop extends SuperShopTable
{


    SuperLabel coinLabel;
    MyGdxGame game;
    SuperTable coinRow;
    SuperTable topRow;
    /**
     * Counts the boxes added so the grid can break to a new row after the second one.
     */
    int addItemCounter;
    SuperTable itemsTable;
    /**
     * A copy taken in the constructor, so later changes to the customer's own list are not seen
     * here.
     */
    ArrayList<String> ownItemCodes;

    public CashShop(Skin skin, User customer, MyGdxGame game)
    {
        super(skin, "squareUnit", 0, customer);
        addItemCounter = 0;
        this.game = game;

        ownItemCodes = new ArrayList<>();
        ownItemCodes.addAll(customer.getOwnPengCodes());

        setSize(GC.GAME_WIDTH, GC.GAME_HEIGHT);
        setColor(new Color(253f / 255f, 232f / 255f, 168f / 255f, 1));


        // The top row must be built first, because createCoinRow positions itself from topRow's Y.
        createTopRow();
        createCoinRow();

        itemsTable = new SuperTable(skin);
        itemsTable.setSize(getWidth(), getHeight() / 2f);
        prepareItems();
        // The note below is placed relative to this Y, so this has to be set before the note.
        itemsTable.setY(gcRatio * 400f);
        addActor(itemsTable);

        SuperLabel noteLabel = superLabel("[YELLOW]( Purchasing coins also remove ads! )", "small", 0.75f);
        noteLabel.toCenter(this);
        noteLabel.setY(itemsTable.getY()-noteLabel.getHeight()*1.5f);
        addActor(noteLabel);
        // Without an Android task the store is never set up, googleStoreReady stays false, and the
        // click listener ignores taps on packs.
        if(game.getAndroidTask()!=null)
        {
            initGooglePlayStore(new String[]{"flynow_cash01", "flynow_cash02", "flynow_cash03", "flynow_cash04"}, game);
        }

    }

private void prepareItems()
{
    // The last value is the number of coins the pack grants, because onIAPSuccess adds
    // item.getPrice(); for example, buying the second pack adds 3200.
    addItem(new SuperShopItem(textureAtlas,"flynow_cash01","coinPack1",800));
    addItem(new SuperShopItem(textureAtlas,"flynow_cash02","coinPack2",3200));
    addItem(new SuperShopItem(textureAtlas,"flynow_cash03","coinPack3",7200));
    addItem(new SuperShopItem(textureAtlas,"flynow_cash04","coinPack4",9999));
}

private void createCoinRow()
{
    coinRow = new SuperTable(getSkin());
    createCoinLabel();
    float coinRowPad = gcRatio * 40f;
    coinRow.setWidth(getWidth());
    coinRow.fix(image("coinIcon"));
    coinRow.add(coinLabel).pad(coinRowPad);
    addActor(coinRow);
    // Sits two coin-row heights below the top row's Y.
    coinRow.setY(topRow.getY() - coinRow.getHeight() * 2);
}

private void createCoinLabel()
{
    coinLabel = superLabel("COINS: [YELLOW]" + customer.getCoin(), "small", 1f);
}

@Override
public void act(float delta)
{
    super.act(delta);

    // remove the shop once it has slid fully off screen
    if (getX() + getWidth() <= 0)
    {
        remove();
    }
}

private void createTopRow()
{
    float pad = gcRatio * 50f;
    topRow = new SuperTable(getSkin());
    topRow.fix(image("backBtn", new Runnable()
    {
        @Override
        public void run()
        {
            // Moves the whole shop one screen width to the left over 0.25 s; act then removes it.
            CashShop.this.addAction(Actions.moveBy(-GC.GAME_WIDTH, 0, 0.25f));
        }
    })).pad(pad);
    topRow.fix(image("shopTitle")).expand().align(Align.left);
    topRow.fix(image("shopIcon")).padRight(pad);
    topRow.setWidth(getWidth());
    topRow.setY(getHeight() - topRow.getHeight() - pad);
    addActor(topRow);
}

@Override
protected void arrangeShopItemBox(SuperTable shopItemBox, final SuperShopItem item)
{
    // The base box is discarded, and a ShopCashBox built for the item is used in its place.
    shopItemBox.remove();
    ShopCashBox newBox = new ShopCashBox(getSkin(), "shopCashBox", item);
    newBox.buildTable();
    newBox.addListener(new MyClickListener()
    {
        @Override
        public void clicked(InputEvent event, float x, float y)
        {
            super.clicked(event, x, y);
            // Taps are ignored until the store is ready, so onIap's re-setup branch is never
            // reached from here.
            if(googleStoreReady)
            {
                onIap(item, game);
            }
        }
    });

    addItemCounter++;
    itemsTable.fix(newBox).pad(gcRatio * 20f);
    // The counter is never reset, so only one row break happens: the four packs form a 2 by 2
    // grid, and any further boxes would continue on the second row.
    if (addItemCounter == 2) itemsTable.row();

}

@Override
protected void onBuyItemSuccess(SuperShopItem item)
{

}

@Override
protected void onBuyItemFailed()
{

}

@Override
protected void onIAPSuccess(String sku, SuperShopItem item)
{
        // The pack's price is used as the number of coins to add.
        customer.addCoin(item.getPrice());
        refeshCoins();
}

/**
 * Rebuilds the label from the customer's current coin count, so coin changes made anywhere else
 * show only after this is called.
 */
public void refeshCoins()
{
    coinLabel.setText("COINS: [YELLOW]" + customer.getCoin());
}



    @Override
    protected void onIAPFailed(String message)
    {

    }
}
