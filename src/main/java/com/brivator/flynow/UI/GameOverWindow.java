/*
 * Builds the game-over panel as a vertical stack: title, score box, high score row with a penguin
 * icon, coin row, restart button, a row of four small buttons, and the ads-for-coins button. Every
 * button reports a number through result(): 0 restart, 1 shop, 2 share, 3 rate, 4 no ads, 5 ads
 * for coins. The constructor creates the restart button and the score box before the layout,
 * because the small-button spacing is worked out from the restart button's width. The position
 * getters return stage-space points at the score and high score labels so other actors can be
 * placed there.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.component.characters.main.MainLilPenguin;

public class GameOverWindow extends SuperTable
{

    SuperActor restartBtn, shopBtn, shareBtn, noAdsBtn, likeUsBtn;

    SuperTable scoreTable;
    SuperActor scoreLayer;
    SuperActor adsForCoinsBtn;
    float fontScale = 1f;
    int score;
    User player;
    SuperTable btnRow;
    Label scoreLabel, coinLabel;
    MainLilPenguin iconPenguin;
    SuperTable highScoreRow, coinRow;
    Label highScoreLabel;
    float padding;
    float paddingIcon1;


    public SuperActor getAdsForCoinsBtn()
    {
        return adsForCoinsBtn;
    }

    /**
     * Colour of the backing layer that frames the score box.
     */
    Color borderColor = new Color(26f / 255f, 48f / 255f, 85f / 255f, 1);

    public GameOverWindow(Skin skin, int score, User user, MainLilPenguin iconPenguin, boolean canWatchAdsForCoins)
    {
        super(skin);
        this.score = score;
        this.player = user;
        this.iconPenguin = iconPenguin;
        padding = gcRatio * 50f;
        paddingIcon1 = gcRatio * 20f;
        // Only the height is fixed to the screen; the width comes from the content.
        setHeight(GC.GAME_HEIGHT);
        createRestartBtn();
        createScoreTable();
        createAdsForCionsBtn();

        fix(image("gameoverTitle"));
        row();
        fix(scoreLayer).pad(padding).padBottom(padding / 1.1f);
        row();
        fixHighScoreRow();
        row();
        fixCoinsRow().padBottom(padding / 1.1f);
        row();
        fix(restartBtn);
        row();
        createBtnRow();
        fix(btnRow).pad(padding / 10f);
        row();
        fix(adsForCoinsBtn).padBottom(padding);



        // Hiding the button keeps its cell, so the layout is the same whether or not ads can be
        // watched.
        adsForCoinsBtn.setVisible(canWatchAdsForCoins);
    }

    private void fixHighScoreRow()
    {
        highScoreRow = new SuperTable(getSkin());
        MainLilPenguin iconPenguin = new MainLilPenguin(getSkin().getAtlas(), player.getInUsePengId(), null);
        iconPenguin.setScale(0.9f);
        highScoreRow.setHeight(iconPenguin.getHeight());
        highScoreRow.setWidth(GC.GAME_WIDTH);
        iconPenguin.setIcon(true);

        highScoreRow.fix(iconPenguin).padRight(paddingIcon1);

        highScoreLabel = label("HIGHSCORE: " + player.getHighScore(), "small", fontScale);
        highScoreRow.fix(highScoreLabel);

        fix(highScoreRow);
    }

    /**
     * Returns the cell so the constructor can add bottom padding to it.
     */
    private Cell fixCoinsRow()
    {
        SuperActor coinIcon = new SuperActor(getSkin().getAtlas());
        coinIcon.setDisplayFrame("coinIcon");
        coinIcon.deepResize();

        coinRow = new SuperTable(getSkin());
        coinRow.fix(coinIcon).padRight(paddingIcon1);

        coinLabel = label("COINS: " + player.getCoin(), "small", fontScale);
        // The label's bottom padding is halfHeight / 4 of the coin icon, which lifts the text
        // slightly against the icon.
        coinRow.add(coinLabel).padBottom(coinIcon.halfHeight / 4f);

        coinRow.setHeight(coinIcon.getHeight());

        return fix(coinRow);
    }

    /**
     * Shows the reward in green beside player.getCoin() as it stands, so whether that count
     * already includes the reward depends on when the caller adds it.
     */
    public void setRewardsFromAds(int rewardAmount)
    {
        coinLabel.setText("COINS: " + (player.getCoin()) + "[GREEN] +" + rewardAmount);
    }

    private void createBtnRow()
    {
        btnRow = new SuperTable(getSkin());
        shopBtn = createBtn("shopBtn", 1);
        shareBtn = createBtn("shareBtn", 2);
        likeUsBtn = createBtn("rateUsBtn", 3);
        noAdsBtn = createBtn("noAdsBtn", 4);

        // This assumes all four buttons are as wide as shopBtn. The gaps around shareBtn and
        // before noAdsBtn give three equal gaps: with a restart width of 600 and buttons 120 wide,
        // rest = (600 - 480) / 3 = 40, so the row matches the restart button's width.
        float totalWidth = restartBtn.getWidth();
        float btnTotalWidth = shopBtn.getWidth() * 4;
        float rest = (totalWidth - btnTotalWidth) / 3f;

        btnRow.fix(shopBtn);
        btnRow.fix(shareBtn).pad(rest);
        btnRow.fix(likeUsBtn);
        btnRow.fix(noAdsBtn).padLeft(rest);

        btnRow.setHeight(shopBtn.getHeight());
    }

    /**
     * result is the code this button sends through result() when clicked.
     */
    private SuperActor createBtn(String btnName, final int result)
    {
        SuperActor btn = new SuperActor(getSkin().getAtlas().findRegion(btnName));
        btn.deepResize();
        btn.addListener(new MyClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                GameOverWindow.this.result(result);
            }
        });
        return btn;
    }

    private void createScoreTable()
    {
        scoreTable = new SuperTable(getSkin(), "squareUnit", 10);
        // Starts at a fixed height of 242, lets the GC helper adjust the size for the screen
        // ratio, and then sets the width to 1.1 times the game width.
        scoreTable.setSize(GC.GAME_WIDTH, 242f);
        GC.setSizeRelativeToScreenRatio(scoreTable, true, false);
        scoreTable.setWidth(GC.GAME_WIDTH * 1.1f);
        scoreTable.addStroke((int) (gcRatio * 24f)).setColor(Color.WHITE);
        scoreTable.setColor(new Color(0, 167f / 255f, 234f / 255f, 1));
        scoreLabel = label("" + score, "clear", 1.5f);
        scoreTable.fix(scoreLabel).center();
        scoreTable.build();
        // The layer is ylayer taller than the score box, and the box is raised by half of that,
        // leaving equal bands of borderColor above and below; with gcRatio 1 the bands are 37.5
        // each.
        float ylayer = gcRatio * 75f;

        scoreLayer = new SuperActor(getSkin().getAtlas());
        scoreLayer.setDisplayFrame("squareUnit");
        scoreLayer.setColor(borderColor);
        scoreLayer.setDrawParentAtBack(true);
        scoreLayer.setSize(scoreTable.getWidth(), scoreTable.getHeight() + ylayer);
        scoreLayer.addActor(scoreTable.getBuildedGroup());
        scoreTable.getBuildedGroup().setY(ylayer / 2f);
    }

    private void createRestartBtn()
    {
        restartBtn = new SuperActor(getSkin().getAtlas().findRegion("restartBtn"));
        restartBtn.addListener(new MyClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                GameOverWindow.this.result(0);
            }
        });
        restartBtn.deepResize();
    }

    private void createAdsForCionsBtn()
    {
        adsForCoinsBtn = new SuperActor(textureAtlas);
        adsForCoinsBtn.setDisplayFrame("adsForCoinsBtn");
        adsForCoinsBtn.deepResize();
        adsForCoinsBtn.addListener(new MyClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                GameOverWindow.this.result(5);
            }
        });
    }

    public Vector2 getHighScorePosition()
    {
        Vector2 position = new Vector2();

        // validate runs first so the layout is current. The row's origin is converted to stage
        // space, and then the label's offset inside the row is added, which gives the label's
        // bottom-left corner on the stage.
        validate();
        highScoreRow.localToStageCoordinates(position);
        highScoreRow.validate();
        highScoreLabel.localToParentCoordinates(position);

        return position;
    }

    public Vector2 getScorePosition()
    {
        Vector2 position = new Vector2();

        // Works like getHighScorePosition, but for the score label inside the score box.
        validate();
        scoreTable.localToStageCoordinates(position);
        scoreTable.validate();
        scoreLabel.localToParentCoordinates(position);
        MyDebugger.d("score label " + position);
        return position;
    }

    /**
     * Gives a point half a padding to the right of the high score label and level with its
     * vertical middle.
     */
    public Vector2 getToAddNewLAbelPosition()
    {
        Vector2 position = getHighScorePosition();
        position.x += highScoreLabel.getWidth() + padding / 2f;
        position.y += highScoreLabel.getHeight() / 2f;
        return position;
    }
}
