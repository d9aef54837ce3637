/*
 * Base for every screen: it owns a world stage and a HUD stage, each with its own camera and
 * stretch viewport at the device size, and chains input through the screen itself, then the HUD,
 * then the world. Each frame, render runs update, which advances both stages and the back-key
 * timer, then clears to the background colour and draws any gradient backgrounds, a subclass hook,
 * the world and finally the HUD. Key presses of BACK or A feed a short timer that turns two quick
 * presses into a double tap. Helpers build actors and buttons from the loaded atlas and skin. An
 * overlay flash runs a capture-and-share sequence.
 */
package com.brivator.flynow.DefaultPack.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.SuperColorAction;
import com.brivator.flynow.DefaultPack.function.Function;
import com.brivator.flynow.DefaultPack.mydrawf.KacakFactory;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.myinterface.KacakListener;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.MyGdxGame;

import java.util.ArrayList;

/**
 * Because the constructor calls preSet, subclass field initialisers and constructor bodies have
 * not yet run when preSet executes, so any subclass fields it reads are still at their default
 * values.
 */
public abstract class SuperScreen implements Screen, InputProcessor {

    private Stage stage;
    private Stage hudStage;
    TextureAtlas textureAtlas;

    /**
     * Both viewports stretch the same device-sized world to the window, so world and HUD
     * coordinates share one scale.
     */
    Viewport vp, hudVp;
    OrthographicCamera cam, hudCam;

    InputMultiplexer im;
    protected MyGdxGame game;
    boolean useGradientBackground;
    protected float gcRatio;
    /**
     * Seconds left in the double-tap window for the back key; each press adds 0.5 and update
     * counts it down.
     */
    private float offTimer;
    Color backgroundColor = Color.WHITE;
    /**
     * Stays null until the first gradient is added; drawGradientBackground relies on both this
     * list and the shape renderer having been created by addGradientBackground.
     */
    ArrayList<GradientBackground> gradientBackgrounds = null;
    ShapeRenderer shapeRenderer = null;


    protected Label fps = null;

    int debugGeneralCounter;

    protected void createFPSLabel() {
        fps = new Label("fps", game.getUiSkin());
        addIntoHud(fps);
        fps.setFontScale(gcRatio);
        fps.pack();
        // Pins the label to the top-left corner: y is the game height minus the label height.
        fps.setPosition(0, GC.GAME_HEIGHT - fps.getHeight());

    }

    public Stage getHudStage() {
        return hudStage;
    }

    public MyGdxGame getGame() {
        return game;
    }

    public TextureAtlas loadAtlas(String atlasName) {
        // The atlas must already be loaded by the asset manager under Atlas/<name>.atlas; linear
        // filtering on every page keeps scaled regions smooth.
        textureAtlas = game.getAssetManager().get("Atlas/" + atlasName + ".atlas", TextureAtlas.class);
        for (Texture t : textureAtlas.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return textureAtlas;
    }

    public SuperScreen(MyGdxGame game) {
        this.game = game;
        gcRatio = GC.getScreenRatio(true , false);
        cam = new OrthographicCamera();
        hudCam = new OrthographicCamera();
        vp = new StretchViewport(GC.REAL_DEVICE_WIDTH, GC.REAL_DEVICE_HEIGHT, cam);
        hudVp = new StretchViewport(GC.REAL_DEVICE_WIDTH, GC.REAL_DEVICE_HEIGHT, hudCam);
        stage = new Stage(vp);
        hudStage = new Stage(hudVp);
        // Order matters: this screen sees keys first, then the HUD stage, then the world stage;
        // every InputProcessor method here returns false, so events always pass on to both stages.
        im = new InputMultiplexer(this, hudStage, stage);
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);
        preSet();

    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(im);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreen();
        draw();
    }

    protected void draw() {

        if (useGradientBackground)
            drawGradientBackground();
        onBeforeStageDraw();

        stage.draw();
        hudStage.draw();
    }

    protected void drawGradientBackground() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (GradientBackground gb : gradientBackgrounds) {
            gb.draw(shapeRenderer);
        }
        shapeRenderer.end();
    }

    protected void onBeforeStageDraw() {

    }

    public void update(float delta) {
        stage.act(delta);
        hudStage.act(delta);
        updateOffTimer(delta);
        if (fps != null)
            fps.setText(Gdx.graphics.getFramesPerSecond());
    }

    /**
     * Only counts down while positive, so the timer may end slightly below zero; the next press
     * still adds 0.5.
     */
    protected void updateOffTimer(float delta) {
        if (offTimer > 0) {
            offTimer -= delta;

        }
    }

    public void onBackKeyTap() {

        // a second back press while the timer is still running counts as a double tap
        if (offTimer > 0.1f) {
            onBackKeyDoubleTap();
        }
    }


    protected void onBackKeyDoubleTap() {

    }

    private void clearScreen() {
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void addGradientBackground(GradientBackground gb) {
        // Lazy creation means screens without gradients never allocate a ShapeRenderer; adding any
        // gradient also switches gradient drawing on.
        if (gradientBackgrounds == null) gradientBackgrounds = new ArrayList<>();
        if (shapeRenderer == null) shapeRenderer = new ShapeRenderer();
        gradientBackgrounds.add(gb);
        useGradientBackground = true;
    }

    public ArrayList<GradientBackground> getGradientBackgrounds() {
        return gradientBackgrounds;
    }

    public void setUseGradientBackground(boolean b) {
        useGradientBackground = b;
    }

    protected abstract void preSet();

    @Override
    public void resize(int width, int height) {
        vp.update(width, height);
        // The world viewport keeps its camera position, while the HUD camera is recentred by
        // apply(true) so the HUD stays anchored to the window.
        vp.apply();
        hudVp.update(width, height);
        hudVp.apply(true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        hudStage.dispose();
        // The renderer exists only after a gradient was added, so the null check avoids disposing
        // something never created.
        if (shapeRenderer != null) shapeRenderer.dispose();
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    public Stage getMainStage() {
        return stage;
    }

    public void addIntoStage(Actor actor) {
        stage.addActor(actor);
    }

    public void addIntoHud(Actor actor) {
        hudStage.addActor(actor);
    }

    public TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Both keys trigger the tap before the timer is raised, so a press is measured against the
        // window left by the previous press.
        if (keycode == Input.Keys.A || keycode == Input.Keys.BACK) {
            onBackKeyTap();
            offTimer += .5f;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {

        return false;
    }

    protected void d(String text) {
        // Prefixes each message with the class name and a counter that grows by one per call,
        // giving log lines in order.
        MyDebugger.d(this.getClass().getName() + " " + debugGeneralCounter++ + " >> " + text);
    }

    public int random(int start, int end) {
        return MathUtils.random(start, end);
    }

    public float random(float start, float end) {
        return MathUtils.random(start, end);
    }

    public OrthographicCamera getCam() {
        return cam;
    }

    public boolean randomBoolean() {
        return MathUtils.randomBoolean();
    }

    public float clamp(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }

    protected void moveCam(int keycode, float amount) {
        // Arrow keys move the world camera by the given amount along one axis; any other key
        // leaves it unchanged.
        switch (keycode) {
            case Input.Keys.UP:
                getCam().translate(0, amount);
                break;
            case Input.Keys.DOWN:
                getCam().translate(0, -amount);
                break;
            case Input.Keys.LEFT:
                getCam().translate(-amount, 0);
                break;
            case Input.Keys.RIGHT:
                getCam().translate(amount, 0);
                break;
        }
    }

    protected void changeColorBySegment(Color fromColor, Color toColor, int segment, int currentSegment) {
        // A zero segment count would divide by zero, so the method does nothing.
        if (segment == 0) return;
        // The gap between the colours is scaled by the fraction currentSegment/segment; for
        // example segment 4 and currentSegment 1 move a quarter of the way from fromColor towards
        // toColor, with alpha left unchanged.
        Vector3 vector3 = GC.getColorDiff(toColor, fromColor).scl(currentSegment / (float) segment);
        Color diffColor = fromColor.cpy().add(vector3.x, vector3.y, vector3.z, 0);

        new SuperColorAction(getHudStage(), fromColor, diffColor, 1);


    }

    protected SuperActor superActor(String displayFrame) {
        return superActor(displayFrame, null);
    }

    protected SuperActor superActor(String displayFrame, Function clickFunction) {
        SuperActor superActor = new SuperActor(getTextureAtlas());
        superActor.setDisplayFrame(displayFrame);
        // The actor is resized before any click function is attached; with a null function no
        // listener is added.
        superActor.deepResize();
        if (clickFunction != null){
            superActor.powerListen(clickFunction);
        }
        return superActor;
    }

    protected ImageButton imageButton(String displayFrame, final Function function) {
        ImageButton imageButton = new ImageButton(game.getUiSkin(), displayFrame);
        // Transform is enabled so the button can be scaled or rotated by actions.
        imageButton.setTransform(true);
        GC.setSizeRelativeToScreenRatio(imageButton, true, false);
        if (function != null) {
            imageButton.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    function.run();
                }
            });
        }
        return imageButton;
    }

    public class GradientBackground extends Actor {

        public Color colorBottomLeft;
        public Color colorBottomRight;
        public Color colorTopRight;
        public Color colorTopLeft;


        /**
         * Width and height are taken in the order height, then width; the two colours give a
         * vertical gradient, with both bottom corners sharing one colour and both top corners
         * sharing the other.
         */
        public GradientBackground(float x, float y, float height, float width, Color colorTopLeft, Color colorBottomLeft) {
            setX(x);
            setY(y);
            setHeight(height);
            setWidth(width);
            this.colorBottomLeft = colorBottomLeft;
            this.colorBottomRight = colorBottomLeft;
            this.colorTopLeft = colorTopLeft;
            this.colorTopRight = colorTopLeft;
        }

        public GradientBackground(float x, float y, float height, float width, Color colorBottomLeft, Color colorBottomRight, Color colorTopRight, Color colorTopLeft) {
            setX(x);
            setY(y);
            setHeight(height);
            setWidth(width);
            this.colorBottomLeft = colorBottomLeft;
            this.colorBottomRight = colorBottomRight;
            this.colorTopRight = colorTopRight;
            this.colorTopLeft = colorTopLeft;
        }

        /**
         * Covers the whole game area from the origin with a bottom-to-top gradient.
         */
        public GradientBackground(Color colorBottom, Color colorTop) {
            this.colorBottomLeft = colorBottom;
            this.colorBottomRight = colorBottom;
            this.colorTopLeft = colorTop;
            this.colorTopRight = colorTop;
            setX(0);
            setY(0);
            setHeight(GC.GAME_HEIGHT);
            setWidth(GC.GAME_WIDTH);

        }

        protected void draw(ShapeRenderer shapeRenderer) {

            // Corner colours are passed anticlockwise from bottom-left; position, origin, scale
            // and rotation are read from the actor.
            shapeRenderer.rect(getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation(),colorBottomLeft , colorBottomRight , colorTopRight , colorTopLeft );
            // Resets the renderer colour afterwards so later shapes do not inherit a corner
            // colour.
            shapeRenderer.setColor(Color.WHITE);

        }

        public Color getColorBottomLeft() {
            return colorBottomLeft;
        }

        public Color getColorBottomRight() {
            return colorBottomRight;
        }

        public Color getColorTopLeft() {
            return colorTopLeft;
        }

        public Color getColorTopRight() {
            return colorTopRight;
        }

    }


    SuperTable kacakScreen;
    boolean kacaking;

    /**
     * The overlay fades to half alpha in 0.1 s and back to 0 in 0.25 s. Only then do the
     * KacakFactory call, afterKacak and onKacakFinish run, in that order, and the table
     * is removed last.
     */
    protected void kacak(final KacakListener kacakListener, final String extension, Function afterKacak) {
        kacakListener.onKacaking();
        kacakScreen = new SuperTable(game.getUiSkin(), "squareUnit", 2);
        // The overlay takes the world camera's viewport size and starts at the origin.
        kacakScreen.setSize(getCam().viewportWidth, getCam().viewportHeight);
        kacakScreen.setPosition(0, 0);
        kacakScreen.addAction(Actions.sequence(Actions.alpha(.5f, .1f, Interpolation.exp5Out), Actions.alpha(0, .25f, Interpolation.exp5Out),
                Actions.run(() -> KacakFactory.kacakIntoExternalMemory(extension)), Actions.run(afterKacak::run), Actions.run(kacakListener::onKacakFinish), Actions.removeActor(kacakScreen)));
        kacakScreen.toFront();
        addIntoHud(kacakScreen);
        // The flag is only set here; nothing in this class clears it.
        kacaking = true;
    }

    protected void kacak(final KacakListener kacakListener, final String extension) {
        // The default follow-up shares the file only when an Android task is present, so on other
        // platforms the capture runs without sharing.
        kacak(kacakListener, extension, ()->{
            if (game.getAndroidTask() != null)
                game.getAndroidTask().shareExternalFile("Fly Now","Look! My penguin is flying!\n \nJoin me and let's FLY NOW!\nhttps://play.google.com/store/apps/details?id=com.brivator.flynow", extension);
        });
    }


}
