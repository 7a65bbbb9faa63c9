/*
 * Runs one play session of the coin game. CONSTRUCTION resets the run: it picks a tutorial level
 * or the normal finish line, applies the coin speed, rebuilds every part and enters
 * STATE_START_COUNT with the camera frozen. Each frame, update moves the coin only in STATE_GAME,
 * then shifts every part by the coin's zero point, checks collisions, win and loss, and at game
 * over saves and leaves for another screen. redraw paints the level, the game objects and the
 * overlay in that order, then the panel, pause or stopped UI. STATE routes all input, and the
 * ch/cw/r size fields set in resize are read by the parts.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;
import org.midetia.omegacoin.screens.wingame.GameCamera;
import org.midetia.omegacoin.screens.wingame.GamePanel;
import org.midetia.omegacoin.screens.wingame.GamePause;
import org.midetia.omegacoin.screens.wingame.GameStopped;
import org.midetia.omegacoin.screens.wingame.LevelColor;
import org.midetia.omegacoin.screens.wingame.MainCoin;
import org.midetia.omegacoin.screens.wingame.blockbuffer.Block;
import org.midetia.omegacoin.screens.wingame.blockbuffer.BlockBuffer;
import org.midetia.omegacoin.screens.wingame.education.HelpManager;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;
import org.midetia.omegacoin.screens.wingame.jumping.SeqWay;
import org.midetia.omegacoin.screens.wingame.level.BlockLevel;
import org.midetia.omegacoin.screens.wingame.particles.CircleEffect;
import org.midetia.omegacoin.screens.wingame.particles.ParticlesEffects;
import org.midetia.omegacoin.screens.wingame.plot.BoxPlot;

public class WinGame extends AbstractNDScreen {
  // game state
  
  static float adn = 0.5f;
  
  /**
   * On the first show, CONSTRUCTION runs after the coin sprite and seqWay buffers are set; on
   * later shows it runs before them.
   */
  boolean isFirst = true;
  /**
   * Set when tutorial level 4 is passed; at game over it sends the player to the tutorial screen,
   * not the dance or result screen.
   */
  boolean is_end_of_tutorial = true;
  public BlockLevel blockLevel;
  
  /**
   * Holds the negated coin zero point each frame; every part reads positions through it in
   * updatePoints.
   */
  RadiusPointManager radiusPointManager = new RadiusPointManager(this);

  public GamePause gamePause;
  public GamePanel gamePanel;
  public GameStopped gameStopped;
  
  public ParticlesEffects eff1;
  public ParticlesEffects eff2;
  public CircleEffect eff_c0;
  
  public MainCoin coin;
  public LevelColor levelColor;
  BlockBuffer blockBuffer;
  SeqWay seqWay;
  public BoxPlot boxPlot;
  public HelpManager helpManager;
  
  public GameCamera camera;
  /**
   * chzoom changes the inherited cheatZoom, not this field, clamping it to minZoom..maxZoom with
   * factor stepZoom.
   */
  public float zoom = 1f;
  public static final float maxZoom = 1.0f;
  public static final float minZoom = 0.001f;
  public static final float stepZoom = 1.5f;
  /**
   * Scales the cell size in resizeH/resizeW; CONSTRUCTION sets it to 0.85 - 0.35 * speed, so speed
   * 1 gives 0.5 and speed 0 gives 0.85.
   */
  public float speed_resize = 1f;
  
  public TextureRegion t1;
  
  /**
   * Fractions of the square cell size, recomputed by resize() whenever ch or cw changes.
   */
  public float ch, ch2, ch3, ch4, cw, cw2, cw3, cw4, cw6, cw8, cw10, cw30, cw60, cw12; 
  /**
   * r1 is cw * C.sh_90; the rest are r1/3, r1/6, r1/9 and r1/18.
   */
  public float r1, r3, r6, r9, r18;

  // STATE
  public byte STATE = C.STATE_GAME;
  /**
   * Target state kept by setNextState; endAnimation either applies it or rebuilds the run for
   * STATE_RESTART.
   */
  public byte NEXT_STATE = C.STATE_GAME;
  
  /**
   * Seconds spent in STATE_GAMEOVER; zero marks the first game-over frame, when the record is
   * saved.
   */
  double death_timer = 0;
  /**
   * Seconds left before the camera is released in STATE_GAME; CONSTRUCTION draws it at random from
   * 0.05 up to 0.1.
   */
  public double camera_start_freeze = 0;
  public boolean quick_death = false;
  /**
   * Copies camera.freeze after each freeze or release from this class; while true, update's
   * score-line check does not release the camera.
   */
  boolean cheat_freeze = false;
  
  /*
   * 0 - menu
   * 1 - pause
   * 2 - stopped
   * 3 - death
   */
  
  public WinGame(OmegaCoinStarter star) 
  {
    super(star);
    screenName = "WinGame";

    gamePause = new GamePause(this);
    gamePanel = new GamePanel(this);
    gameStopped = new GameStopped(this);
    
    eff1 = new ParticlesEffects(this, 10, 10, 0.1f, 1.5f, -90, 10, -90, 10, 1.5f, 0.5f, 0.01f, 0x63FFE0FF, 15);
    eff1.need_change_opengl = true;
    eff2 = new ParticlesEffects(this, 50, 5000, 0.1f, 0.3f, 180, 45, 180, 0, 4.5f, 0.5f, 0.01f, 0xFF500EFF, 14); 
    eff2.need_change_opengl = true;
    eff_c0 = new CircleEffect(this, 0.5f, 0.8f, 2.0f, 16767231);
    eff_c0.need_change_opengl = true;

    // MainCoin  
    coin = new MainCoin(0, 0, this);
    
    // anything init
    levelColor = new LevelColor(this);
    blockBuffer = new BlockBuffer(this);
    seqWay = new SeqWay(this);
    boxPlot = new BoxPlot(this);
    helpManager = new HelpManager(this);
    
    // Camera
    camera = new GameCamera();

    t1 = new TextureRegion(star.ot_pack[3]);
  }
  
  /**
   * Set once the score is within 3.2 of the finish line; at game over with help off it unlocks
   * achievement 5.
   */
  private boolean is_Near_end;
  
  /**
   * The order matters: the coin speed is set before speed_resize is derived, and resize() comes
   * after it so the cells use the new scale. setStartCount releases the camera and freezeCamera
   * then freezes it again, so the camera stays still until the countdown in update ends.
   */
  public void CONSTRUCTION() {
    System.out.println("WinGame: reconstruction");
    isDanceTime = false;
    death_timer = 0;
    main.data.is_success = false;
    is_end_of_tutorial = false;
    // Help levels load a named level and take its finish line. HELP_MODE_OFF keeps the current
    // blockLevel and puts the finish at C.level_16 + 0.5. Any other value leaves the finish line
    // unchanged.
    switch(main.data.help_mode) {
      case C.HELP_MODE_LEVEL_1:
        blockLevel = main.blockLevelManager.getLevel("Help_Level_1_new");
        levelColor.setFinish(blockLevel.getFinishLine());
        break;
      case C.HELP_MODE_LEVEL_2:
        blockLevel = main.blockLevelManager.getLevel("Help_Level_2_new");
        levelColor.setFinish(blockLevel.getFinishLine());
        break;
      case C.HELP_MODE_LEVEL_3:
        blockLevel = main.blockLevelManager.getLevel("Help_Level_3_new");
        levelColor.setFinish(blockLevel.getFinishLine());
        break;
      case C.HELP_MODE_LEVEL_4:
        blockLevel = main.blockLevelManager.getLevel("Help_Level_4_new");
        levelColor.setFinish(blockLevel.getFinishLine());
        break;
      case C.HELP_MODE_OFF:
        levelColor.setFinish(C.level_16 + 0.5f);
        break;
    }
    
    redrawable = true;
    
    final float res_speed = main.data.getCoinSpeed();
    
    gamePause.realese_restart();
    
    boxPlot.construction();
    
    // MathUtils.random() is in [0, 1), so the delay falls in [0.05, 0.1) seconds.
    camera_start_freeze = MathUtils.random() * 0.05f + 0.05f;
    
    radiusPointManager.CONSTRUCTION();
    coin.setSpeed(res_speed);
    
    // Speed Resize
    speed_resize = 0.85f - 0.35f * res_speed;

    main.data.ClearLastStuff();
    coin.construction();
  
    // Effect
    eff_c0.setNewLife(0.41250002f, 0.4625f);
    // Buffers
    blockBuffer.construction();
    
    helpManager.CONSTRUCTION();
    seqWay.construction();

    camera.CONSTRUCTION();
    
    camera.setSpeed(res_speed);
    // In START_COUNT, update refreshes positions and effects, but the coin does not move and the
    // camera countdown does not run.
    STATE = C.STATE_START_COUNT;
    setStartCount();
      
    // can resize
resize();
    // Keeps the camera still until camera_start_freeze runs out in STATE_GAME.
    freezeCamera();
  }

  private boolean isDanceTime = false;
  
  @Override
  protected void resizeH() {
        // Height drives the cell size here and width in resizeW; the cell is kept square in both.
        ch = h * C.sh_ch * speed_resize;
        cw = ch;  
        resize();
        gamePause.resizeH(this);
        gamePanel.resizeH(this);
        gameStopped.resizeH(this);
  }
  
  @Override
  protected void resizeW() {
    cw = w * C.sh_cw * speed_resize;
    ch = cw;

        resize();
        gamePause.resizeW(this);
        gamePanel.resizeW(this);
        gameStopped.resizeW(this);
  }
  
  /**
   * Must run after ch/cw are set and before the parts resize, because they read these fields. With
   * cw = 60: cw2 = 30, cw3 = 20, cw6 = 6.67, cw12 = 3.33, cw10 = 6, cw30 = 2, cw60 = 1.
   */
  public void resize() {
    ch2 = ch / 2.0f;
    cw2 = cw / 2.0f;
    ch3 = ch / 3.0f;
    cw3 = cw / 3.0f;
    ch4 = ch / 4.0f;
    cw4 = cw / 4.0f;
    cw6 = cw3 / 3.0f;
    cw8 = cw / 8.0f;
    
    cw12 = cw6 / 2.0f;
    cw10 = cw2 / 5.0f;
    cw30 = cw3 / 10.0f;
    cw60 = cw30 / 2.0f;
    
    r1 = cw * C.sh_90;
    r3 = r1 / 3.0f;
    r6 = r3 / 2.0f;
    r9 = r3 / 3.0f;
    r18 = r9 / 2.0f;
    
    // Static area bounds are refreshed from the new sizes before the coin and buffers resize.
    RadiusPoint.AreaUpdate(this);
    
    coin.resize();

    blockBuffer.resize();
    boxPlot.resize();
    levelColor.resize(this);
    
    helpManager.resize();
    
    eff1.resize(r3);
    // eff2 gets 0.79 of eff1's radius.
    eff2.resize(r3 * 0.79f);
  }
  
  @Override
  protected void redrawGrid(ShapeRenderer shape) {
    // Debug outlines only: the screen, the RadiusPoint area edges in red, green and yellow, and a
    // 2cw x 2ch box centred on (w3, h2).
    if(C.CHEAT_WINGAME_DRAW_OBJECT_AREA) {
      // Draw GRID
      shape.setColor(Color.BLUE);
      shape.rect(0, 0, w, h);
      
      // DEBUG AREA
      shape.setColor(Color.RED);
      shape.rectLine(-RadiusPoint.dw_dn, -RadiusPoint.dh_dn, -RadiusPoint.dw_dn, RadiusPoint.dh_out, 1);
      shape.rectLine(-RadiusPoint.dw_dn, -RadiusPoint.dh_dn, w * 2, -RadiusPoint.dh_dn, 1);
      
      shape.setColor(Color.RED);
      shape.rectLine(-RadiusPoint.dw_dn, RadiusPoint.dh_out, w * 2, RadiusPoint.dh_out, 1);
      
      shape.setColor(Color.GREEN);
      shape.rectLine(RadiusPoint.dw_gup, -RadiusPoint.dh_dn, RadiusPoint.dw_gup, RadiusPoint.dh_gup, 1);
      shape.rectLine(-RadiusPoint.dw_dn, RadiusPoint.dh_gup, RadiusPoint.dw_gup, RadiusPoint.dh_gup, 1);
      
      shape.setColor(Color.GREEN);
      shape.rectLine(RadiusPoint.dw_up, -RadiusPoint.dh_dn, RadiusPoint.dw_up, RadiusPoint.dh_up, 1);
      shape.rectLine(-RadiusPoint.dw_dn, RadiusPoint.dh_up, RadiusPoint.dw_up, RadiusPoint.dh_up, 1);
      // DEBUG AREA UP
      shape.setColor(Color.YELLOW);
      shape.rectLine(w, -RadiusPoint.dh_dn, w, h, 1);
      shape.rectLine(-RadiusPoint.dw_dn, h, w, h, 1);
      shape.setColor(Color.MAGENTA);
      shape.rect(w3 - cw, h2 - ch, cw * 2, ch * 2);
    }
  }
  
  @Override
  protected void redraw_effect(SpriteBatch c) {
  }
  
  @Override
  protected void redraw(SpriteBatch c) {
// Each gTS().start names a timed section under a parent and is closed by an end with the same
// name.
gTS().start("WG redraw", "Screen redraw");
// Draw Level
gTS().start("Level redraw", "WG redraw");
    // The level background is drawn first, so game objects cover it and the afterRedraw overlay
    // later covers them.
    levelColor.redraw(c, this);
    c.setColor(Color.WHITE);
gTS().end("Level redraw");
    
    
gTS().start("STATE_GAME redraw", "WG redraw");
    if (STATE == C.STATE_GAME || STATE == C.STATE_START_COUNT || STATE == C.STATE_GAMEOVER) {
gTS().start("BoxPlot redraw", "STATE_GAME redraw");
      boxPlot.redraw(c);

      helpManager.redraw(c);
gTS().end("BoxPlot redraw");
      
gTS().start("BlockBuffer redraw", "STATE_GAME redraw");
      blockBuffer.redraw(c);
gTS().end("BlockBuffer redraw");

      // Draw: SeqWay
      seqWay.redraw(c);
      
gTS().start("Coin redraw", "STATE_GAME redraw");      
      // Coin
      c.setColor(1, 1, 1, gameStopped.panel.alpha);
      coin.redraw(c);
gTS().end("Coin redraw");
      
gTS().start("eff1/2 redraw", "STATE_GAME redraw");
      // additive blending for effects
      c.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
          eff1.redraw(c, this);
          eff2.redraw(c, this);
gTS().end("eff1/2 redraw");
      
gTS().start("eff_c0 redraw", "STATE_GAME redraw");      
      eff_c0.redraw(c);
      c.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
gTS().end("eff_c0 redraw");
    }
gTS().end("STATE_GAME redraw");
    
gTS().start("Level A redraw", "WG redraw");
    // Draw Level overlay
      levelColor.afterRedraw(c, this);
gTS().end("Level A redraw");
      
    // The panel is drawn after the level overlay so it stays on top, in the same three states as
    // the game objects.
    if (STATE == C.STATE_GAME || STATE == C.STATE_START_COUNT || STATE == C.STATE_GAMEOVER) {
      // Draw: Panel
gTS().start("gamePanel redraw", "WG redraw");
      
      gamePanel.redraw(c, this);
gTS().end("gamePanel redraw");
    }
    
    if(STATE == C.STATE_PAUSED) {
      gamePause.redraw(c, this);
    }
    
    if(STATE == C.STATE_STOPPED) {
      gameStopped.redraw(c, this);
    }
    
gTS().end("WG redraw");
  }
  
  @Override
  public void setLoad() {
  }

  // Update - cycle
  @Override
  protected void update(float delta) {
    // The world advances only in these states; delta <= 0 returns from update at once, which also
    // skips the panel and the game-over handling.
    if(STATE == C.STATE_GAME || STATE == C.STATE_START_COUNT || STATE == C.STATE_GAMEOVER) {
      if(delta <= 0) return;
      
      // Only STATE_GAME moves the coin and runs the camera countdown.
      if(STATE == C.STATE_GAME) {
        // Coin update
        gTS().start("coin update", "Screen update");
        coin.update(delta);
        gTS().end("coin update");
        gTS().start("freeze update", "Screen update");
        if(camera_start_freeze > 0) {
          camera_start_freeze -= delta;
          if(camera_start_freeze <= 0) {
            realiseCamera();
            camera_start_freeze = 0;
          }
        }
        gTS().end("freeze update");
      }
      
      // Normalize coin zero point
      gTS().start("RPB update", "Screen update");
      // Every updatePoints call below reads this offset, so it must be set first.
      radiusPointManager.setX(-coin.zeroPoint.getX());
      radiusPointManager.setY(-coin.zeroPoint.getY());
      
      camera.update(this, radiusPointManager, delta);
      // Add dy for clouds
      if(!camera.freeze) {
        // Clouds move by the coin's vertical zero-point shift converted to pixels (times ch), and
        // only while the camera follows.
        main.cloudsDrawer.add(-coin.zeroPoint.getY() * ch);
      }
      // PointUpdate by y from radiusPointManager
      levelColor.updatePoints(radiusPointManager);
      gTS().end("RPB update");
      
      gTS().start("Effect points update", "Screen update");
      eff1.updatePoints(radiusPointManager);
      eff2.updatePoints(radiusPointManager);
      eff_c0.updatePoints(radiusPointManager);
      gTS().end("Effect points update");
      gTS().start("BB points update", "Screen update");
      blockBuffer.updatePoints(radiusPointManager);
      gTS().end("BB points update");
      gTS().start("seqWay points update", "Screen update");
      seqWay.updatePoints(radiusPointManager);
      gTS().end("seqWay points update");
      gTS().start("Coin points update", "Screen update");
      coin.updatePoints(radiusPointManager);
      gTS().end("Coin points update");
      gTS().start("BoxPlot&Level update", "Screen update");
      
      // At game over the score plot points stop moving.
      if(STATE != C.STATE_GAMEOVER) {
        boxPlot.updatePoints(radiusPointManager);
      }
      helpManager.updatePoints(radiusPointManager);
      
      // Update coin level array
      gamePanel.coin_pr.setLevel(boxPlot.score.dlevel);
      gTS().end("BoxPlot&Level update");
      
      gTS().start("seqWay update", "Screen update");
      seqWay.update(delta);
      gTS().end("seqWay update");

      
      gTS().start("LevelColor update", "Screen update");
      // Camera freezes when the coin falls behind the score line
      if(boxPlot.score.get() - radiusPointManager.getY() >= 0.8) {
        // A gap of 0.8 or more between the score and the offset releases a frozen camera, unless
        // cheat_freeze holds it; a smaller gap freezes the camera. For example, score 5.0 and y
        // 4.0 give 1.0, so the camera is released.
        if(camera.freeze) {
          if(!cheat_freeze)
          camera.setFreeze();
        }
      } else {
          if(!camera.freeze)
        camera.setFreeze();
      }
      
      levelColor.update(delta);
      
      gTS().end("LevelColor update");

      
      // Effect Update
      gTS().start("Effect update", "Screen update");
      eff1.update(delta);
        eff2.update(delta);
        eff_c0.update(delta);
      gTS().end("Effect update");
      
      // Blocks update
      gTS().start("Block Buffer update", "Screen update");
      blockBuffer.update(delta);
      gTS().end("Block Buffer update");
      
      gTS().start("BoxPlot update", "Screen update");
      boxPlot.update(delta);
      helpManager.update(delta);
      
      gTS().end("BoxPlot update");

      
      // Logic collision
      if(STATE == C.STATE_GAME) {
        // Check collision
        gTS().start("check update", "Screen update");
        // The block returned by the buffer's check goes to the coin for the collision response.
        coin.check((Block)blockBuffer.check()); 
        gTS().end("check update");
        
        gTS().start("GameOver update", "Screen update");
        // For example, with finish_line 10 the level is near its end when the score passes 6.8,
        // and won when it passes 10.2.
        if(boxPlot.score.score + 3.2f > levelColor.finish_line)
          is_Near_end = true;
        if(boxPlot.score.score - 0.2f > levelColor.finish_line) {
          // Next level
          switch (main.data.help_mode) {
          case C.HELP_MODE_LEVEL_1:
            main.data.help_mode = C.HELP_MODE_LEVEL_2;
            break;
          case C.HELP_MODE_LEVEL_2:
            main.data.help_mode = C.HELP_MODE_LEVEL_3;
            break;
          case C.HELP_MODE_LEVEL_3:
            main.data.help_mode = C.HELP_MODE_LEVEL_4;
            break;
          case C.HELP_MODE_LEVEL_4:
            is_end_of_tutorial = true;
            main.data.help_mode = C.HELP_MODE_OFF;
            break;
          case C.HELP_MODE_OFF:
            isDanceTime = true;
            break;
          }
          main.soundPlayer.play(11);
          main.data.is_success = true;
          
          // After a win, restart is blocked in the pause menu.
          gamePause.block_restart();
          is_Near_end = false;
          STATE = C.STATE_GAMEOVER;
        } else if(boxPlot.score.get() < -2) {
          main.soundPlayer.play(10);
          
          STATE = C.STATE_GAMEOVER;
        }
        gTS().end("GameOver update");

      }
    }
    
    gTS().start("GamePanel update", "Screen update");
    gamePanel.update(delta);
    if(STATE == C.STATE_PAUSED) {
      gamePause.update(delta);
    }
    
    if(STATE == C.STATE_STOPPED) {
      gameStopped.update(delta);
    }
    
    if(STATE == C.STATE_GAMEOVER) {
      if(is_Near_end) {
        if(main.data.help_mode == C.HELP_MODE_OFF)
          main.data.unlockAchievement(5, main);
      }
      // first frame after death: save record and plot
      if(death_timer == 0) {
        main.data.setRecord(boxPlot.record); 
        boxPlot.moneyPlot.plot.AddPoint(boxPlot.score.timeX, boxPlot.score.moneyF);
        main.Save();
      }
      death_timer += delta;
      // Leaves one second after the end, or at once with quick_death. quick_death is reset here
      // and death_timer by CONSTRUCTION, so the frames before the screen fades record nothing.
      if(death_timer > 1 || quick_death) {
        quick_death = false;

        // With help off, the next screen is the tutorial after the last tutorial level, the dance
        // screen after a normal win, and otherwise the result screen. While help is on, the next
        // screen is always the tutorial.
        if(main.data.help_mode == C.HELP_MODE_OFF) {
          if(is_end_of_tutorial)
            setScreen(main.tutorial, true);
          else if(isDanceTime)
            setScreen(main.dance, true);
          else
            setScreen(main.gameresult, true);
        } else
          setScreen(main.tutorial, true);
      }
    }
    
    gTS().end("GamePanel update");
  }

  // Show
  boolean keyDown = false;
  
  @Override
  public void hide() 
  {
    // Asks the JVM for a garbage collection each time the screen is hidden.
    System.gc();
  }
  
  @Override
  public void show() {
    // On later shows the run is rebuilt before the coin sprite and seqWay buffers are set.
    super.show();
    
    if(!isFirst)
      CONSTRUCTION();
    
    // When getTyanState is false, a 10% chance makes the helper appear from above instead of
    // normally.
    if(!main.data.getTyanState() && Math.random() < 0.1f) {
      main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_ABOVE);
    } else
      main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);
    main.chan.startAnimation();
    
    // The coin skin is taken from current_coin on every show, so a skin chosen elsewhere takes
    // effect here.
    coin.sprite.setRegion(main.ft_pack[main.data.current_coin]);
    coin.sprite.setColor(C.COLOR_DYELLOW);
    coin.bg = main.pack_05[0];
    coin.fg = main.pack_05[2];
    
    seqWay.setBuffers(main.sl, blockBuffer);
    gamePause.show();
    if(isFirst) {
      CONSTRUCTION();
      isFirst = false;
    }
  }
  
  float cx, cy;
  
// Event
  @Override
  public void Click(float x, float y) 
  {
    // Clicks go to the stopped or pause panel in those states. In any state outside stopped,
    // paused, start-count and game, the click only freezes the camera.
    super.Click(x, y);
    
    switch(STATE) {
      case C.STATE_STOPPED:
        gameStopped.Click(x, y);
        return;
      case C.STATE_PAUSED:
        gamePause.Click(x, y);
        return;
      case C.STATE_START_COUNT:
      case C.STATE_GAME:
        gamePanel.Click(x, y);
        break;
      default:
        // without panel get click
        freezeCamera();
        return;
    }
    
    // During the countdown the panel gets clicks but the coin does not.
    if(STATE == C.STATE_START_COUNT) return;
    
    // The offset from the screen centre picks the dominant axis. For example, dx = 100 and dy = 30
    // adds adn (0.5) to velX, and only while the coin flies.
    cx = x - w2;
    cy = y - h2;
    
    if(coin.jump_state == C.JUMP_Fly) {
      if(Math.abs(cx) > Math.abs(cy)) {
        if(cx > 0)
          coin.velX += adn;
        else coin.velX -= adn;
      } else {
        if(cy > 0)
          coin.velY += adn;
        else coin.velY -= adn;
      }
    }
  }
  
  /**
   * A negative dir divides by 1.5 and anything else multiplies by it, clamped to [0.001, 1]. So
   * 1.0 goes to 0.667 and back to 1.0, and pressing plus at 1.0 stays at 1.0.
   */
  public void chzoom(int dir) {
    if(dir < 0) cheatZoom /= stepZoom; else cheatZoom *= stepZoom;
    if(cheatZoom > maxZoom) cheatZoom = maxZoom;
    if(cheatZoom < minZoom) cheatZoom = minZoom;
    
    super.resize((int)main.camera.viewportWidth, (int)main.camera.viewportHeight);
    resize();
  }
  
  @Override
  public boolean keyDown(int keycode) 
  {
    super.keyDown(keycode);
    
    // Stopped and paused delegate to their panels, and the countdown swallows keys. Other states
    // reach the key switch below, where only P, R, Space and Enter check for STATE_GAME.
    switch(STATE) {
      case C.STATE_STOPPED:
        return gameStopped.keyDown(keycode);
      case C.STATE_PAUSED:
        return gamePause.keyDown(keycode);  
      case C.STATE_START_COUNT:
        // do not have other event
        return false;
    }

    switch (keycode) {
      case Keys.W:
      case Keys.UP:
        if(coin.jump_state == C.JUMP_Fly)
        coin.velY += adn;
        break;
      case Keys.S:
      case Keys.DOWN:
        if(coin.jump_state == C.JUMP_Fly)
        coin.velY -= adn;
        break;
      case Keys.D:
      case Keys.RIGHT:
        if(coin.jump_state == C.JUMP_Fly)
        coin.velX += adn;
        // Direction is set even when the coin is not flying; keyDown tells touchUp not to clear it
        // while a key is held.
        coin.setHDX(C.HDX_RIGHT);
        keyDown = true;
        break;
      case Keys.A:
      case Keys.LEFT:
        if(coin.jump_state == C.JUMP_Fly)
        coin.velX -= adn;
        coin.setHDX(C.HDX_LEFT);
        keyDown = true;
        break;
      case Keys.P:
          if(STATE == C.STATE_GAME) {
            gamePanel.coin[0].Click();
            freezeCamera();
          }
          break;
      case Keys.R:
        if(STATE == C.STATE_GAME) {
          gamePanel.coin[1].Click();
          freezeCamera();
        }
        break;
      case Keys.SPACE:
        if(STATE == C.STATE_GAME) {
          gamePanel.coin[4].Click();
          coin.click();
        }
        break;
      case Keys.ENTER:
        if(STATE == C.STATE_GAME) {
          gamePanel.coin[4].Click();
          coin.click();
        }
        break;
      case Keys.MINUS:
        // Zoom
        chzoom(-1);
        break;
      case Keys.EQUALS:
        // Zoom
        chzoom(+1);
        break;
      // F changes the camera freeze only when the cheat flag is on, and cheat_freeze records the
      // result.
      case Keys.F:
        // freeze camera
        if(C.CHEAT_CAMERA_FREEZE) {
          camera.setFreeze();
          cheat_freeze = camera.freeze;
        }
        
        break;
      default:
        break;
    }
    // Any key in the states that reach this switch counts as handled.
    return true;
  }

  @Override
  public boolean keyUp(int keycode) 
  {
    // W, S, MINUS and EQUALS are listed but do nothing; only the direction keys clear the coin's
    // direction.
    if(STATE == C.STATE_START_COUNT) return false;
    
    switch (keycode) {
    case Keys.W:
    case Keys.S:
    case Keys.MINUS:
    case Keys.EQUALS:
        break;
      case Keys.D:
      case Keys.RIGHT:
        coin.setHDX(C.HDX_NONE);
        keyDown = false;
        break;
      case Keys.A:
      case Keys.LEFT:
        coin.setHDX(C.HDX_NONE);
        keyDown = false;
        break;
    }
    return true;
  }
  
  @Override
  public boolean touchDown(float x, float y) 
  {
    // Only STATE_GAME reacts. A touch the panel does not take, with x > w2 and y < h2, acts like
    // Space. Every path returns false.
    if(STATE == C.STATE_START_COUNT) return false;
    if(STATE == C.STATE_GAME) {
      if(!gamePanel.touchDown(x, y)) {
      if(x > w2 && y < h2) {
            gamePanel.coin[4].Click();
            coin.click();
            return false;
          }
      }
      return false;
    }
    return false;
  }
  
  @Override
  public boolean touchUp(float x, float y) 
  {
    super.touchUp(x, y);
    if(STATE != C.STATE_GAME) return false;
    // A touch release clears the coin direction unless a direction key is still down.
    if(!keyDown)
      coin.setHDX(C.HDX_NONE);
    return false;
  }
  
  @Override
  public void Move(float x, float y) 
  {
    // Moves are ignored during the countdown and passed on to the panel for the current state.
    if(STATE == C.STATE_START_COUNT) return;
    super.Move(x, y);
    switch(STATE) {
      case C.STATE_GAME:
        gamePanel.Move(x, y);
        return;
      case C.STATE_PAUSED:
        gamePause.Move(x, y);
        return;
      case C.STATE_STOPPED:
        gameStopped.Move(x, y);
        return;
    }
  }
  
  public void setStartCount() {
    // Resets the panel counter and releases the camera; CONSTRUCTION freezes it again right after.
    gamePanel.setCounterTimertoZero();
    realiseCamera();
  }
  
  /**
   * realiseCamera and freezeCamera toggle only when needed and keep cheat_freeze equal to
   * camera.freeze.
   */
  public void realiseCamera() {
    if(camera.freeze) {
    camera.setFreeze();
    cheat_freeze = camera.freeze;
    }
  }

  public void freezeCamera() {
    if(!camera.freeze) {
      camera.setFreeze();
      cheat_freeze = camera.freeze;
    }
  }
  
// Animation
  public void setNextState(byte xstate) 
  {
    // Stores the target state and starts a transition with a null screen. The helper's
    // appear-from-above animation is stopped.
    NEXT_STATE = xstate;
    
    setScreen(null, true);
    
    if(main.chan.getAnimationList() == ChanAnimationCollection.ANIMATION_APPEARING_ABOVE)
      main.chan.stopAnimation();
  }
  
  @Override
  public void startAnimation() {
    // Brings the helper back with the normal appearing animation when it is invisible or still on
    // the from-above animation.
    if(main.chan.getVisual_State() == C.CHAN_VISUAL_STATE_INVISIBLE || main.chan.getAnimationList() == ChanAnimationCollection.ANIMATION_APPEARING_ABOVE) {
      main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);
      main.chan.startAnimation();
    }
  }
  
  @Override
  public void endAnimation() {
    // A restart rebuilds the whole run instead of becoming a state.
    if(NEXT_STATE == C.STATE_RESTART)
      CONSTRUCTION();
    else
      STATE = NEXT_STATE;
  }
  
  @Override
  public void Anim_App(float delta) 
  {
    // Forwards the transition animation to all three panels; Anim_Dis and Anim_VIS do the same.
    gamePause.Anim_App(delta);
    gamePanel.Anim_App(delta);
    gameStopped.Anim_App(delta);
  }
  
  @Override
  public void Anim_Dis(float delta) {
    gamePause.Anim_Dis(delta);
    gamePanel.Anim_Dis(delta);
    gameStopped.Anim_Dis(delta);
  }
  
  @Override
  public void Anim_VIS() {
    gamePause.Anim_VIS();
    gamePanel.Anim_VIS();
    gameStopped.Anim_VIS();
  }
  
}
