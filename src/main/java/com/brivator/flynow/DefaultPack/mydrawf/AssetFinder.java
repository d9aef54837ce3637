package com.brivator.flynow.DefaultPack.mydrawf;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Queues the game's assets that the screens later get from the asset manager; loading finishes
 * in later update calls, through the manager's own resolver. The skin is queued by the splash
 * screen with its own parameter.
 */
public class AssetFinder {

    public static final String ATLAS = "Atlas/assets.atlas";

    private final AssetManager assetManager;

    public AssetFinder(AssetManager assetManager, FileHandleResolver resolver) {
        this.assetManager = assetManager;
    }

    public void load() {
        assetManager.load(ATLAS, TextureAtlas.class);
    }
}
