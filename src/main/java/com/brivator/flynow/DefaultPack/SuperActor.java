/*
 * A scene2d Group that draws one texture region, either fixed or taken each frame from an atlas
 * animation, and adds helpers for collision, movement, camera and stage checks, shaders and
 * clicks. act advances elapseTime and copies the current key frame into displayFrame, which draw
 * then renders at the actor's box plus the body offsets, before or after the children depending on
 * drawParentAtBack. positionChanged and sizeChanged keep centerPos, imageBoundaryCenter and the
 * circle radius up to date only while parentGroup is null, and the circle tests rely on that
 * state. The velocity helpers need initPhysicData first, and the polygon tests need
 * setBoundaryRectangle or setBoundaryPolygon before getBoundaryPolygon is used.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.function.Function;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

import java.util.ArrayList;

/**
 * Extends Group rather than Actor so that child actors, such as the splash copy or atlas
 * sub-actors, are drawn through super.draw and inherit this actor's transform.
 */
public class SuperActor extends Group {
    /**
     * halfWidth and halfHeight are refreshed by sizeChanged. gcRatio is filled in by every
     * constructor chain from GC.getScreenRatio(true, false).
     */
    public float halfWidth, halfHeight, gcRatio;
    /**
     * displayFrame is what draw renders; while animation is set and not paused, act overwrites it
     * every frame.
     */
    Animation<TextureRegion> animation = null;
    TextureRegion displayFrame = null;
    protected TextureAtlas textureAtlas;
    /**
     * Accumulates the delta passed to act; setAnimation resets it to 0 only when a different
     * animation instance is given.
     */
    protected float elapseTime;
    /**
     * When true, draw skips the isShowTime_fixScreen on-screen test and always draws the frame.
     */
    private boolean cancelFixScreenDraw = true;
    private int drawType=DRAW_SAME_SIZE_REGION;
    static final int DRAW_SAME_SIZE_REGION=1,  DRAW_DIFF_SIZE_REGION=2;
    /**
     * Circle centre used by isHitWithinCircleBoundary and drawDebug; it is kept at the box centre
     * only while parentGroup is null.
     */
    Vector2 imageBoundaryCenter = new Vector2();
    /**
     * Set only by the constructors that take a Group; while it is non-null, centre bookkeeping
     * stops and the circle hit test returns false.
     */
    Group parentGroup = null;
    /**
     * Scratch vectors shared by the click-coordinate methods; both methods return these same
     * instances, so a caller must copy the result before the next call.
     */
    Vector2 stageClickCoordinate = new Vector2();
    Vector2 localClickCoordinate = new Vector2();
    boolean useSameSizeRegion;
    private static final String DIFF_POSITION_SYSTEM = "koba: a different coordinate system is used and may create wrong outcome";
    /**
     * Both stay null until initPhysicData runs, so every speed or acceleration method needs that
     * call first.
     */
    protected Vector2 velocityVec ,accelerationVec;
    private float acceleration, maxSpeed, deceleration;
    /**
     * Same point as imageBoundaryCenter but without the X/Y adjustments; it is exposed through
     * getCenterPos.
     */
    Vector2 centerPos = new Vector2();
    /**
     * Owned by this actor: setShader replaces it and dispose releases it.
     */
    ShaderProgram shaderProgram = null;
    protected Function clickFunction = null;

    /**
     * Requires a non-null group, since it is added to it directly. The class's own stage field
     * stays null on this path.
     */
    public SuperActor(Texture texture, Group p) {
        // setSize runs here while parentGroup is still null, so sizeChanged computes centerPos and
        // the radius once before the parent is assigned.
        this.setDisplayFrame(new TextureRegion(texture));
        parentGroup = p;
        parentGroup.addActor(this);
        gcRatio = GC.getScreenRatio(true, false);
        this.cancelFixScreenDraw = true;
    }

    /**
     * With a null stage the actor is attached to nothing and cancelFixScreenDraw is set again.
     */
    public SuperActor(Texture texture,Stage s) {
        this.setDisplayFrame(new TextureRegion(texture));
        if (s!=null) {
            s.addActor(this);
            // The class's own stage field, which is separate from Actor's, is what
            // getLocalClickCoordinate and getStageClickCoordinate check.
            stage = s;
        }
        else{this.cancelFixScreenDraw = true;
        }
        gcRatio = GC.getScreenRatio(true, false);
    }

    /**
     * No frame is set here, so the size stays 0 until createAnimationFromAtlas(..., true) or
     * setDisplayFrame(String) runs; those lookups need a non-null atlas.
     */
    public SuperActor(TextureAtlas textureAtlas, Stage s) {
        this.textureAtlas = textureAtlas;
        this.stage = s;
        if (s!=null)this.stage.addActor(this);
        else {this.cancelFixScreenDraw = true;
        }
        gcRatio = GC.getScreenRatio(true, false);
    }

    /**
     * Sized to the region but attached to nothing; superSlice builds its pieces this way.
     */
    public SuperActor(TextureRegion displayTextureRegion) {
        this.setDisplayFrame(displayTextureRegion);
        gcRatio = GC.getScreenRatio(true, false);
    }
    /**
     * Passes a null stage, so the actor starts unattached and with the on-screen draw test
     * disabled.
     */
    public SuperActor(TextureAtlas ta) {
        this(ta,(Stage) null);
    }
    /**
     * The atlas constructor sets no size, so no centre is computed before parentGroup is assigned
     * here.
     */
    public SuperActor(TextureAtlas ta,Group parent) {
        this(ta);
        parentGroup=parent;
        if (parentGroup!=null)parent.addActor(this);
    }
    /**
     * The atlas is null on this path, so the String-based frame methods cannot be used on such an
     * actor.
     */
    public SuperActor(Stage stage) {
        this((TextureAtlas) null,stage);
    }

    /**
     * Builds an animation from every atlas region named pathString and clears both body offsets.
     * It does not touch displayFrame or elapseTime; the next act call picks the frame.
     */
    public Animation<TextureRegion> createAnimationFromAtlas(String pathString, float duration, boolean setSizeToDisplayFrame) {
        adjustHeightRelativeToBody = 0f;
        adjustWidthRelativeToBody = 0;
        animation = new Animation<TextureRegion>(duration, textureAtlas.findRegions(pathString));
        if (setSizeToDisplayFrame) {
            // Sizing reads the first key frame, so at least one region must match the name when
            // setSizeToDisplayFrame is true.
            setSize(animation.getKeyFrame(0).getRegionWidth(), animation.getKeyFrame(0).getRegionHeight());
            firstFrameHeight = animation.getKeyFrames()[0].getRegionHeight();
        }
        // Example with LOOP: 4 frames at 0.1 s and elapseTime 0.45 gives index (int)(0.45/0.1) % 4
        // = 0, so playback has wrapped back to the first frame.
        animation.setPlayMode(Animation.PlayMode.LOOP);
        return animation;
    }

    public void setAnimationPlayMode(Animation.PlayMode playMode) {
        if (animation != null) animation.setPlayMode(playMode);
    }


    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    /**
     * Passing the instance already in use keeps the current playback time; neither branch clears
     * pauseAnimation.
     */
    public void setAnimation(Animation<TextureRegion> animation) {
        if (this.animation!=animation){

        this.animation = animation;
        elapseTime = 0;
        }
    }

    public TextureRegion getDisplayFrame() {
        return displayFrame;

    }

    /**
     * Unlike changeDisplayFrame, this also resizes the actor to the region's pixel size; a null
     * region keeps the current size.
     */
    public void setDisplayFrame(TextureRegion displayFrame) {
        this.displayFrame = displayFrame;
        if (displayFrame != null) setSize(displayFrame.getRegionWidth(), displayFrame.getRegionHeight());
    }

    /**
     * TextureAtlas.findRegion gives null for an unknown name, and the size call below would then
     * fail.
     */
    public void setDisplayFrame(String str) {
        changeDisplayFrame(str);
        setSize(displayFrame.getRegionWidth(), displayFrame.getRegionHeight());
    }

    /**
     * Changes only the frame and keeps the size; a running, unpaused animation replaces it on the
     * next act call.
     */
    public void changeDisplayFrame(String path) {
        displayFrame = textureAtlas.findRegion(path);

    }

    public void changeDisplayFrame(TextureRegion texReg) {
        displayFrame = texReg;
    }

    /**
     * Pausing is what stops act from overwriting the chosen frame on the next tick.
     */
    public void useThisFrame(TextureRegion region) {
        changeDisplayFrame(region);
        setPauseAnimation(true);
    }

    /**
     * The index goes straight into the key frame array, so it must lie in 0..frameCount-1.
     */
    public void useThisFrame(int animationFrame) {
        useThisFrame(animation.getKeyFrames()[animationFrame]);
    }

    public boolean isPauseAnimation() {
        return pauseAnimation;
    }

    public void setPauseAnimation(boolean pauseAnimation) {
        this.pauseAnimation = pauseAnimation;
    }

    boolean pauseAnimation;

    @Override
    public void act(float delta) {
        // Runs queued actions first, then advances the animation clock.
        super.act(delta);
        elapseTime += delta;
        if (animation != null && !pauseAnimation) displayFrame = animation.getKeyFrame(elapseTime);
    }

    /**
     * False by default: children are drawn first and this actor's frame covers them.
     */
    boolean drawParentAtBack;

    public void setDrawParentAtBack(boolean b) {
        drawParentAtBack = b;
    }

    /**
     * Compares indexes in the parent's child list. If the other actor is in front, toFront moves
     * this actor to the last index, and the recursive call then finds the condition false and
     * returns.
     */
    public SuperActor toFrontOf(Actor actor) {
        if (actor.getZIndex()>getZIndex()){
            toFront();
            toFrontOf(actor);
        }
        return this;
    }
    /**
     * Steps back one index at a time. Example: this at 5, other at 2 steps to 4, then 3, then 2;
     * the other shifts to 3, so the loop ends directly behind it.
     */
    public SuperActor toBackOf(Actor actor) {
        if (actor.getZIndex()<getZIndex()){
            setZIndex(getZIndex()-1);
            toBackOf(actor);
        }
        return this;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // onShaderBeforeSet runs before the batch switches shader and onShaderRunning after, so an
        // override can set uniforms on the program once it is active.
        if (shaderProgram!=null){
            onShaderBeforeSet();
            batch.setShader(shaderProgram);
            onShaderRunning();
        }
        if (!drawParentAtBack) super.draw(batch, parentAlpha);
        Color color = getColor();
    //apply transparency
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (isVisible()) {
            // The frame is offset by the body adjustments and scaled and rotated about the actor's
            // origin.
            if (isShowTime_fixScreen() || cancelFixScreenDraw) {
    //draw self at pos and size if displayFrame is not null
                if (displayFrame != null)
                    batch.draw(displayFrame, getX() + adjustWidthRelativeToBody, getY() + adjustHeightRelativeToBody, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            }
        }
    //children are drawn over the own frame when the parent is at back
        if (drawParentAtBack) super.draw(batch, parentAlpha);
        // The batch goes back to its default shader so actors drawn later are not affected.
        if (shaderProgram!=null){
            batch.setShader(null);
        }

    }

    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
        // The circle is drawn only for actors without a parentGroup and with a radius above 0.1;
        // the shape colour is then set to green.
        if (debugCircle) {
            if (imageBoundaryRadius + circleBoundaryRadiusAdjustment > 0.1f && parentGroup == null) {
                shapes.setColor(Color.RED);
                shapes.circle(imageBoundaryCenter.x + imageBoundaryCenterXAdjustment, imageBoundaryCenter.y + imageBoundaryCenterYAdjustment, imageBoundaryRadius + circleBoundaryRadiusAdjustment);
                shapes.setColor(Color.GREEN);
            }
        }
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Uses the half sizes from the last sizeChanged, so the centre follows moves at a constant
        // size.
        if (parentGroup == null) {
            float x, y;
            x = getX() + halfWidth;
            y = getY() + halfHeight;
            imageBoundaryCenter.set(x, y);
            centerPos.set(x, y);
        }
    }

    float circleBoundaryRadiusAdjustment;
    float imageBoundaryRadius;
    boolean debugCircle;
    Stage stage;

    public void setAdjustHeightRelativeToBody(float adjustHeightRelativeToBody) {
        this.adjustHeightRelativeToBody = adjustHeightRelativeToBody;
    }

    public void setAdjustWidthRelativeToBody(float adjustWidthRelativeToBody) {
        this.adjustWidthRelativeToBody = adjustWidthRelativeToBody;
    }

    /**
     * Returns ellipse vertices centred on (0,0), using the scaled size. Example: 4 vertices, w
     * 100, h 50 give about (50,0), (0,25), (-50,0), (0,-25). 6.28f is slightly below 2π, so the
     * points stop just short of a full turn.
     */
    public float[] getBodyShapeVertices(int numberOfVertices) {
        float w, h, angle;
        w = getWidth() * getScaleX();
        h = getHeight() * getScaleY();
        float verticesFloat[] = new float[numberOfVertices * 2];
        for (int i = 0; i < numberOfVertices; i++) {
            angle = i * 6.28f / numberOfVertices;
            verticesFloat[i * 2] = w / 2 * MathUtils.cos(angle); // x-coordinate
            verticesFloat[i * 2 + 1] = h / 2 * MathUtils.sin(angle); // y-coordinate
        }
        return verticesFloat;
    }

    /**
     * Flips the animation's key frame objects in place; TextureRegion.flip toggles, so a second
     * call undoes the first.
     */
    public void flipAnimation() {
        TextureRegion[] arrTR = animation.getKeyFrames();
        for (TextureRegion tr : arrTR) {
            tr.flip(true, false);
        }
    }

    public void flipAnimation(boolean x, boolean y) {
        TextureRegion[] arrTR = animation.getKeyFrames();
        for (TextureRegion tr : arrTR) {
            tr.flip(x, y);
        }
    }
    public void flipRegion(boolean x, boolean y) {
        // Toggles the current frame object; during playback this is the animation's own key frame.
        displayFrame.flip(x,y);
    }

    /**
     * Builds a horizontally flipped copy with the same frame duration and play mode. Each
     * createFlipRegion call also sets displayFrame, so afterwards the actor shows the flipped copy
     * of the last frame.
     */
    public Animation createFlipAnimation(Animation<TextureRegion> anim) {
        TextureRegion[] flippedArrTR = new TextureRegion[anim.getKeyFrames().length];
        TextureRegion[] arrTR = anim.getKeyFrames();
        int newCount = 0;
        for (TextureRegion tr : arrTR) {
            flippedArrTR[newCount] = createFlipRegion(tr, true, false);
            newCount++;
        }
        Animation newAnim = new Animation<TextureRegion>(anim.getFrameDuration(), flippedArrTR);
        newAnim.setPlayMode(anim.getPlayMode());
        return newAnim;
    }


    float firstFrameHeight;

    float adjustHeightRelativeToBody;
    float adjustWidthRelativeToBody;

    public float getAdjustHeightRelativeToBody() {
        return adjustHeightRelativeToBody;
    }

    public float getAdjustWidthRelativeToBody() {
        return adjustWidthRelativeToBody;
    }

    public void h() {
        // Shares debugGeneralCounter with d(), so both count up one sequence.
        Gdx.app.log("debug " + debugGeneralCounter++, "here");
    }

    int debugGeneralCounter;

    /**
     * Keeps the bottom-left corner fixed and moves the origin to the new centre, so later scale
     * and rotation pivot there.
     */
    public void setSizeWithScale(float scl) {
        setSize(getWidth() * scl, getHeight() * scl);
        setOrigin(Align.center);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    /**
     * Grows the box and shifts it by half the growth so the centre stays put, then also raises the
     * scale by scl-1. Example: 100x50 with scl 2 becomes 200x100 and moves by (-50,-25); a scale
     * of 1 becomes 2.
     */
    public void superScale(float scl) {
        Vector2 sizeDiff = new Vector2(getWidth() * (scl - 1), getHeight() * (scl - 1));
        float newWidth, newHeight;
        newWidth = getWidth() + sizeDiff.x;
        newHeight = getHeight() + sizeDiff.y;
        setSize(newWidth, newHeight);
        moveBy(-(sizeDiff.x / 2), -(sizeDiff.y / 2));
        scaleBy(scl - 1);
    }


    public boolean isShowTime_fixScreen() {
        // True when the unscaled box overlaps 0..REAL_DEVICE_WIDTH by 0..REAL_DEVICE_HEIGHT, using
        // getX and getY as they are.
        return (getY() < GC.REAL_DEVICE_HEIGHT) && (getY()+getHeight() > 0) && (getX()+getWidth()>0) && (getX() < GC.REAL_DEVICE_WIDTH);
    }

    public void listDetails() {
        Gdx.app.log("position list",""+"x_" + getX()+"_y_" +getY()+"_w_"+getWidth()+"_h_" +getHeight());
    }

    public boolean isUseSameSizeRegion() {
        return useSameSizeRegion;
    }

    public void setActorSizeForDrawing(boolean useSameSizeRegion) {
        this.useSameSizeRegion = useSameSizeRegion;
    }

    public void setAlwaysDrawCenterToBody(boolean alwaysDrawCenterToBody) {
        this.alwaysDrawCenterToBody = alwaysDrawCenterToBody;
    }

    boolean alwaysDrawCenterToBody;

    public void setElapseTime(float elapseTime) {
        this.elapseTime = elapseTime;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        halfWidth = getWidth() / 2;
        halfHeight = getHeight() / 2;
        if (parentGroup == null) {
            float x, y;
            x = getX() + halfWidth;
            y = getY() + halfHeight;
            centerPos.set(x, y);
            imageBoundaryCenter.set(x, y);
            imageBoundaryRadius = halfWidth + circleBoundaryRadiusAdjustment;
        }
    }

    /**
     * Shows a flipped copy of the current frame and returns it.
     */
    public TextureRegion createFlipRegion(boolean x, boolean y) {
        return (createFlipRegion(displayFrame, x, y));
    }

    public TextureRegion createFlipRegion(TextureRegion regionToFlip, boolean x, boolean y) {
        // The copy shares the texture and leaves the source region unflipped; the actor's size is
        // not changed.
        TextureRegion newRegion = new TextureRegion(regionToFlip);
        newRegion.flip(x, y);
        changeDisplayFrame(newRegion);
        return newRegion;
    }


    public void deepResize() {
        GC.setSizeRelativeToScreenRatio(this, true);
    }


    /**
     * Relies on halfWidth, so set the size before centring.
     */
    public void toCenter(float x, float y) {
        setPosition(x - halfWidth, y - halfHeight);
    }

    public float getElapseTime() {
        return elapseTime;
    }

    public boolean isCancelFixScreenDraw() {
        return cancelFixScreenDraw;
    }

    public void setCancelFixScreenDraw(boolean cancelFixScreenDraw) {
        this.cancelFixScreenDraw = cancelFixScreenDraw;
    }

    public Vector2 getImageBoundaryCenter() {
        return imageBoundaryCenter;
    }

    /**
     * Keeps the passed vector itself, so later moves and resizes write into the caller's object.
     */
    public void setImageBoundaryCenter(Vector2 imageBoundaryCenter) {
        this.imageBoundaryCenter = imageBoundaryCenter;
    }

    public float getImageBoundaryRadius() {
        return imageBoundaryRadius;
    }

    public void setImageBoundaryRadius(float imageBoundaryRadius) {
        this.imageBoundaryRadius = imageBoundaryRadius;
    }

    public float getCircleBoundaryRadiusAdjustment() {
        return circleBoundaryRadiusAdjustment;
    }

    public void setCircleBoundaryRadiusAdjustment(float circleBoundaryRadiusAdjustment) {
        this.circleBoundaryRadiusAdjustment = circleBoundaryRadiusAdjustment;
    }

    public boolean isHitWithinCircleBoundary(float x, float y) {
        // Actors placed in a group are excluded outright.
        if (parentGroup!=null)return false;//not elegant

        // sizeChanged already includes the adjustment in imageBoundaryRadius, so here it is added
        // again. Example: halfWidth 40, adjustment 5 stores 45 and tests against 50.
        float rr = imageBoundaryRadius + circleBoundaryRadiusAdjustment;
        // Example: centre (50,50), radius 40, no adjustments, point (80,70) gives distance
        // √(900+400) ≈ 36.1 < 40, so it is a hit.
        return Math.sqrt(Math.pow(x - (imageBoundaryCenter.x + imageBoundaryCenterXAdjustment), 2) + Math.pow(y - (imageBoundaryCenter.y + imageBoundaryCenterYAdjustment), 2)) < rr;
    }

    public boolean isHitWithinCircleBoundary(Vector2 clickPos) {
        return isHitWithinCircleBoundary(clickPos.x, clickPos.y);
    }

    public Vector2 getLocalClickCoordinate(float clickX, float clickY) {
        // With a parent group or no stage, the vector is returned unchanged, holding whatever the
        // last successful call left in it.
        if (parentGroup == null) {
            if (stage != null) {
                stageClickCoordinate.set(clickX, clickY);
                // stageToLocalCoordinates converts its argument in place, so stageClickCoordinate
                // also ends up holding the local result.
                localClickCoordinate.set(this.stageToLocalCoordinates(stageClickCoordinate));
            } else {
                Gdx.app.log("getLocalClickCoordinate", " cannot function due to null stage");
            }
        }

        return localClickCoordinate;
    }

    public Vector2 getStageClickCoordinate(float clickX, float clickY) {
        if (parentGroup == null) {
            if (stage != null) {
                localClickCoordinate.set(clickX, clickY);
                // localToStageCoordinates likewise rewrites localClickCoordinate with the stage
                // result.
                stageClickCoordinate.set(this.localToStageCoordinates(localClickCoordinate));
            } else {
                Gdx.app.log("getStageClickCoordinate", " cannot function due to null stage");
            }
        }

        return stageClickCoordinate;
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.x, pos.y);
    }

    public float getImageCenterX() {
        // Worked out from the current position each call, unlike centerPos, which updates only
        // without a parent group.
        return getX() + halfWidth;
    }

    public float getImageCenterY() {
        return getY() + halfHeight;
    }

    //method overload
    public void setSize(Actor actor) {
        // Copies the other actor's unscaled size.
        setSize(actor.getWidth(), actor.getHeight());
    }


    public void dissapear() {
        // Only alpha changes; the actor still acts, receives input and keeps its visibility flag.
        getColor().a = 0;
    }

    public void setOpacity(float opacity) {
        getColor().a = opacity;
    }

    public Vector2 getCenterPos() {
        return centerPos;
    }

    public static float distance(Vector2 center, Vector2 pointOnTheCircle) {
        return (float) Math.sqrt(Math.pow(pointOnTheCircle.x - center.x, 2) + Math.pow(pointOnTheCircle.y - center.y, 2));
    }

    public static float getAngleBetweenPoint(Vector2 vec1, Vector2 vec2) {
        return getAngleBetweenPoint(vec1.x, vec1.y, vec2.x, vec2.y);
    }

    public static float getAngleBetweenPoint(float x1, float y1, float x2, float y2) {
        // Angle in degrees of the line from point 2 to point 1, turned by 90° and negated.
        // Examples: (0,1) from (0,0) gives -180; (1,0) from (0,0) gives -90.
        return -(float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2) + (0.5f * Math.PI));
    }

    public float getImageBoundaryCenterXAdjustment() {
        return imageBoundaryCenterXAdjustment;
    }

    public void setImageBoundaryCenterXAdjustment(float imageBoundaryCenterXAdjustment) {
        this.imageBoundaryCenterXAdjustment = imageBoundaryCenterXAdjustment;
    }

    public float getImageBoundaryCenterYAdjustment() {
        return imageBoundaryCenterYAdjustment;
    }

    public void setImageBoundaryCenterYAdjustment(float imageBoundaryCenterYAdjustment) {
        this.imageBoundaryCenterYAdjustment = imageBoundaryCenterYAdjustment;
    }

    float imageBoundaryCenterXAdjustment;
    float imageBoundaryCenterYAdjustment;

    private Polygon boundaryPolygon;

    /**
     * A snapshot of the current size in local coordinates from the bottom-left corner; call it
     * again after resizing.
     */
    public void setBoundaryRectangle() {
        float w = getWidth();
        float h = getHeight();
        float[] vertices =
                {0, 0, w, 0, w, h, 0, h};
        boundaryPolygon = new Polygon(vertices);
    }

    /**
     * Ellipse inscribed in the box, shifted by half the size into local coordinates. Example: 4
     * sides on 100x50 gives about (100,25), (50,50), (0,25), (50,0).
     */
    public void setBoundaryPolygon(int numSides) {
        float w = getWidth();
        float h = getHeight();
        float[] vertices = new float[2 * numSides];
        for (int i = 0; i < numSides; i++) {
            float angle = i * 6.28f / numSides;
            // x-coordinate
            vertices[i * 2] = w / 2 * MathUtils.cos(angle) + w / 2;
            // y-coordinate
            vertices[i * 2 + 1] = h / 2 * MathUtils.sin(angle) + h / 2;
        }
        boundaryPolygon = new Polygon(vertices);
    }

    public Polygon getBoundaryPolygon() {
        // Syncs the one shared polygon with the actor's position, origin, rotation and scale on
        // every call; it is null until one of the two setters runs.
        boundaryPolygon.setPosition(getX(), getY());
        boundaryPolygon.setOrigin(getOriginX(), getOriginY());
        boundaryPolygon.setRotation(getRotation());
        boundaryPolygon.setScale(getScaleX(), getScaleY());
        return boundaryPolygon;
    }

    public boolean overlaps(SuperActor other) {
        Polygon poly1 = this.getBoundaryPolygon();
        Polygon poly2 = other.getBoundaryPolygon();

        // initial test to improve performance
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle()))
            return false;

        // The separating-axis test covers convex polygons only.
        return Intersector.overlapConvexPolygons(poly1, poly2);
    }

    public Vector2 preventOverlap(SuperActor other) {
        Polygon poly1 = this.getBoundaryPolygon();
        Polygon poly2 = other.getBoundaryPolygon();

        // initial test to improve performance
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle()))
            return null;

        // The minimum translation vector gives the shortest push that separates the two shapes.
        Intersector.MinimumTranslationVector mtv = new Intersector.MinimumTranslationVector();

        boolean polygonOverlap = Intersector.overlapConvexPolygons(poly1, poly2, mtv);

        if (!polygonOverlap)
            return null;

        // Only this actor moves; the other stays put. A null return means no contact.
        this.moveBy(mtv.normal.x * mtv.depth, mtv.normal.y * mtv.depth);

        return mtv.normal;
    }

    public boolean isWithinDistance(float distance, SuperActor other) {
        Polygon poly1 = this.getBoundaryPolygon();
        // Replaces, not multiplies, the actor's scale so the box grows by distance per side when
        // the origin is central. Example: width 100 and distance 10 give 1.2. A zero width or
        // height gives an infinite or NaN scale.
        float scaleX = (this.getWidth() + 2 * distance) / this.getWidth();
        float scaleY = (this.getHeight() + 2 * distance) / this.getHeight();
        poly1.setScale(scaleX, scaleY);
        Polygon poly2 = other.getBoundaryPolygon();

        // initial test to improve performance
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle()))
            return false;

        return Intersector.overlapConvexPolygons(poly1, poly2);
    }

    public Group getParentGroup() {
        return parentGroup;
    }

    public boolean overlapCircle(SuperActor  a) {
        if (parentGroup != null) {
            // Actors under different parents print a trace and count as not overlapping.
            if (a.getParentGroup() != parentGroup) return throwCoordinateSystemException();
        }
        // Both radii are half widths, so height plays no part.
        return overlapCircle(getImageCenterX(), getImageCenterY(), a.getImageCenterX(), a.getImageCenterY(), halfWidth, a.halfWidth);
    }

    /**
     * The exception is caught right away: only its stack trace is printed, false is returned and
     * callers never see it.
     */
    private boolean throwCoordinateSystemException() {
        try {
            throw new IllegalAccessException(DIFF_POSITION_SYSTEM);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean overlapCircle(float x1, float y1, float x2, float y2, float r1, float r2) {
        // Compares squared values, and touching counts. Example: (0,0) and (6,8) with radii 5 and
        // 5 give 100 <= 100, which is true.
        return (((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)) <= (r1 + r2) * (r1 + r2));
    }

    /**
     * The result is indexed [column][row]. The integer division drops leftover pixels; for
     * example, 100 px over 3 columns gives 33 px each. Row 0 starts at the region's texture y,
     * which is the top of the image.
     */
    public static SuperActor[][] superSlice(SuperActor sa, int countCol, int rowCount) {
        SuperActor[][] sliced = new SuperActor[countCol][rowCount];
        TextureRegion tr = sa.getDisplayFrame();
        Texture tex = tr.getTexture();
        float colWidth = tr.getRegionWidth() / countCol;
        float rowHeight = tr.getRegionHeight() / rowCount;
        for (int c = 0; c < countCol; c++) {
            for (int r = 0; r < rowCount; r++) {
                TextureRegion newTR = new TextureRegion(tex, (int) (tr.getRegionX() + c * colWidth), (int) (tr.getRegionY() + r * rowHeight), (int) (colWidth), (int) rowHeight);
                sliced[c][r] = new SuperActor(newTR);
            }
        }
        return sliced;
    }

    public void centerAtActor(Actor actor) {
        toCenter(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    public void toCenter(Vector2 vector2) {
        toCenter(vector2.x, vector2.y);
    }

    public void toCenter(Stage s) {
        setPosition((s.getWidth() - getWidth()) / 2, (s.getHeight() - getHeight()) / 2);
    }

    public void toCenter(SuperActor sa) {
        toCenter(sa.getImageCenterX(), sa.getImageCenterY());
    }

    public boolean isWithinBoundaries(SuperActor tb) {
        // Needs vertical overlap plus tb's horizontal centre strictly inside this box.
        if (tb.getY() < getY() + getHeight() && tb.getY() + tb.getHeight() > getY()) {
            if (tb.getImageCenterX() > getX() && tb.getImageCenterX() < getX() + getWidth()) {
                return true;
            }
        }

        return false;
    }

    public boolean isBelowStage() {
        return getY() < 0;
    }

    public void splashAnimation(float duration, float verticalScaleFactor) {
        // The copy is this actor's child, so toCenter works in this actor's local space; the
        // second call places its centre on this actor's centre and the first has no lasting
        // effect.
        SuperActor sp = new SuperActor(textureAtlas,this);
        sp.setDisplayFrame(getDisplayFrame());
        sp.deepResize();
        sp.toCenter(0,0);
        // The copy removes itself once the splash action ends.
        sp.toCenter(halfWidth,halfHeight);sp.addAction(Actions.sequence(MyActions.splash(duration, verticalScaleFactor),Actions.removeActor(sp)));
    }

    public void initPhysicData(){
        velocityVec = new Vector2(0,0);
        accelerationVec = new Vector2(0,0);
        acceleration=0.0f;
        // Default speed cap; deceleration starts at 0, so motion keeps going until it is set.
        maxSpeed=1000.0f;
        deceleration=0.0f;
    }
    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setDeceleration(float deceleration) {
        this.deceleration = deceleration;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    public void setSpeed(float speed) {
        // A zero vector has no direction, so speed starts along +x (0 degrees).
        if(velocityVec.len() == 0){
            velocityVec.set(speed, 0);
        }
        else velocityVec.setLength(speed);
    }
    public float getSpeed() {
        return velocityVec.len();
    }
    public boolean isMoving(){
        return getSpeed() > 0;
    }
    public void setMotionAngle(float angle){
        // In degrees. On a zero velocity the result stays zero, so set a speed first.
        velocityVec.setAngle(angle);
    }
    public float getMotionAngle(){

        return velocityVec.angle();
    }


    public void accelerateAtAngle(float angle){
        // Calls add up within a frame until applyPhysics clears them.
        accelerationVec.add(new Vector2(acceleration, 0).setAngle(angle));
    }

    //accelerate at current angle
    public void accelerateForward(){
        accelerateAtAngle(getRotation());
    }

    public void applyPhysics(float delta){
        // Example: velocity (100,0), no acceleration, deceleration 50, delta 0.1 gives speed 95
        // and a move of 9.5 px.
        velocityVec.add(accelerationVec.x * delta, accelerationVec.y * delta);
        float speed = getSpeed();
        if(accelerationVec.len() == 0)
            speed -= deceleration * delta;

        // The speed is clamped to 0..maxSpeed; reaching 0 zeroes the vector and loses its
        // direction.
        speed = MathUtils.clamp(speed, 0, maxSpeed);
        setSpeed(speed);
        moveBy(velocityVec.x * delta, velocityVec.y * delta);
        // Acceleration lasts one step, so it must be applied again each frame.
        accelerationVec.set(0, 0);
    }


    public boolean isInsideCam(OrthographicCamera cam) {
        boolean result = true;

        // Both axes must overlap the camera view; touching edges do not count.
        if (!isHorrizontallyInsideCam(cam))
            return false;
        if (!isVerticallyInsideCam(cam))
            return false;

        return result;
    }
    public boolean isVerticallyInsideCam(OrthographicCamera cam) {
        boolean result = false;
        // A parent group only triggers the printed trace; the test still runs in local
        // coordinates.
        if (parentGroup!=null)throwCoordinateSystemException();
        float ch = cam.viewportHeight / 2;
        float bot = cam.position.y - ch;
        float top = cam.position.y + ch;
        //if top of sa is over the bot of camera AND if bot of sa is under top of camera
        if ((getY() + getHeight() > bot) && getY() < top) {
            result = true;
        }
        return result;
    }

    public boolean isBelowCam(OrthographicCamera cam) {
        float ch = cam.viewportHeight / 2;
        float bot = cam.position.y - ch;
        // True once the top edge is below the camera's lower edge.
        return getY() + getHeight() < bot;
    }

    public boolean isHorrizontallyInsideCam(OrthographicCamera cam) {
        boolean result = false;
        if (parentGroup!=null)throwCoordinateSystemException();
        float cw = cam.viewportWidth / 2;
        float left = cam.position.x - cw;
        float right = cam.position.x + cw;
        //if right end of sa is right of the left side of camera AND if left side of sa is left of the right side of camera
        if ((getX() + getWidth() > left) && getX() < right) {
            result = true;
        }
        return result;
    }

    /**
     * Creates a child of this actor from the atlas region named str, sized through
     * GC.setSizeRelativeToScreenRatio.
     */
    protected SuperActor superActor(String str){
        SuperActor sa = new SuperActor(textureAtlas,this);
        sa.setDisplayFrame(str);
        sa.deepResize();
        return sa;
    }

    public void dispose() {
        // Only the shader program is released here.
        if (shaderProgram != null) shaderProgram.dispose();
    }

    /**
     * Files are read from shaders/<name>.vs and .fs. A compile failure is logged and the program
     * dropped, so draw goes on without a shader.
     */
    public void setShader(String vStr, String fStr) {
        vertexShaderCode =
                Gdx.files.internal("shaders/"+vStr+".vs").readString();

        fragmentShaderCode =
                Gdx.files.internal("shaders/"+fStr+".fs").readString();
        // Reading both files comes first, so a missing file throws while the old program is still
        // in place.
        dispose();
        shaderProgram = new ShaderProgram(vertexShaderCode, fragmentShaderCode);
        if (!shaderProgram.isCompiled()) {
            d("Shader compile error: " +
                    shaderProgram.getLog());
            shaderProgram.dispose();
            shaderProgram = null;
        }
    }
    public ShaderProgram getShaderProgram(){
        return shaderProgram;
    }

    protected void d(String message){
        // Messages carry the runtime class name and the counter shared with h().
        MyDebugger.d(this.getClass().getName()+" "+debugGeneralCounter++ +" >> " + message);
    }


    /**
     * Empty hook for subclasses; it runs on every draw only while a shader is set.
     */
    public void onShaderBeforeSet(){

    }
    public void onShaderRunning(){}

    protected int abs(int value){
        return Math.abs(value);
    }
    protected float abs(float value){
        return Math.abs(value);
    }
    String vertexShaderCode ;
    String fragmentShaderCode ;

    public float random (float min,float max) {

        // Float range [min, max) from MathUtils.
        return MathUtils.random(min,max);
    }
    public int random (int min,int max) {

        // Integer range with both ends included.
        return MathUtils.random(min,max);
    }

    public float getOpacity(){
        return getColor().a;
    }
    public float clamp (float value, float min, float max) {

        return MathUtils.clamp(value,min,max);
    }

    public boolean randomBoolean(){
        return MathUtils.randomBoolean();
    }


    public boolean isOutOfBound(Stage stg) {
        //if any part of Actor is out of bound, return true
        boolean result = true;
        // The inequalities are strict, so touching an edge counts as out; for example, x = 0 is
        // out.
        if (getX()>0 && getX()+getWidth()<stg.getWidth() && getY()>0 && getY()+getHeight()<stg.getHeight()){
            result=false;
        }
        return result;
    }

    /**
     * Scans only the stage root's direct children; actors nested in groups are not found.
     */
    public static ArrayList getList(Stage stage, Class<?> clazz){
        ArrayList<Actor> list = new ArrayList<Actor>();
        for (Actor actor:stage.getActors()){
            if (clazz.isInstance(actor)){
                list.add(actor);
            }
        }
        return list;
    }

    public void click() {
        // Nothing happens until a function is set.
        if (clickFunction!=null)clickFunction.run();
    }

    public void setClickFunction(Function clickFunction) {
        this.clickFunction = clickFunction;
    }

    /**
     * Each call adds another listener, and every listener runs the latest clickFunction.
     */
    public void powerListen(Function function){
        setClickFunction(function);
        addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SuperActor.this.click();
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Returns this so placement can be chained.
     */
    public SuperActor pos(float x,float y){
        setPosition(x,y);
        return this;
    }


}
