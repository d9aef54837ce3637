/*
 * Builds a penguin actor from a body sprite, two leg children and a hand placed in the parent
 * group rather than in itself, so the parent controls the hand's draw order. Subclasses choose the
 * sprites, scale the legs and then call setUpLegs to place them. act caches the stage-space centre
 * each frame. The camera checks test that cached point, so they reflect the position as of the
 * last act.
 */
package com.brivator.flynow.component.characters.challenge;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.DefaultPack.SuperActor;

public class ChallengePenguin extends SuperActor{
    protected SuperActor hand,body;
    protected SuperActor backLeg,frontLeg;
    String penguinName;
    boolean faceLeft;
    Vector2 stageCenterPos=new Vector2();


    /**
     * The hand is a sibling in parentGroup placed at half the penguin's height. The three-argument
     * constructor names its frame bodyName + "Hand".
     */
    public ChallengePenguin(TextureAtlas textureAtlas, Group parentGroup, String bodyName, String handName) {
        super(textureAtlas, parentGroup);
        body =new SuperActor(textureAtlas,this);
        body.setDisplayFrame(bodyName);
        penguinName=bodyName;
        body.deepResize();
        setSize(body);

        hand=new SuperActor(textureAtlas,parentGroup);
        hand.setDisplayFrame(handName);
        hand.deepResize();
        hand.setPosition(0,halfHeight);
        createLegs();
    }

    /**
     * Legs are made at full frame size and left unplaced; setUpLegs positions them after any
     * scaling.
     */
    private void createLegs(){
        frontLeg=new SuperActor(textureAtlas,this);
        frontLeg.setDisplayFrame("legFront");
        frontLeg.deepResize();

        backLeg=new SuperActor(textureAtlas,this);
        backLeg.setDisplayFrame("legBack");
        backLeg.deepResize();
        backLeg.toBack();
    }

    /**
     * Centres the front leg at the bottom. The back leg starts a leg width / 1.2 in from the right
     * edge, so about a sixth of it sticks out, and is raised a quarter of its height. Both legs
     * pivot at their horizontal centre, a sixth of their height up.
     */
    protected void setUpLegs(){
        frontLeg.toCenter(this);
        frontLeg.setY(0);
        backLeg.toBack();
        backLeg.setPosition(getWidth()-backLeg.getWidth()/1.2f,backLeg.halfHeight/2);
        backLeg.setOrigin(backLeg.halfWidth,backLeg.halfHeight/3f);
        frontLeg.setOrigin(frontLeg.halfWidth,frontLeg.halfHeight/3f);
    }

    public ChallengePenguin(TextureAtlas textureAtlas, Group parentGroup, String bodyName) {
        this(textureAtlas,parentGroup,bodyName,bodyName+"Hand");
    }

    public SuperActor getHand() {
        return hand;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Recomputed every frame because parent transforms, such as a swing's rotation, move the
        // penguin in stage space without changing its local position.
        stageCenterPos.set(halfWidth,halfHeight);
        localToStageCoordinates(stageCenterPos);
    }

    public Vector2 getStageCenterPos() {
        return stageCenterPos;
    }

    /**
     * Mirrors each leg's x across the penguin's width (x becomes width - x - legWidth) and flips
     * the body, hand and legs. The hand moves to the right edge, which subclasses may override.
     */
    public void faceLeft(){
        faceLeft=true;
        hand.createFlipRegion(true,false);
        body.createFlipRegion(true,false);
        float x = backLeg.getX();
        backLeg.setX(getWidth() - x - backLeg.getWidth());
        backLeg.createFlipRegion(true,false);
        x = frontLeg.getX();
        frontLeg.setX(getWidth() - x - frontLeg.getWidth());
        frontLeg.createFlipRegion(true,false);

        hand.setX(getWidth()-hand.getWidth());
    }

    public boolean isFaceLeft() {
        return faceLeft;
    }

    @Override
    public boolean isInsideCam(OrthographicCamera camera) {
        return isHorrizontallyInsideCam(camera) && isVerticallyInsideCam(camera);
    }

    @Override
    public boolean isVerticallyInsideCam(OrthographicCamera camera) {
        float disToCenterY = camera.viewportHeight / 2;
        return stageCenterPos.y + halfHeight > camera.position.y - disToCenterY && stageCenterPos.y - halfHeight < camera.position.y + disToCenterY;
    }

    @Override
    public boolean isHorrizontallyInsideCam(OrthographicCamera camera) {
        float disToCenterX = camera.viewportWidth / 2;
        return stageCenterPos.x + halfWidth > camera.position.x - disToCenterX && stageCenterPos.x - halfWidth < camera.position.x + disToCenterX;
    }

    public void rotateLegs(float rotation){
        // Both legs share one angle about the origins setUpLegs set.
        backLeg.setRotation(rotation);
        frontLeg.setRotation(rotation);
    }
}
