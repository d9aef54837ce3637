/*
 * Hosts a game for tests on libGDX's headless backend. The constructor starts the backend, whose
 * thread calls create(); create() installs a mock GL, mock graphics and an input into Gdx, then
 * creates and sizes the game. Test code reaches the game only through call(), which posts work to
 * that thread and blocks until it finishes. frames, tap, key and renderUntil are all built on
 * call(), and tap and key drive the input processor that the game registers.
 */
package com.brivator.flynow.UI;

import com.brivator.flynow.MyGdxGame;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a game on libGDX's headless backend with a 540x960 screen and a Mockito GL20 as the GPU;
 * the game's own create(), render() and input run on the backend's thread.
 */
public class HeadlessGame implements ApplicationListener {
    public static final int WIDTH = 540, HEIGHT = 960;
    public static final String PREFS_DIR = ".prefs-flynow-test/";

    final MyGdxGame game;
    final HeadlessApplication app;
    InputProcessor input;

    HeadlessGame(MyGdxGame game) {
        this.game = game;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 0;
        config.preferencesDirectory = PREFS_DIR;
        app = new HeadlessApplication(this, config);
    }

    public static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        // ShaderProgram treats a handle of 0 as a failed shader or program, and Mockito answers 0
        // by default, so both creates return 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the status buffer so that shader compiling and program linking read as
        // successful.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    /** A 540x960 screen whose frames last 1/60 s. */
    public static Graphics mockGraphics() {
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        // Returns whatever Gdx.gl20 holds when this runs, so create() sets Gdx.gl20 before calling
        // this.
        when(graphics.getGL20()).thenReturn(Gdx.gl20);
        return graphics;
    }

    @Override
    public void create() {
        Gdx.gl = Gdx.gl20 = mockGl();
        Gdx.graphics = mockGraphics();
        // Keeps the processor the game registers in input, so tap() and key() can deliver events
        // to it.
        Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor processor) {
                input = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return input;
            }
        };
        game.create();
        game.resize(WIDTH, HEIGHT);
    }

    /**
     * Left empty, so the game renders only through frames() and tests decide how many frames pass.
     */
    @Override
    public void render() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /** Runs the call on the game's thread and hands back its result or its error. */
    <T> T call(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Blocks the test thread for up to 60 seconds; a timeout, or any error the call threw,
            // comes out as an AssertionError carrying that error.
            return result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    void run(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    /** Renders frames as the backend's loop does, 1/60 s each. */
    void frames(int count) {
        run(() -> {
            for (int i = 0; i < count; i++) game.render();
        });
    }

    /** A tap at screen coordinates, top left origin, through the screen's input processor. */
    void tap(float x, float y) {
        run(() -> {
            // Down and up go in one runnable, so no frame runs between them; the coordinates are
            // truncated, so 10.9 becomes 10.
            input.touchDown((int) x, (int) y, 0, 0);
            input.touchUp((int) x, (int) y, 0, 0);
        });
    }

    void key(int keyCode) {
        run(() -> {
            input.keyDown(keyCode);
            input.keyUp(keyCode);
        });
    }

    /** Renders until the condition holds on the game's thread. */
    void renderUntil(Callable<Boolean> condition, int maxFrames) {
        // Checks before each frame, so with maxFrames 2 it checks, renders, checks, renders and
        // then fails without checking after the last frame.
        for (int i = 0; i < maxFrames; i++) {
            if (call(condition)) return;
            frames(1);
        }
        throw new AssertionError("condition not reached in " + maxFrames + " frames");
    }

    void exit() {
        app.exit();
    }
}
