/*
 * Loading screen: the constructor queues every asset found by AssetFinder plus the UI skin, which
 * is bound to the main atlas. Each frame update advances the asset manager. Once loading is done,
 * it installs the skin on the game and calls onFinishLoading, which loads audio. Helpers let
 * subclasses show a logo, queue more textures, shift font glyph spacing and switch skin or font
 * textures to linear filtering.
 */
package com.brivator.flynow.DefaultPack.ui.screen;

import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.mydrawf.AssetFinder;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.MyGdxGame;

public abstract class SuperSplashScreen extends SuperScreen {


    SuperActor logoActor;

    public SuperSplashScreen(MyGdxGame game) {
        super(game);
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        new AssetFinder(game.getAssetManager() , resolver).load();

        // The skin is loaded with Atlas/assets.atlas as its atlas, so its drawables come from the
        // same atlas that PausableScreen loads.
        game.getAssetManager().load("skin/mySkin.json", Skin.class, new SkinLoader.SkinParameter("Atlas/assets.atlas"));
    }

    public void setLogo(String file) {
        Texture t = game.getAssetManager().get(file + ".png", Texture.class);
        logoActor = new SuperActor(t, getMainStage());
        logoActor.deepResize();
        logoActor.toCenter(getMainStage());
        // After centring, the logo moves up by half its height, so its bottom edge sits at the
        // stage's centre line.
        logoActor.moveBy(0, logoActor.halfHeight);
    }

    public void loadTexture(String path) {
        game.getAssetManager().load(path, Texture.class);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // The asset manager keeps returning true on every frame once all assets are loaded, so the
        // skin is installed and onFinishLoading runs again each frame until the screen is left.
        if (game.getAssetManager().update()) {
            createUiSkin();
            onFinishLoading();
        }
    }

    private void createUiSkin() {
        Skin newSkin = getGame().getAssetManager().get("skin/mySkin.json", Skin.class);
        getGame().setUiSkin(newSkin);
    }


    public void modifyFont(Skin skin, String fontName, int advanceX, int offSetX, int offSetY) {

        // Default range 32 to 125 inclusive, the printable characters from space up to the closing
        // brace.
        modifyFont(skin, fontName, advanceX, offSetX, offSetY, 32, 125);
    }

    public void modifyFont(Skin skin, String fontName, int advanceX, int offSetX, int offSetY, int startChar, int endChar) {
        BitmapFont bitmapFont = skin.getFont(fontName);


        // Offsets are added to the glyph's current values, so calling this twice on the same font
        // doubles the shift.
        for (int i = startChar; i <= endChar; i++) {
            char c = (char) i;
            try {
                modifyChar(bitmapFont, c, advanceX, offSetX);
                modifyChar(bitmapFont, c, offSetY);

            } catch (Exception e) {
                d("no word : " + c + " , ascii value: " + i);
            }
        }
        bitmapFont.getData().markupEnabled = true;
        // Markup colour tags are enabled, and the hyphen is set as the only break character for
        // line wrapping.
        bitmapFont.getData().breakChars = new char[]{'-'};

    }



    public void onFinishLoading() {
        AudioBoss.load();
    }

    private void modifyChar(BitmapFont bitmapFont, char c, int advanceX, int offSetX) {
        bitmapFont.getData().getGlyph(c).xadvance += advanceX;
        bitmapFont.getData().getGlyph(c).xoffset += offSetX;
    }

    private void modifyChar(BitmapFont bitmapFont, char c, int offSetY) {

        bitmapFont.getData().getGlyph(c).yoffset += offSetY;
    }

    public void smoothSkin(Skin skin) {
        for (Texture t : skin.getAtlas().getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public void smoothFont(Skin skin, String fontName) {
        skin.getFont(fontName).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
