/*
 * Waits for queued assets to finish loading, then switches to the screen given to setLoadScreen,
 * and draws, animates and lays out nothing meanwhile.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.OmegaCoinStarter;

public class WinLoad extends AbstractNDScreen {

    AbstractNDScreen loader;

    public WinLoad(OmegaCoinStarter main) {
        super(main);
        screenName = "WinLoad";
        isAnimated = false;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void Anim_App(float dt) {

    }

    @Override
    public void Anim_Dis(float dt) {

    }

    @Override
    public void Anim_VIS() {

    }

    @Override
    public void setLoad() {

    }

    @Override
    protected void redraw(SpriteBatch spriteBatch) {

    }

    @Override
    protected void update(float delta) {
        // Each update polls the asset manager once; when it reports done, finishLoading is called
        // before the switch.
        if (main.assmang.update()) {
            main.assmang.finishLoading();
            main.setScreen(loader);
        }
    }

    @Override
    protected void resizeH() {

    }

    @Override
    protected void resizeW() {

    }

    /**
     * Must be called before this screen runs update, or loader is null; the target's setLoad()
     * runs at once, here, not after loading.
     */
    public void setLoadScreen(AbstractNDScreen loader, boolean redrawable) {
        this.redrawable = redrawable;
        this.loader = loader;
        this.loader.setLoad();
    }
}
