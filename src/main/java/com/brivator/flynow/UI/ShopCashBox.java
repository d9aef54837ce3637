/*
 * Shop entry box for a cash pack: only the template's second slot is filled, with a green "+price"
 * label, and the padding is chosen per item.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.ui.shop.Template_ShopItemBox_FlyNow;

public class ShopCashBox extends Template_ShopItemBox_FlyNow {


    public ShopCashBox(Skin skin, String styleName, SuperShopItem item) {
        super(skin, styleName, item);

        setup(null,
                superLabel("[#0cd558]+ " + item.getPrice(), "small", 1),
                null,
                null
        );

        float padding = 10 * gcRatio;
        // This one id gets a first padding of -14 * gcRatio; every other item uses 0.
        if (item.getId().equals("flynow_cash04"))
            setUpPaddings(-14*gcRatio, padding, 0);
        else
            setUpPaddings(0, padding, 0);
    }

}
