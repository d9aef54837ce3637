/*
 * Shop entry box for a character item: fills the template with a "?" label, a yellow price, a coin
 * icon and an in-use icon, using paddings of 12.5, 25 and 50 times gcRatio.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.ui.shop.Template_ShopItemBox_FlyNow;

public class ShopItemBox extends Template_ShopItemBox_FlyNow {

    public ShopItemBox(Skin skin, String styleName, SuperShopItem item) {
        super(skin, styleName, item);

        setup(superLabel("?", "small", 1),
                superLabel("[YELLOW]" + item.getPrice(), "small", 0.8f),
                image("itemCoinIcon"),
                image("inUseIcon"));

        float padding = 25 * gcRatio;
        setUpPaddings(padding / 2, padding, padding * 2);
    }


}
