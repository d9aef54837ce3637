/*
 * Builds a pause bar on top of a subclass screen: a column of sound, music and pause toggle
 * buttons in the HUD, plus a half-transparent black overlay shown while paused. The constructor
 * loads the atlas, sizes the padding, builds the buttons and their listeners, then builds the
 * hidden overlay, in that order because later steps use what earlier ones set. Pausing by button
 * or by the app lifecycle goes through pauseGame; resuming happens only when the pause button is
 * unchecked. Subclasses decide when pausing is allowed, which click sound plays and how play
 * resumes.
 */
package com.brivator.flynow.DefaultPack.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.brivator.flynow.DefaultPack.MyClickListener;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.MyGdxGame;

public abstract class PausableScreen extends SuperScreen {

    /**
     * Half-opacity black box slightly larger than the game area; it stays hidden except while
     * paused.
     */
    protected SuperActor darkOverlay;
    ImageButton musicBtn, soundBtn;
    ImageButton pauseBtn;
    protected SuperTable pauseRow;
    /**
     * Gap around each pause-bar button, scaled by gcRatio so it grows with the screen ratio; for
     * example a ratio of 1.5 gives 15 units.
     */
    protected float borderPadding;

    public PausableScreen(MyGdxGame game) {
        super(game);
        // The atlas must be loaded before createDarkOverlay reads it, and borderPadding must be
        // set before createBtnRows uses it for padding and placement.
        loadAtlas("assets");
        borderPadding = 10 * gcRatio;
        createBtnRows();
        createDarkOverlay();

    }

    /**
     * Strict comparisons, so a point exactly on the row's edge counts as outside; the coordinates
     * are compared directly with the row's position and size, with no conversion between them.
     */
    protected boolean isClickedOnPauseBar(int screenX, int screenY) {
        return screenX > pauseRow.getX() && screenX < pauseRow.getX() + pauseRow.getWidth() &&
                screenY > pauseRow.getY() && screenY < pauseRow.getY() + pauseRow.getHeight();
    }

    @Override
    public void pause() {
        super.pause();
        // Lifecycle pauses are ignored when the subclass reports a non-pausable state, so the
        // overlay never appears over screens that cannot be paused.
        if (isPausableState()) {
            pauseGame();
        }
    }

    private void createDarkOverlay() {
        darkOverlay = new SuperActor(getTextureAtlas(), getHudStage());
        darkOverlay.setDisplayFrame("box");
        darkOverlay.setColor(Color.BLACK);
        darkOverlay.setOpacity(0.5f);
        // Making the box 1.1 times the game size and centring it leaves a margin of 5% of the game
        // size beyond each edge.
        darkOverlay.setSize(GC.GAME_WIDTH * 1.1f, GC.GAME_HEIGHT * 1.1f);
        darkOverlay.toCenter(getHudStage());
        darkOverlay.setVisible(false);

    }

    protected void pauseGame() {
        // Setting the pause button checked keeps its look in step when the pause comes from the
        // lifecycle rather than a click.
        pauseBtn.setChecked(true);
        // Brings the button column above other HUD actors, so the overlay does not cover the
        // buttons.
        pauseRow.toFront();
        darkOverlay.setVisible(true);
        musicBtn.setVisible(true);
        soundBtn.setVisible(true);
    }


    private void createBtnRows() {
        pauseRow = new SuperTable(game.getUiSkin());

        pauseBtn = createImageBtn("playGameScreen");
        musicBtn = createImageBtn("musicGameScreen");
        soundBtn = createImageBtn("soundGameScreen");


        // Table rows stack top to bottom, so sound sits on top, music in the middle and pause at
        // the bottom; pack then sizes the table to fit the three padded cells.
        pauseRow.fix(soundBtn).pad(borderPadding);
        pauseRow.row();
        pauseRow.fix(musicBtn).pad(borderPadding);
        pauseRow.row();
        pauseRow.fix(pauseBtn).pad(borderPadding);
        pauseRow.pack();
        addIntoHud(pauseRow);

        // Only the height is set, so the column keeps an x of 0 and sits two paddings above the
        // bottom edge.
        pauseRow.setY(borderPadding * 2);

        // Music and sound controls are only offered while paused; pauseGame shows them and
        // unpausing hides them again.
        musicBtn.setVisible(false);
        soundBtn.setVisible(false);


        pauseBtn.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A checked pause button means a pause request; if the state cannot pause, the
                // button is unchecked again so its look does not claim a pause that never
                // happened.
                if (pauseBtn.isChecked()) {
                    if (isPausableState()) {
                        pauseGame();
                    } else {
                        pauseBtn.setChecked(false);
                    }
                } else {
                    // Resuming also hides the overlay and the two audio buttons, reversing
                    // everything pauseGame showed.
                    resumeFromPauseState();
                    darkOverlay.setVisible(false);
                    musicBtn.setVisible(false);
                    soundBtn.setVisible(false);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pauseRowBtnCLickSound();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        soundBtn.addListener(new MyClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pauseRowBtnCLickSound();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.getUser().turnSoundVolume();
                game.getMemoryManager().saveUser();
                // Saving happens before the new sound volume is copied into AudioBoss, so the
                // stored user and the live volume match.
                AudioBoss.soundVolume = game.getUser().getSoundVolume();
            }
        });
        musicBtn.addListener(new MyClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pauseRowBtnCLickSound();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getUser().turnMusicVolume();
                game.getMemoryManager().saveUser();
                super.clicked(event, x, y);
                // The music state is read after the toggle, so the track plays or pauses according
                // to the user's new setting.
                if (!game.getUser().isMusicOff()) {
                    AudioBoss.MUSIC_GAME.play();
                } else {
                    AudioBoss.MUSIC_GAME.pause();
                }
            }
        });

        // At start-up a button is shown checked when its volume is below 0.1, so a checked music
        // or sound button stands for sound that is off.
        if (game.getUser().getMusicVolume() < 0.1f) {
            musicBtn.setChecked(true);
        }
        if (game.getUser().getSoundVolume() < 0.1f) {
            soundBtn.setChecked(true);
        }
    }

    private ImageButton createImageBtn(String frameName) {
        ImageButton btn = new ImageButton(game.getUiSkin(), frameName);
        GC.setSizeRelativeToScreenRatio(btn, true, false);
        return btn;
    }

    protected abstract boolean isPausableState();

    protected abstract void pauseRowBtnCLickSound();

    protected abstract void resumeFromPauseState();

    public ImageButton getPauseRowMusicBtn() {
        return musicBtn;
    }

    public ImageButton getPauseRowSoundBtn() {
        return soundBtn;
    }
}
