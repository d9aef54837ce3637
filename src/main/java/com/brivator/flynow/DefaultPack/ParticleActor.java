/*
 * Wraps a particle effect loaded from internal files in a scene2d group, so it is drawn at the
 * group's position and transform. act advances the effect each frame and, once a non-continuous
 * effect completes, disposes it and detaches the group; stop lets live particles finish instead of
 * cutting them off.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ParticleActor extends Group {

    private ParticleRenderer renderingActor;
    /**
     * Draws the shared effect through the batch as the parent group set it up; parentAlpha is not
     * applied.
     */
    private class ParticleRenderer extends Actor {
        private ParticleEffect effect;

        ParticleRenderer(ParticleEffect effect) {
            this.effect = effect;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            effect.draw(batch);
        }
    }


    public ParticleRenderer getRenderingActor() {
        return renderingActor;
    }

    private ParticleEffect effect;

    public ParticleActor(String effectFilePath, String imageFolderPath) {
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal(effectFilePath), Gdx.files.internal(imageFolderPath));

        renderingActor = new ParticleRenderer(effect);
        addActor(renderingActor);
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    public ParticleActor start() {
        effect.start();
        return this;
    }

    public void stop() {
        effect.allowCompletion();
    }

    public boolean isRunning() {
        return !effect.isComplete();
    }

    /**
     * Reads the other actor's parent coordinates, so the effect lands on its centre when both
     * share a parent.
     */
    public void centerAtActor(Actor actor) {
        setPosition(actor.getX() + actor.getWidth() / 2f, actor.getY() + actor.getHeight() / 2f);
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        effect.update(delta);

        if (effect.isComplete()) {
            // Only the first emitter's continuous flag decides removal.
            if (!effect.getEmitters().first().isContinuous()) {
                effect.dispose();
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
}
