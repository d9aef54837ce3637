/*
 * Builds a Table with a nine-patch or skin background and an optional stroke image, background
 * image and dark overlay, then shows and hides it on a stage. The actor factories (label,
 * superLabel, image, imageTextButton) apply gcRatio or GC's screen-ratio resize while
 * autoResizeActor is on, and fix/fixIntoTable add an actor in a cell sized to it. addStroke and
 * backgroundImage only create images; build must run after them to wrap them and this table in one
 * Group that moves, scales and shows as a unit. show and hide act on that group, or on the table
 * itself if build never ran, and touches are blocked while a hide action plays.
 */
package com.brivator.flynow.DefaultPack.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.function.Function;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

public class SuperTable extends Table{

    private static final String ERORR_NO_BUILT_BEFORE_USE = "Please build ur table before use this function";
    private static final String ERROR_BACKGROUND_NINEPATCH_NAME_NOT_SET = "Please set backgroundNinePatchName before using this function";
    private Image backgroundImage = null;

    /**
     * Created by setEnableDarkOverlay(true); show adds it to the stage just before the table so it
     * lies underneath, and hide removes it at once.
     */
    SuperActor darkOverlay = null;
    private String backgroundNinePatchName = null;
    public float halfHeight;
    public float halfWidth;
    private Image strokeImage = null;
    /**
     * Stroke width after gcRatio scaling; setSize, setPosition and build use it to keep the stroke
     * image this much larger than the table on each side.
     */
    private int strokeSize;
    protected TextureAtlas textureAtlas;
    private Skin labelSkin;
    /**
     * Kept from the nine-patch constructor and reused as the border by addStroke(int); the other
     * constructors leave the default of 10.
     */
    private int borderSize = 10;
    /**
     * Set true by show and false as soon as hide starts, even while a hide animation is still
     * running.
     */
    private boolean show;
    private boolean keepTableAfterHide;

    private boolean autoResizeActor = true;
    /**
     * Read once when the table is constructed; auto-resized font scales and stroke sizes are
     * multiplied by it.
     */
    public float gcRatio = GC.getScreenRatio(true, false);
    private boolean showDarkOverlay;
    /**
     * Read by the default overlay listener at click time, so changing it after the overlay exists
     * still takes effect.
     */
    boolean clickDarkOverlayToClose;
    private boolean autoSetSizeWhenFix = true;
    /**
     * Added as a capture listener during a hide animation; cancelling each touch-down and
     * returning false keeps children of a closing table from getting clicks.
     */
    protected InputListener ignoreTouchDown = new InputListener() {
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Null until build runs; from then on show, hide and setBehindDarkOverlay act on this group
     * instead of the table.
     */
    private Group group = null;

    /**
     * No background and no transform; backgroundNinePatchName stays null.
     */
    public SuperTable (Skin labelSkin) {
        super(labelSkin);
        textureAtlas = labelSkin.getAtlas();
        this.labelSkin = labelSkin;
    }

    /**
     * The skin drawable becomes the background, but its name is not stored as
     * backgroundNinePatchName.
     */
    public SuperTable(Skin labelSkin, String backgroundName) {
        super(labelSkin);
        this.labelSkin = labelSkin;

        textureAtlas = labelSkin.getAtlas();
        setBackground(labelSkin.getDrawable(backgroundName));
        setTransform(true);
    }

    /**
     * Create background ninepatch, use for bankground
     * @param backgroundNinePatchName atlas region name of the background
     * @param borderSize border size (ninepatch)
     */
    public SuperTable(Skin labelSkin, String backgroundNinePatchName, int borderSize) {
        super(labelSkin);

        this.borderSize = borderSize;
        this.labelSkin = labelSkin;
        textureAtlas = labelSkin.getAtlas();
        this.backgroundNinePatchName = backgroundNinePatchName;

        //Set up the background
        NinePatch backgroundPatch = new NinePatch(textureAtlas.findRegion(backgroundNinePatchName), borderSize, borderSize, borderSize, borderSize);
        setBackground(new NinePatchDrawable(backgroundPatch));
        setTransform(true);
    }

    public String getBackgroundNinePatchName() {
        return backgroundNinePatchName;
    }

    public void setBackgroundNinePatchName(String backgroundNinePatchName) {
        this.backgroundNinePatchName = backgroundNinePatchName;
    }

    /**
     * Create stroke of backgroundNinePatch
     * @param strokeSize size of stroke
     */
    public Image addStroke(int strokeSize) {
        // The exception is caught right here, so a null name only prints a stack trace and the
        // method goes on.
        if(backgroundNinePatchName == null) {
            try {
                throw new IllegalAccessException(ERROR_BACKGROUND_NINEPATCH_NAME_NOT_SET);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return addStroke(backgroundNinePatchName, strokeSize, borderSize);
    }

    /**
     * Create stroke for ur table
     * @param ninePatchName atlas region name of the stroke
     */
    public Image addStroke(String ninePatchName, int strokeSize, int borderSize) {
        // For example, strokeSize 10 with gcRatio 1.5 gives 15; the int cast truncates, so gcRatio
        // 1.25 gives 12.
        if(autoResizeActor) {
            strokeSize = (int) (strokeSize*gcRatio);
        }
        this.strokeSize = strokeSize;
        //Set up the stroke image
        NinePatch backgroundPatch = new NinePatch(textureAtlas.findRegion(ninePatchName), borderSize, borderSize, borderSize, borderSize);
        strokeImage = new Image(backgroundPatch);
        // Sized from the table's current size; the setSize override keeps this strokeSize larger
        // on each side afterwards.
        strokeImage.setSize(getWidth()+ strokeSize *2,
                getHeight()+ strokeSize *2);
        strokeImage.setOrigin(Align.center);
        strokeImage.setColor(Color.BLACK);
        // Re-applying the current position makes the setPosition override center the new stroke
        // image on the table.
        setPosition(getX(), getY());
        return strokeImage;
    }

    /**
     * Create stroke for ur table
     * @param ninePatchName atlas region name of the stroke
     */
    public Image addStroke(String ninePatchName, int strokeSize) {
        // The stroke width is also used as the nine-patch border size.
        return addStroke(ninePatchName, strokeSize, strokeSize);
    }

    public void setBehindDarkOverlay(boolean behind) {
        // Z-indices only order actors within one parent, so nothing is done without an overlay or
        // when the overlay sits on a different stage.
        if(darkOverlay == null) return;
        if(darkOverlay.getStage() != getStage()) return;
        if(group == null) {
            setBehindDarkOverlay(this, behind);
        }
        else {
            setBehindDarkOverlay(group, behind);
        }
    }

    private void setBehindDarkOverlay(Actor actor, boolean behind) {
        // Taking the overlay's index shifts the overlay one place the other way: with the table at
        // 5, the overlay at 3 and behind true, the table moves to 3 and the overlay to 4.
        if((behind && actor.getZIndex() > darkOverlay.getZIndex()) || (!behind && actor.getZIndex() < darkOverlay.getZIndex()))
            actor.setZIndex(darkOverlay.getZIndex());
    }

    public void setStrokeImage(Image strokeImage) {
        this.strokeImage = strokeImage;
    }

    /**
     * Returns the new overlay, or null after disabling.
     */
    public SuperActor setEnableDarkOverlay(boolean enable) {
        if(enable) {
            createDarkOverlay();
        }
        else if(darkOverlay != null) {
            // An overlay on the stage goes with its reference.
            darkOverlay.remove();
            darkOverlay = null;
        }
        showDarkOverlay = enable;
        return darkOverlay;
    }

    @Override
    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        // The stroke and background images get the same origin so they scale with the table around
        // the same point.
        if(strokeImage != null) strokeImage.setOrigin(alignment);
        if(backgroundImage != null) backgroundImage.setOrigin(alignment);
    }

    protected SuperActor createDarkOverlay(Function function) {
        darkOverlay = new SuperActor(textureAtlas, getStage());
        darkOverlay.setDisplayFrame("box");
        darkOverlay.setColor(Color.BLACK);
        darkOverlay.setOpacity(0.5f);
        // The overlay is 1.1 times the game width and height.
        darkOverlay.setSize(GC.GAME_WIDTH*1.1f, GC.GAME_HEIGHT*1.1f);
        darkOverlay.setTouchable(Touchable.enabled);
        // With a null function the overlay still takes touches and does nothing on click, so it
        // only stops input from reaching actors beneath it.
        if(function!=null) {
            darkOverlay.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    function.run();
                }
            });
        }
        return darkOverlay;
    }

    protected SuperActor createDarkOverlay() {
        // The default click action hides with the default animation only if
        // clickDarkOverlayToClose is set at that moment.
        return createDarkOverlay(() -> {
            if(clickDarkOverlayToClose) hide();
        });
    }

    public SuperActor getDarkOverlay() {
        return darkOverlay;
    }

    public boolean isClickDarkOverlayToClose() {
        return clickDarkOverlayToClose;
    }

    public void setClickDarkOverlayToClose(boolean clickDarkOverlayToClose) {
        this.clickDarkOverlayToClose = clickDarkOverlayToClose;
    }

    protected Image getBackgroundImage() {
        return backgroundImage;
    }

    public Image backgroundImage(String backgroundImageName) {
        // Replaces any earlier background image; build has to run afterwards for the new image to
        // join the group.
        backgroundImage = new Image(textureAtlas.findRegion(backgroundImageName));
        if(autoResizeActor) resize(backgroundImage);
        return backgroundImage;
    }

    public void setBackgroundImage(Texture backgroundImageTexture) {
        // Unlike backgroundImage(String), the texture image is not resized by the screen ratio.
        backgroundImage = new Image(backgroundImageTexture);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Refreshed on every resize; setPosition uses these halves to center the stroke image.
        halfWidth = getWidth()/2;
        halfHeight = getHeight()/2;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The background image takes the table's corner while the stroke is centered: a 200x100
        // table at (100,50) with a 220x120 stroke puts the stroke at (90,40).
        if(backgroundImage != null)  backgroundImage.setPosition(x, y);
        if(strokeImage!=null)
            strokeImage.setPosition(getX()+ halfWidth - strokeImage.getWidth()/2,
                getY()+ halfHeight - strokeImage.getHeight()/2);
    }

    public void build() {
        //@ because set strokeImage after setPosition -> this is not calculate right position of strokeImage
        setPosition(getX(), getY());
        // A new group is created on each build; it is not put on a stage until show.
        group = new Group();
        if(backgroundImage != null) {
            group.addActor(backgroundImage);
        }
        if(strokeImage != null) {
            group.addActor(strokeImage);
            group.addActor(this);
            // With the table at (100,50), 200x100, and strokeSize 10, the group is placed at
            // (90,40) with size 220x120, and the repositioning below moves the table to (10,10)
            // and the stroke to (0,0) inside it.
            group.setBounds(getX() - strokeSize,
                    getY() - strokeSize,
                    strokeImage.getWidth(),
                    strokeImage.getHeight());
            group.setSize(strokeImage.getWidth(), strokeImage.getHeight());
        }
        else {
            group.addActor(this);
            group.setBounds(getX(),
                    getY(),
                    getWidth(),
                    getHeight());
            group.setSize(getWidth(), getHeight());
        }
        // The children move into the group's own coordinates, so the group alone sits on the stage.
        setPosition(getX() - group.getX(), getY() - group.getY());
        group.setOrigin(Align.center);
        // The group takes no hits itself; touches go through to the stroke, background image and
        // table.
        group.setTouchable(Touchable.childrenOnly);

        group.setTransform(true);
        setOrigin(Align.center);
    }

    public Cell fixIntoTable(Table table, Actor actor) {
        // When autoSetSizeWhenFix is on, the target table is first grown to at least the actor's
        // size; the cell then takes the actor's unscaled size.
        if(autoSetSizeWhenFix) checkResize(actor, table);
        return table.add(actor).size(actor.getWidth(), actor.getHeight());
    }

    public Cell addIntoTableWithScale(Table table, Actor actor) {
        // Uses the size after scale, e.g. a 100x40 actor at scale 0.5 gets a 50x20 cell.
        return table.add(actor).size(actor.getWidth()* actor.getScaleX(),
                actor.getHeight()* actor.getScaleY());
    }

    public Cell fix(Actor actor) {
        return fixIntoTable(this, actor);
    }

    public Label label(String text) {
        return label(text, 1f);
    }

    public Label label(String text, float fontScale) {
        return label(text, "default", fontScale);
    }

    public ImageTextButton imageTextButton(String text, String styleName, float scale, float fontScale) {
        return imageTextButton(text, getSkin(), styleName, scale, fontScale);
    }

    public ImageTextButton imageTextButton(String text, Skin skin, String styleName, float scale, float fontScale) {
        ImageTextButton imageTextButton = new ImageTextButton(text, skin, styleName);
        imageTextButton.setTransform(true);
        // The font scale is applied before both packs so the packed button fits the scaled text.
        if(autoResizeActor) fontScale = fontScale*gcRatio;
        imageTextButton.setOrigin(Align.center);
        imageTextButton.getLabel().setOrigin(Align.center);
        imageTextButton.getLabel().setFontScale(fontScale);
        imageTextButton.getLabel().setAlignment(Align.center);
        imageTextButton.getLabel().pack();
        imageTextButton.pack();
        if(autoResizeActor) resize(imageTextButton);
        // The scale changes width and height rather than the actor's scale, applied after the
        // screen resize: a button that is 200x80 by then becomes 100x40 at scale 0.5.
        resize(imageTextButton, scale);
        return imageTextButton;
    }

    public ImageTextButton imageTextButton(String text, Skin skin, String styleName, float fontScale) {
        return imageTextButton(text, skin, styleName, 1, fontScale);
    }

    public ImageTextButton imageTextButton(String text, Skin skin, String styleName) {
        return imageTextButton(text, skin, styleName, 1f);
    }

    public Label label(String text, String styleName, float fontScale) {
        Label label = new Label(text, labelSkin, styleName);
        // For example, fontScale 1 with gcRatio 1.5 gives 1.5; pack then sizes the label to the
        // scaled text.
        if(autoResizeActor) fontScale = fontScale*gcRatio;
        label.setFontScale(fontScale);
        label.pack();
        return label;
    }


    public SuperLabel superLabel(String text, String styleName, float fontScale) {
        // The ratio is applied here because the SuperLabel constructor uses fontScale as given.
        if(autoResizeActor) fontScale = fontScale*gcRatio;
        return new SuperLabel(text, labelSkin, styleName, fontScale);
    }

    public Image image(String imageName) {
        Image image = new Image(textureAtlas.findRegion(imageName));
        if(autoResizeActor)
            resize(image);
        return image;
    }

    public Image image(String imageName, Runnable eventAfterClick) {
        Image image = new Image(textureAtlas.findRegion(imageName));
        if(autoResizeActor) resize(image);
        image.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Runs after MyClickListener's own clicked handling.
                eventAfterClick.run();
            }
        });
        return image;
    }
    public Image image(String imageName, int resultCode) {
        Image image = new Image(textureAtlas.findRegion(imageName));
        if(autoResizeActor) resize(image);
        image.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reports the code through result, which does nothing in this class; a subclass
                // overrides result to react to it.
                result(resultCode);
            }
        });
        return image;
    }


    public boolean isAutoResizeActor() {
        return autoResizeActor;
    }

    protected void resize(Actor actor) {
        GC.setSizeRelativeToScreenRatio(actor, true, false);
    }

    protected void resize(Actor actor, float scale) {
        // Changes width and height, not the scale, so cells and layout see the new size.
        actor.setSize(actor.getWidth()*scale,
                actor.getHeight()*scale);
    }

    public void setAutoResizeActor(boolean autoResizeActor) {
        this.autoResizeActor = autoResizeActor;
    }

    /**
     * Adds the table (or its built group) to the stage, centered, with the dark overlay behind it if enabled.
     * @param stage dest stage of the table.
     * @param action action run on the shown actor, may be null
     */
    public Table show(Stage stage, Action action) {
        if(group == null) return show(this, stage, action);
        else return show(group, stage, action);
    }

    private Table show(Actor actor, Stage stage, Action action) {
        show = true;

        // Clearing actions also stops an unfinished hide sequence, including its listener removal
        // and removal steps, which is why the blocker is removed directly on the next line.
        actor.clearActions();
        // the ignoreTouchDown listener will be removed by the hide action when it completes
        removeCaptureListener(ignoreTouchDown);
        // The overlay is added before the actor, and adding an actor already on the stage moves it
        // to the end, so the shown actor ends up above the overlay.
        if(darkOverlay != null) stage.addActor(darkOverlay);
        stage.addActor(actor);
        actor.toFront();

        // Touches that started before show stop going to their old targets; keyboard and scroll
        // input go to the shown actor.
        stage.cancelTouchFocus();
        stage.setKeyboardFocus(actor);
        stage.setScrollFocus(actor);

        if (action != null) actor.addAction(sequence(action));
        // Centers with the table's own size even when the group is shown, rounded to whole pixels:
        // a 300x200 table on an 800x480 stage goes to (250,140).
        actor.setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
        return this;
    }

    public Table show(Stage stage) {
        // The default show plays MyActions.dialogPopOut.
        return show(stage, MyActions.dialogPopOut());
    }

    private static Action superBouncePopOut(float scale,float duration){
        // For scale 0.3 and duration 1: scaleStep 0.1, so it runs bounce(0.2, 0.5) and then
        // bounce(0.1, 0.5).
        float scaleStep = scale/3;
        float firstScale = scale-scaleStep;
        float halfDuration = duration/2;
        return sequence(bounce(firstScale, halfDuration), bounce(firstScale-scaleStep, halfDuration));
    }

    private static Action bounce(float scale, float duration) {
        // Shrinks by scale and grows back by the same amount, so the net scale change is zero;
        // bounce(0.2, 0.5) takes 0.25 s each way.
        float inverseScale = -scale;
        return sequence(Actions.scaleBy(inverseScale, inverseScale, duration/2), Actions.scaleBy(scale, scale, duration/2));
    }

    public boolean isShow() {
        return show;
    }

    public void hide(Action action) {
        if(group == null) hide_backEnd(this, action);
        else hide_backEnd(group, action);
    }

    private void hide_backEnd(Actor actor, Action action) {
        show = false;
        // The overlay goes at once, while the table keeps animating or is removed.
        if (darkOverlay != null) darkOverlay.remove();
        if (action != null) {
            // It may take several frames for actions to reach the end. The foreground must stay until then to block clicks.
            addCaptureListener(ignoreTouchDown);
            applyHideLogic(actor, action);
        }
        else
            actor.remove();

    }

    private void applyHideLogic(final Actor actor, Action action) {
        // The touch blocker is removed from this table as soon as the hide action ends, before the
        // optional removal.
        actor.addAction(sequence(action, Actions.removeListener(ignoreTouchDown, true, this), Actions.run(new Runnable() {
            public void run () {
                // keepTableAfterHide is read when the action ends, not when hide is called.
                if (!keepTableAfterHide) actor.remove();
            }
        })));
    }

    public void hide() {
        // Scales to zero over 0.1 s; with keepTableAfterHide the actor stays on the stage at scale
        // zero until something scales it back.
        hide(sequence(Actions.scaleTo(0, 0, 0.1f)));
    }

    public boolean isKeepTableAfterHide() {
        return keepTableAfterHide;
    }

    /** If false, the table will be removed from the stage after the hide action, causing children actors to lose focus (if an actor in the
     * table had focus before the hide, it will not have focus after the hide). */
    public void setKeepTableAfterHide (boolean keepTableAfterHide) {
        this.keepTableAfterHide = keepTableAfterHide;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the stroke strokeSize larger on each side and recenters it: a 200x100 size with
        // stroke 10 makes the stroke 220x120.
        if(strokeImage!=null) {
            strokeImage.setSize(width+ strokeSize *2, height+ strokeSize *2);
            setPosition(getX(), getY());
        }

    }

    public Group getBuildedGroup() {
        // Before build this only prints a stack trace and returns null.
        if(group == null) {
            try {
                throw new IllegalAccessException(ERORR_NO_BUILT_BEFORE_USE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return group;
    }

    public void setToCenter(Stage stage) {
        // Unlike show, the position is not rounded, and it is based on the table even after build.
        setPosition((stage.getWidth()-getWidth())/2,
                (stage.getHeight()-getHeight())/2);
    }

    private void checkResize (Actor actor, Table contentTable) {
        // Each axis only grows and never shrinks: a 300x100 table given a 200x150 actor becomes
        // 300x150.
        if(actor.getWidth() > contentTable.getWidth()) contentTable.setWidth(actor.getWidth());
        if(actor.getHeight() > contentTable.getHeight()) contentTable.setHeight(actor.getHeight());
    }

    public boolean isAutoSetSizeWhenFix() {
        return autoSetSizeWhenFix;
    }

    public void setAutoSetSizeWhenFix(boolean autoSetSizeWhenFix) {
        this.autoSetSizeWhenFix = autoSetSizeWhenFix;
    }

    protected void d(String m) {
        // Sends the message to MyDebugger.d.
        MyDebugger.d(m);
    }

    /** pass value from using end to dev level*/
    public void result(int choice) {
    }
}
