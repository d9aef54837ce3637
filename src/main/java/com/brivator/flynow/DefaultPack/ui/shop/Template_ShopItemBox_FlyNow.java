/*
 * Shows one shop item as a card, with the item image on top and a detail row underneath. Callers
 * provide the labels and icons through setup or the setters, set the owned and in-use flags and
 * the paddings, and then call buildTable. buildTable reads all of these once, so changing them
 * later does not rebuild the card. An unowned item is tinted black with the question label centred
 * on it and shows its price. An owned item is drawn in white and shows only the in-use icon, and
 * only while it is in use.
 */
package com.brivator.flynow.DefaultPack.ui.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.ui.SuperLabel;
import com.brivator.flynow.DefaultPack.ui.SuperTable;

public abstract class Template_ShopItemBox_FlyNow extends SuperTable
{
    SuperShopItem item;
    SuperLabel questionLabel, priceLabel;
    Image coinIcon;
    Image inUseIcon;
    boolean ownThis;
    boolean usingThis;
    float paddingBelowImage;
    private SuperTable imageRow;
    private SuperTable detailRow;
    private SuperTable boxTable;
    float paddingBelowDetails;
    float paddingEdgesDetails;
    private boolean tableBuilded;

    public Template_ShopItemBox_FlyNow(Skin skin, String styleName, SuperShopItem item)
    {
        super(skin, styleName);
        this.item = item;
        // Packs and resizes itself to the style's size before any rows are added, so buildTable
        // can size the detail row from the card's width.
        pack();
        resize(this);
        this.setTouchable(Touchable.enabled);
    }

    /**
     * Only buildTable reads these, so this must come before it; values left unset stay 0.
     */
    public void setUpPaddings(float paddingBelowImage, float paddingBelowDetails, float paddingEdgesDetails)
    {
        this.paddingBelowDetails = paddingBelowDetails;
        this.paddingBelowImage = paddingBelowImage;
        this.paddingEdgesDetails = paddingEdgesDetails;
    }

    /**
     * Ownership, in-use state, paddings and actors must all be set before this runs, because each
     * branch below reads them only once.
     */
    public Template_ShopItemBox_FlyNow buildTable()
    {

        tableBuilded = true;
        if (!ownThis && questionLabel != null)
        {
            // not owned yet: darken the item and show the question label over it
            item.setColor(Color.BLACK);
            item.addActor(questionLabel);
            item.setDrawParentAtBack(true);
            questionLabel.toCenter(item);
        } else
        {
            // Resets the item before it is shown in normal colour, which removes what the unowned
            // branch would have added.
            item.clear();
            item.setColor(Color.WHITE);
        }

        imageRow = new SuperTable(getSkin());
        imageRow.fix(item);

        // The image cell takes the spare height and sits at its bottom, so the image rests just
        // above the detail row.
        fix(imageRow).expandY().bottom().padBottom(paddingBelowImage);
        row().padBottom(paddingBelowDetails);
        detailRow = new SuperTable(getSkin());
        // Auto size is turned off so that fixing actors into the row keeps the size set on the
        // next line, for example a halfHeight of 100 gives a row 50 high.
        detailRow.setAutoSetSizeWhenFix(false);
        detailRow.setSize(getWidth(), halfHeight / 2f);
        if (!ownThis)
        {
            // The coin icon is optional. When it is present it expands and aligns left, which
            // pushes the price to the right edge. The price label itself must be set for unowned
            // items.
            if (coinIcon != null)
            {
                detailRow.fix(coinIcon).expandX().left().padLeft(paddingEdgesDetails);
            }
            detailRow.fix(priceLabel).padRight(paddingEdgesDetails);
        } else
        {
            // An owned item that is not in use gets an empty detail row.
            if (usingThis)
            {
                detailRow.fix(inUseIcon);
            }
        }

        fix(detailRow);

        return this;
    }


    public void setup(SuperLabel questionLabel, SuperLabel priceLabel, Image coinIcon, Image inUseIcon)
    {
        this.questionLabel = questionLabel;
        this.priceLabel = priceLabel;
        this.coinIcon = coinIcon;
        this.inUseIcon = inUseIcon;
    }

    public boolean isOwnThis()
    {
        return ownThis;
    }

    public void setOwnThis(boolean ownThis)
    {
        this.ownThis = ownThis;
    }

    public boolean isUsingThis()
    {
        return usingThis;
    }

    public void setUsingThis(boolean usingThis)
    {
        this.usingThis = usingThis;
    }

    public SuperActor getItem()
    {
        return item;
    }

    public void setItem(SuperShopItem item)
    {
        this.item = item;
    }

    public SuperLabel getQuestionLabel()
    {
        return questionLabel;
    }

    public void setQuestionLabel(SuperLabel questionLabel)
    {
        this.questionLabel = questionLabel;
    }

    public SuperLabel getPriceLabel()
    {
        return priceLabel;
    }

    public void setPriceLabel(SuperLabel priceLabel)
    {
        this.priceLabel = priceLabel;
    }

    public Image getCoinIcon()
    {
        return coinIcon;
    }

    public void setCoinIcon(Image coinIcon)
    {
        this.coinIcon = coinIcon;
    }

    public Image getInUseIcon()
    {
        return inUseIcon;
    }

    public void setInUseIcon(Image inUseIcon)
    {
        this.inUseIcon = inUseIcon;
    }
}
