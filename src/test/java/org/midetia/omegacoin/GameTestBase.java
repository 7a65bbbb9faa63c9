package org.midetia.omegacoin;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

import org.junit.After;
import org.junit.Before;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the real OmegaCoinStarter under libGDX's headless backend. The GPU is the one part stood
 * in for: a GL20 proxy that answers compile and link status, so SpriteBatch and ShaderProgram
 * build, and ignores every draw call; and the window, 1080x720 where headless reports 0x0.
 */
public abstract class GameTestBase {
    static HeadlessApplication app;
    protected OmegaCoinStarter game;

    static GL20 fakeGl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            String n = m.getName();
            if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && a[2] instanceof IntBuffer) {
                IntBuffer b = (IntBuffer) a[2];
                b.put(b.position(), a[1].equals(GL20.GL_ACTIVE_UNIFORMS) || a[1].equals(GL20.GL_ACTIVE_ATTRIBUTES) ? 0 : 1);
            }
            Class<?> r = m.getReturnType();
            if (r == String.class) return "";
            if (r == boolean.class) return false;
            if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? 1 : 0;
            if (r == float.class) return 0f;
            return null;
        });
    }

    @Before
    public void boot() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        Gdx.gl = Gdx.gl20 = fakeGl();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1080; }
            @Override public int getHeight() { return 720; }
        };
        beforeStart();
        game = new OmegaCoinStarter();
        game.create();
    }

    /** Runs before the game is created: the default starts from a new user's empty storage. */
    protected void beforeStart() {
        new File("save.dat").delete();
    }

    @After
    public void resetCheats() {
        C.CHEAT_COIN_FLY = C.CHEAT_COIN_INFINITY_JUMP = C.CHEAT_CAMERA_FREEZE = false;
        C.CHEAT_DRAW_SCREEN_NAMES = C.CHEAT_DRAW_MOUSE_COIN = false;
    }

    /** Renders frames of 1/60 s. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) game.getScreen().render(1 / 60f);
    }

    /**
     * Renders until the given screen is shown, at most ten seconds of frames. Loading runs on the
     * asset manager's own thread, so each frame also gives it a little real time.
     */
    protected void until(AbstractNDScreen screen) {
        for (int i = 0; i < 600 && game.getScreen() != screen; i++) {
            frames(1);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        org.junit.Assert.assertSame(screen.screenName + " not reached from " + screen().screenName, screen, game.getScreen());
        frames(30);
    }

    protected AbstractNDScreen screen() {
        return (AbstractNDScreen) game.getScreen();
    }

    protected void key(int keycode) {
        game.keyDown(keycode);
        game.keyUp(keycode);
    }

    /** Clicks the centre of a panel coin the way a touch does: down and up on the same spot. */
    protected void click(NDCoinButton coin) {
        float[] c = centre(coin);
        game.touchDown((int) c[0], (int) (720 - c[1]), 0, Input.Buttons.LEFT);
        game.touchUp((int) c[0], (int) (720 - c[1]), 0, Input.Buttons.LEFT);
        frames(40);
    }

    protected static float[] centre(NDCoinButton coin) {
        try {
            Field x = NDCoinButton.class.getDeclaredField("x"), y = NDCoinButton.class.getDeclaredField("y");
            x.setAccessible(true);
            y.setAccessible(true);
            return new float[]{x.getFloat(coin), y.getFloat(coin)};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Class<?> c = owner.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(owner);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) throw e;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected NDPanel panel(Object screen) {
        return field(screen, "panel");
    }
}
