package org.midetia.omegacoin;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import org.junit.After;
import org.junit.Before;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Runs the real OmegaCoinStarter under libGDX's headless backend. What stands in for the device:
 * the GPU (a GL20 proxy that answers compile and link status, so SpriteBatch and ShaderProgram
 * build, and logs its calls), a 1080x720 window where headless reports 0x0, and the audio output
 * (tracks play until stopped or until the test ends them; sounds count their plays).
 */
public abstract class GameTestBase {
    static HeadlessApplication app;
    protected OmegaCoinStarter game;
    protected final List<String> glCalls = new ArrayList<>();
    protected final List<FakeMusic> tracks = new ArrayList<>();
    protected final List<String> soundsPlayed = new ArrayList<>();

    GL20 fakeGl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            String n = m.getName();
            glCalls.add(n);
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

    /** A track that plays from play() until pause(), stop() or end(), the track running out. */
    public static class FakeMusic implements Music {
        final String file;
        boolean playing, looping;
        float volume = 1, position;

        FakeMusic(String file) {
            this.file = file;
        }

        public void end() {
            playing = false;
        }

        public void play() { playing = true; }
        public void pause() { playing = false; }
        public void stop() { playing = false; position = 0; }
        public boolean isPlaying() { return playing; }
        public void setLooping(boolean isLooping) { looping = isLooping; }
        public boolean isLooping() { return looping; }
        public void setVolume(float volume) { this.volume = volume; }
        public float getVolume() { return volume; }
        public void setPan(float pan, float volume) { this.volume = volume; }
        public void setPosition(float position) { this.position = position; }
        public float getPosition() { return position; }
        public void dispose() { }
        public void setOnCompletionListener(OnCompletionListener listener) { }
    }

    Audio fakeAudio() {
        return (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class}, (p, m, a) -> {
            if (m.getName().equals("newMusic")) {
                FakeMusic music = new FakeMusic(((FileHandle) a[0]).name());
                tracks.add(music);
                return music;
            }
            if (m.getName().equals("newSound")) {
                String name = ((FileHandle) a[0]).name();
                return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (s, sm, sa) -> {
                    if (sm.getName().equals("play")) soundsPlayed.add(name);
                    return sm.getReturnType() == long.class ? 0L : null;
                });
            }
            return null;
        });
    }

    protected FakeMusic track(String name) {
        for (FakeMusic m : tracks) if (m.file.equals(name)) return m;
        throw new AssertionError(name);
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
        Gdx.audio = fakeAudio();
        MathUtils.random.setSeed(7);
        new File("save.dat").delete();
        beforeStart();
        game = new OmegaCoinStarter();
        game.create();
    }

    /** Runs before the game starts; by default storage is empty, as for a new user. */
    protected void beforeStart() {
    }

    /** Waits until the character stands in its looping stay, past the end of its appearance. */
    protected void untilCharacterStays() {
        for (int i = 0; i < 300 && game.chan.getVisual_State() != C.CHAN_VISUAL_STATE_BREATH; i++) frames(1);
        frames(30);
    }

    /** Starts the game again on what is in storage, as a player reopening it. */
    protected void restart() {
        tracks.clear();
        game = new OmegaCoinStarter();
        game.create();
    }

    /** Starts the game again as a user who has finished the tutorial and has this much money. */
    protected void restartAsReturningUser(double money) {
        PlayerData d = new PlayerData(null);
        d.coins[23] = true;
        d.help_mode = C.HELP_MODE_OFF;
        d.money = money;
        d.Save(Gdx.files.local("save.dat"));
        restart();
    }

    @After
    public void resetCheats() {
        C.CHEAT_COIN_FLY = C.CHEAT_COIN_INFINITY_JUMP = C.CHEAT_CAMERA_FREEZE = false;
        C.CHEAT_DRAW_SCREEN_NAMES = C.CHEAT_DRAW_MOUSE_COIN = C.CHEAT_WINGAME_DRAW_OBJECT_AREA = false;
        C.CHEAT_BLOCK_DRAW_POINTS = C.CHEAT_COIN_DRAW_POINTS = false;
    }

    /** What storage holds now. */
    protected PlayerData saved() {
        PlayerData d = new PlayerData(game);
        assertTrue(d.Load(Gdx.files.local("save.dat")));
        return d;
    }

    /** Renders frames of 1/60 s. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) game.getScreen().render(1 / 60f);
    }

    /**
     * Renders until the given screen is shown and has appeared, at most ten seconds of frames.
     * Loading runs on the asset manager's own thread, so each frame also gives it real time.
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
        assertSame(screen.screenName + " not reached from " + screen().screenName, screen, game.getScreen());
        frames(30);
    }

    protected AbstractNDScreen screen() {
        return (AbstractNDScreen) game.getScreen();
    }

    protected void key(int keycode) {
        game.keyDown(keycode);
        game.keyUp(keycode);
    }

    /** Touches and releases a point given in screen coordinates from the top left, as a finger does. */
    protected void tap(float x, float y) {
        game.touchDown((int) x, (int) y, 0, Input.Buttons.LEFT);
        game.touchUp((int) x, (int) y, 0, Input.Buttons.LEFT);
    }

    /** Taps the centre of a coin button and lets its press animation run. */
    protected void click(NDCoinButton coin) {
        float[] c = centre(coin);
        tap(c[0], 720 - c[1]);
        frames(40);
    }

    protected static float[] centre(NDCoinButton coin) {
        return new float[]{field(coin, "x"), field(coin, "y")};
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(owner);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new NoSuchFieldException(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected NDPanel panel(Object screen) {
        return field(screen, "panel");
    }

    /** From a new user's start, chooses nothing, passes the tutorial page and the help page. */
    protected void toTutorialLevel(int mode) {
        until(game.chooseChan);
        click(panel(game.chooseChan).coin[0]);
        until(game.tutorial);
        game.data.help_mode = (byte) mode;
        click(panel(game.tutorial).coin[1]);
        until(game.help);
        click(panel(game.help).coin[0]);
        untilPlaying();
    }

    /** From a returning user's start, plays the endless game from the menu. */
    protected void toEndlessGame() {
        until(game.menu);
        click(panel(game.menu).coin[0]);
        untilPlaying();
    }

    /** Waits through the start count until the coin moves. */
    protected void untilPlaying() {
        until(game.game);
        for (int i = 0; i < 400 && game.game.STATE != C.STATE_GAME; i++) frames(1);
        assertSame((byte) 0, game.game.STATE);
    }

    /**
     * Plays the run as a player would: at the frame given after each action, "tap" pats (space),
     * "R"/"L" hold fire/ice and "r"/"l" release them. Stops when the run ends.
     */
    protected void play(String... actions) {
        WinGame g = game.game;
        for (int f = 0; f < 60 * 30 && g.STATE == C.STATE_GAME; f++) {
            for (String a : actions) {
                String[] p = a.split(":");
                if (Integer.parseInt(p[1]) != f) continue;
                if (p[0].equals("tap")) game.keyDown(Input.Keys.SPACE);
                if (p[0].equals("R")) game.keyDown(Input.Keys.RIGHT);
                if (p[0].equals("r")) game.keyUp(Input.Keys.RIGHT);
                if (p[0].equals("L")) game.keyDown(Input.Keys.LEFT);
                if (p[0].equals("l")) game.keyUp(Input.Keys.LEFT);
            }
            frames(1);
        }
    }

    /** A batch that keeps the textures drawn with it, to see what a screen shows. */
    public static class SeenBatch extends SpriteBatch {
        public final List<Texture> drawn = new ArrayList<>();

        @Override
        public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
            drawn.add(texture);
        }

        @Override
        public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height,
                         float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
                         boolean flipX, boolean flipY) {
            drawn.add(texture);
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y, float width, float height) {
            drawn.add(region.getTexture());
        }

        @Override
        public void draw(Texture texture, float x, float y, float width, float height) {
            drawn.add(texture);
        }
    }

    /** Renders one frame of the current screen through a SeenBatch. */
    protected SeenBatch seeFrame() {
        SeenBatch seen = new SeenBatch();
        AbstractNDScreen s = screen();
        SpriteBatch old = s.batch;
        s.batch = seen;
        frames(1);
        s.batch = old;
        return seen;
    }
}
