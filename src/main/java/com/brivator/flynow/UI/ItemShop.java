/*
 * Builds a full-screen shop panel where the player buys or equips character items laid out in a
 * three-per-row scrolling grid. The constructor must build the rows in order, because each row is
 * positioned from the one above it. The top row, then the coin row, then the scroll pane are each
 * placed relative to the previous one, and the items go last into the scroll table. For every
 * item, arrangeShopItemBox builds a ShopItemBox and marks it owned or in use. A click on a box
 * routes to onChangePenguin or onBuyItem, and the fields usingItemBox and selectedItemBox track
 * which boxes need redrawing. The back button slides the panel off to the left, and act removes it
 * once it is fully hidden.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.SuperLabel;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.DefaultPack.ui.shop.SuperShopTable;

import java.util.ArrayList;

public class ItemShop extends SuperShopTable {

    SuperTable scrollTable;
    ScrollPane scroller;
    SuperTable topRow;
    SuperTable coinRow;
    SuperLabel coinLabel;
    /**
     * Assigned only in arrangeShopItemBox and onChangePenguin; onChangePenguin clears and rebuilds
     * this box, so it must already point at a box before any change happens.
     */
    ShopItemBox usingItemBox; //penguin that player using now
    ShopItemBox selectedItemBox; //selected penguin - may be buyable, or not, or changeable
    /**
     * Counts boxes in the current grid row, cycling 0, 1, 2, then resetting when a new row starts.
     */
    int addItemCounter = 0;
    /**
     * Working list of owned codes that checkOwnThisItem consumes, so it shrinks as owned items are
     * laid out.
     */
    ArrayList<String> ownItemCodes = new ArrayList<>();

    public ItemShop(Skin skin, User customer) {
        super(skin, "squareUnit", 0, customer);
        // addAll copies the elements into this new list, so removals made by checkOwnThisItem
        // never touch the customer's own list.
        this.ownItemCodes.addAll(customer.getOwnPengCodes());

        setSize(GC.GAME_WIDTH, GC.GAME_HEIGHT);
        setColor(new Color(214 / 255f, 233 / 255f, 244 / 255f, 1));

        // The order matters: createCoinRow reads topRow's Y, and createScrollPane reads coinRow's
        // Y.
        createTopRow();
        createCoinRow();
        createScrollPane();
        prepareItems();
    }

    /**
     * Catalogue in display order, each entry with its coin price.
     */
    private void prepareItems() {
        addItem(new SuperShopItem(textureAtlas, "bii", 0));
        addItem(new SuperShopItem(textureAtlas, "bon", 50));
        addItem(new SuperShopItem(textureAtlas, "babe", 100));
        addItem(new SuperShopItem(textureAtlas, "bit", 200));
        addItem(new SuperShopItem(textureAtlas, "monki", 400));
        addItem(new SuperShopItem(textureAtlas, "bool", 800));
        addItem(new SuperShopItem(textureAtlas, "boal", 1500));
        addItem(new SuperShopItem(textureAtlas, "blissy", 1500));
        addItem(new SuperShopItem(textureAtlas, "bonjour", 1600));
        addItem(new SuperShopItem(textureAtlas, "bowl", 2900));
        addItem(new SuperShopItem(textureAtlas, "boss", 2900));
        addItem(new SuperShopItem(textureAtlas, "berd", 3000));
        addItem(new SuperShopItem(textureAtlas, "boo", 4000));
        addItem(new SuperShopItem(textureAtlas, "banta", 4000));
        addItem(new SuperShopItem(textureAtlas, "bking", 5000));
    }

    private void createScrollPane() {
        scrollTable = new SuperTable(getSkin());
        scroller = new ScrollPane(scrollTable);

        // The height is screen height / 1.825, about 55% of the screen. The pane's top sits 150 *
        // gcRatio below the bottom of the coin row.
        scroller.setSize(getWidth(), getHeight() / 1.825f);
        scroller.setY(coinRow.getY() - scroller.getHeight() - 150 * gcRatio);
        addActor(scroller);
    }

    private void createCoinRow() {
        coinRow = new SuperTable(getSkin());

        createCoinLabel();

        float padding = 40 * gcRatio;
        coinRow.setWidth(getWidth());
        coinRow.fix(image("coinIcon"));
        coinRow.add(coinLabel).pad(padding);
        coinRow.fix(image("addCoinBtn", 1));
        addActor(coinRow);

        // The Y is topRow.Y - 2 * height, which leaves a gap one row tall. For example, with
        // topRow at 1000 and a height of 60, Y = 880, so the row's top is at 940, a 60-unit gap
        // below topRow.
        coinRow.setY(topRow.getY() - coinRow.getHeight() * 2);

    }

    private void createCoinLabel() {
        // Color markup tints the count; refeshCoins rebuilds the same text, so both places must
        // keep the same prefix.
        coinLabel = superLabel("COINS: [YELLOW]" + customer.getCoin(), "small", 1);
    }


    private void createTopRow() {
        float padding = 50 * gcRatio;
        topRow = new SuperTable(getSkin());
        topRow.fix(image("backBtn", new Runnable() {
            @Override
            public void run() {
                // Slides the panel one screen width to the left over 0.25 s; act then removes it.
                addAction(Actions.moveBy(-GC.GAME_WIDTH, 0, 0.25f, Interpolation.exp5Out));
            }
        })).pad(padding);
        topRow.fix(image("shopTitle")).expand().align(Align.left);
        topRow.fix(image("shopIcon")).padRight(padding);

        topRow.setWidth(getWidth());
        // Pins the row to the top edge with a margin of padding.
        topRow.setY(getHeight() - topRow.getHeight() - padding);
        addActor(topRow);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Once the right edge reaches x <= 0, the panel is fully off screen and is detached.
        if (getX() + getWidth() <= 0) remove();
    }

    @Override
    protected void arrangeShopItemBox(SuperTable table, SuperShopItem item) {
        // Detaches the table it was given and uses a ShopItemBox in its place.
        table.remove();

        ShopItemBox shopItemBox = new ShopItemBox(getSkin(), "shopItemBox", item);
        // The in-use flag is considered only for owned items, and checking ownership removes the
        // matched code from ownItemCodes.
        if (checkOwnThisItem(item)) {
            shopItemBox.setOwnThis(true);
            if (customer.getInUsePengId().equals(item.getId())) {
                shopItemBox.setUsingThis(true);
                usingItemBox = shopItemBox;
            }
        }

        // Built after the flags are set; onChangePenguin likewise clears the box, changes the
        // flags, then rebuilds it.
        shopItemBox.buildTable();

        shopItemBox.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Set before dispatching, because onChangePenguin, reached directly or through a
                // successful purchase, redraws selectedItemBox.
                selectedItemBox = shopItemBox;

                if (shopItemBox.isOwnThis())
                    onChangePenguin(item);
                else
                    onBuyItem(item);
            }
        });
        addintoScrollTable(shopItemBox);
    }

    protected void onChangePenguin(SuperShopItem item) {

        // Choosing the penguin already in use does nothing.
        if (customer.getInUsePengId().equals(item.getId())) {
        } else
            //attemp to use penguin which is not same as current using penguin
            {
            d("onChangePenguin ");
            customer.setInUsePengId(item.getId());

            // The old box is redrawn without the in-use mark before the reference is overwritten.
            // Then the selected box is redrawn as owned and in use and becomes usingItemBox.
            usingItemBox.clearChildren();
            usingItemBox.setUsingThis(false);
            usingItemBox.buildTable();

            selectedItemBox.clearChildren();
            selectedItemBox.setUsingThis(true);
            selectedItemBox.setOwnThis(true);
            selectedItemBox.buildTable();

            usingItemBox = selectedItemBox;
        }
    }

    @Override
    protected void onBuyItemFailed() {

    }

    @Override
    protected void onBuyItemSuccess(SuperShopItem item) {
        // Records the purchase in the customer's list, not in ownItemCodes. It then equips the
        // item immediately and updates the coin label.
        customer.getOwnPengCodes().add(item.getId());

        onChangePenguin(item);
        refeshCoins();
    }

    private void addintoScrollTable(SuperTable table) {
        // Each box gets 8 * gcRatio of padding and is top-aligned within its cell.
        scrollTable.fix(table).pad(gcRatio * 8).top().expandY();
        addItemCounter++;
        // After every third box a new row starts, so boxes 1 to 3 fill row one and box 4 opens row
        // two.
        if (addItemCounter == 3) {
            addItemCounter = 0;
            scrollTable.row();
        }
    }

    private boolean checkOwnThisItem(SuperShopItem item) {

        // Returns right after removing the match, so the shifted indices are never walked.
        for (int i = 0; i < ownItemCodes.size(); i++) {
            String code = ownItemCodes.get(i);

            if (code.equals(item.getId())) {
                ownItemCodes.remove(code);
                return true;
            }
        }

        return false;
    }

    public void refeshCoins() {
        // Must match the format used in createCoinLabel.
        coinLabel.setText("COINS: [YELLOW]" + customer.getCoin());
    }

    @Override
    protected void onIAPFailed(String reason) {

    }

    @Override
    protected void onIAPSuccess(String msg, SuperShopItem item) {

    }

}
