package com.brivator.flynow.DefaultPack.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.DefaultPack.SuperActor;

/**
 * Picture of a shop item with its id and price. A penguin shows its body region "<id>Body"; a coin
 * pack names its own region, and its price is the coins it grants.
 */
public class SuperShopItem extends SuperActor {

    private final String id;
    private final int price;

    public SuperShopItem(TextureAtlas textureAtlas, String id, int price) {
        this(textureAtlas, id, id + "Body", price);
    }

    public SuperShopItem(TextureAtlas textureAtlas, String id, String region, int price) {
        super(textureAtlas);
        this.id = id;
        this.price = price;
        setDisplayFrame(region);
        deepResize();
    }

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }
}
