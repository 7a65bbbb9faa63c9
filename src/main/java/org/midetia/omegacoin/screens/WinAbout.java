/*
 * About window: a two-coin NDPanel above an NDBoard, with the about.png image drawn inside the
 * board. setLoad queues the texture in main.assmang, show fetches it, and hide unloads it, so
 * setLoad must run again before the next show. The first coin opens a link through Gdx.net and
 * posts chan alerts, picking one by main.data.getTyan_type(). The second coin, and Enter, return
 * to main.menu.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

public class WinAbout extends AbstractNDScreen {

    NDPanel panel;
    NDBoard board;
    TextureRegion about_sprite;

    public WinAbout(final OmegaCoinStarter main) {
        super(main);
        screenName="WinAbout";
        NDCoinButton[] coin = new NDCoinButton[2];
        coin[0]  = new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                Gdx.net.openURI("game-studio.example");
                // The second alert is chosen by tyan type: 89 for type 2, 88 for any other.
                main.chan.setAlert(87, 2 + 2);
                if (main.data.getTyan_type() == 2) {
                    main.chan.setAlert(89, 3, 0.8f);
                } else {
                    main.chan.setAlert(88, 3, 0.8f);
                }
            }
        });
        coin[1]  = new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                setScreen(main.menu, true);
            }
        });
        board = new NDBoard();
        panel = new NDPanel( coin, new byte[]{1, 1, 0, 0});
        panel.coin[0].setTextures(1,10,main);
        panel.coin[1].setTextures(4,5,main);

        about_sprite=new TextureRegion();
    }

    @Override
    public void show() {
        super.show();
        // Expects the texture that setLoad queued to be loaded by this point.
        Texture t = main.assmang.get("about.png", Texture.class);
        t.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        about_sprite.setRegion(t);
    }

    @Override
    protected void redraw(SpriteBatch batch) {
        panel.redraw(batch,this);
        board.redraw(batch,this);
        // Width and height scale with board.alpha and the offsets with board.a05, so the image
        // follows the board through its appear and disappear animation.
        batch.draw(about_sprite, board.x + board.w * board.a05, board.y + board.h12 * board.a05, board.w * board.alpha, board.h12 * board.alpha);
    }

    @Override
    public void update(float delta_time) {
        panel.update(delta_time);
    }

    @Override
    public void setLoad() {
        TextureLoader.TextureParameter p= new TextureLoader.TextureParameter();
        p.genMipMaps=false;
        p.magFilter=Texture.TextureFilter.Linear;
        p.minFilter=Texture.TextureFilter.Linear;
        main.assmang.load("about.png",Texture.class, p);
    }

    @Override
    public void hide() {
        super.hide();
        // Releases about.png each time the window is hidden, after the base hide.
        main.assmang.unload("about.png");
    }

    @Override
    public void Click(float x, float y) {
        super.Click(x, y);
        panel.Click(x,y);
    }

    @Override
    public void Move(float screenX, float screenY) {
        super.Move(screenX, screenY);
        panel.Move(screenX,screenY);
    }

    @Override
    protected void resizeH() {
        panel.resizeH(this);
        board.resizeH(this,panel);
    }

    @Override
    protected void resizeW() {
        panel.resizeW(this);
        board.resizeW(this,panel);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Enter acts like the menu coin. The base keyDown is not called, so its debug keys do
        // nothing on this screen, and every key is reported as handled.
        if(keycode==Input.Keys.ENTER){
            panel.coin[1].Click();
        }
        return true;
    }

    @Override
    public void Anim_App(float presence) {
        panel.Anim_App(presence);
        board.Anim_App(presence);
    }

    @Override
    public void Anim_Dis(float presence) {
        panel.Anim_Dis(presence);
        board.Anim_Dis(presence);
    }

    @Override
    public void Anim_VIS() {
        panel.Anim_VIS();
        board.Anim_VIS();
    }
}
