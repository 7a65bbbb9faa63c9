/*
 * Runs two fixed-size pools together, one of blocks and one of collectible yummies. addBlock
 * places a block on a free point and may spawn a yummy beside it. update advances the yummies,
 * credits each one that has reached the close visible area, then advances the blocks. resize must
 * run before drawing because it sets the sizes every object reads, and check finds the block in
 * the coin's column below it.
 */
package org.midetia.omegacoin.screens.wingame.blockbuffer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractRedrawableObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class BlockBuffer extends AbstractRedrawableObject implements RadiusPointManager.RadiusPointUpdateAble{
    /**
     * Blk holds blocks with one texture; Yam holds yummies with sixteen textures indexed by type.
     */
    public BBObjectManager Blk, Yam;

    public void construction(){
        Yam.clear();
        Blk.clear();
    }

    @Override public void updatePoints(RadiusPointManager rPM){
        Yam.updatePoints(rPM);
        Blk.updatePoints(rPM);
    }

    public void update(float delta){
        Yam.update(delta);

        int length= Yam.arrBBO.length;
        for (int i = 0; i<length;i++){
            // A yummy counts only while in use, close-visible and still stable. Moving it to
            // START_DYING stops it from being counted again on later frames.
            if (Yam.arrBBO[i].is_exist && Yam.arrBBO[i].point.objectAreaState == RadiusPoint.VISIBLECLOSE && Yam.arrBBO[i].state == C.OBJECT_STATE_VISIBLE){
                // The yummy's type picks which entry of stuff and last_stuff goes up by one.
                wg.main.data.stuff[Yam.arrBBO[i].type]++;
                wg.main.data.last_stuff[Yam.arrBBO[i].type]++;
                Yam.arrBBO[i].state = C.OBJECT_STATE_START_DYING;
            }
        }
        Blk.update(delta);
    }

    //конструкция
    public BlockBuffer(WinGame w_g) {
        super(w_g);
        Yam = new BBObjectManager(w_g, 16, C.YUMMY_BUFFER_SIZE);
        Blk = new BBObjectManager(w_g, 1, C.BLOCK_BUFFER_SIZE);

        // Textures are assigned before the pools are filled because each object's constructor
        // reads Tex[0].
        Yam.Tex = w_g.main.crys_05;
        Blk.Tex[0] = w_g.main.ot_pack[4];

        int length = Yam.arrBBO.length;
        for (int i = 0; i < length; i++){
            Yam.arrBBO[i] = new Yummy(w_g, Yam);
        }

        length = Blk.arrBBO.length;
        for (int i = 0; i < length; i++){
            Blk.arrBBO[i] = new Block(w_g, Blk);
        }
    }

    public static class BBObjectManager extends AbstractRedrawableObject implements RadiusPointManager.RadiusPointUpdateAble {
        /**
         * Static counter shared by all managers. Each new manager takes the current value as its
         * id and then increments it.
         */
        public static int ID;

        public AbstractBBObject[] arrBBO;
        public TextureRegion[] Tex;
        public int creation_number = 0;
        /**
         * Running count of slots in use. create raises it, update lowers it when it frees a slot,
         * and clear resets it by recounting.
         */
        int size;
        public float W,H;

        int id;
        String id_string;

        public BBObjectManager(WinGame w_g, int tex_new_size, int arrBBO_new_size){
            super(w_g);
            arrBBO = new AbstractBBObject[arrBBO_new_size];
            Tex = new TextureRegion[tex_new_size];

            id = ID;
            ID++;
            id_string = "A bb update" + id;
        }

        /**
         * First-fit search: the first free slot is reinitialised and returned. When every slot is
         * taken, it logs to stderr and returns slot 0 without reinitialising it.
         */
        public AbstractBBObject create(float poX, float poY, byte type){
            int length = arrBBO.length;
            for (int i = 0; i<length;i++)
                if (!arrBBO[i].is_exist){
                    arrBBO[i].create(poX, poY, type);
                    size++;
                    return arrBBO[i];
                }
            System.err.println("Error: bb "+id+" is full. It has not to be. Everything has worked normal :(");
            if (id == 1)
                System.err.println("Block size: " + size +"/200");
            else
                System.err.println("Yammy size: " + size + "/190");

            return arrBBO[0];
        }
        public void resize(){
            int length = arrBBO.length;
            for (int i = 0; i<length;i++)
                    arrBBO[i].resize();
        }

        @Override public void redraw(SpriteBatch spri){
            int length = arrBBO.length;
            for (int i = 0; i<length;i++)
                if (arrBBO[i].isVisible )
                    arrBBO[i].redraw(spri);
        }
        public void update(float delta){

            int length = arrBBO.length;
            for (int i = 0; i<length;i++) {
                    if (arrBBO[i].is_exist) {
                        // Slots whose point has reached the AFTER area, or whose dying has
                        // finished, are freed here instead of updated.
                        if (arrBBO[i].point.objectAreaState == RadiusPoint.AFTER || arrBBO[i].state == C.OBJECT_STATE_NON_VISIBLE) {
                            arrBBO[i].delete();
                            size--;
                        } else {
                            arrBBO[i].update(delta);
                            // Passes this manager's id label to gTS().end after each object
                            // update.
                            wg.gTS().end(id_string);

                        }

                    }
                }
        }
        /**
         * Counts in-use slots directly instead of trusting size.
         */
        public int mathSize() {
            int summ = 0;
            int length = arrBBO.length;
            for (int i = 0; i < length; i++)
                if (arrBBO[i].is_exist)
                    summ++;
            return summ;
        }
        public boolean isNull(){
            return (size == 0);
        }
        @Override
        public void updatePoints(RadiusPointManager rPM) {
            int length = arrBBO.length;
            for (int i = 0; i<length;i++)
                    if (arrBBO[i].is_exist)
                        rPM.updatePoint(arrBBO[i].point);
        }
        public void clear(){
            int length = arrBBO.length;
            for (int i = 0; i<length;i++)
                if (arrBBO[i].is_exist)
                    arrBBO[i].delete();
            size = mathSize();
        }
    }

    @Override
    public void resize(){
        // Block size comes from the cell size; yummies are square at three quarters of a block's
        // width. Pool resizing must follow because each object reads W and H.
        Blk.W = wg.cw * C.sh_bw;
        Blk.H = wg.ch * C.sh_bh;
        Yam.W = Blk.W * 0.75f;
        Yam.H = Yam.W;

        Yam.resize();
        Blk.resize();
    }

    @Override
    public void redraw(SpriteBatch spri){
        // Blocks are drawn first, so yummies appear over them.
        Blk.redraw(spri);
        Yam.redraw(spri);
    }


    public boolean addBlock(float stuffX, float stuffY,int species, boolean gold){

        int length= Blk.arrBBO.length;
        for (int i = 0; i<length;i++){
            // A second block on an occupied point is refused: false is returned and nothing is
            // created.
            if (Blk.arrBBO[i].is_exist && Blk.arrBBO[i].point.isTheSamePoint(stuffX, stuffY))
                return false;
        }
        Block b = ((Block) Blk.create(stuffX,stuffY,(byte) 0));

        b.isGold = gold;
        // Blk.size already includes the new block, so yummies appear only once the pool holds five
        // or more blocks.
        if (Blk.size < 5) return true;

        // MathUtils.random() lies in [0,1), so a yummy spawns about 80% of the time, offset by
        // C.sh_bw_dym and C.sh_2bh from the block.
        if (0.2d < MathUtils.random()) {
            if (wg.boxPlot.score.easy_level > 0) {
                // MathUtils.random(int,int) includes both ends. With easy_level 3, a block at
                // positive y gets types 0 to 3; otherwise it gets 0 to 2.
                if (stuffY > 0){
                    Yam.create(stuffX + C.sh_bw_dym, stuffY + C.sh_2bh, (byte)  MathUtils.random(0, wg.boxPlot.score.easy_level));
                }else {
                    Yam.create(stuffX + C.sh_bw_dym, stuffY + C.sh_2bh, (byte)  MathUtils.random(0, wg.boxPlot.score.easy_level - 1));
                }
            } else {
                Yam.create(stuffX + C.sh_bw_dym, stuffY + C.sh_2bh, (byte) 0);
            }
        }

        return true;
    }

    public AbstractBBObject check(){
        // No block is reported while the coin's y is negative.
        if (wg.coin.point.getY() < 0) return null;
        int length = Blk.arrBBO.length;

        for (int i = 0; i<length;i++)
            if (Blk.arrBBO[i].is_exist){
                Block theCurrentBbo = ((Block) Blk.arrBBO[i]);
                // Takes the first in-use, close-visible block whose x is within C.sh_bw2 of the
                // coin's x and whose y lies between zero and the coin's y. The scan goes in slot
                // order, not by distance.
                if (Blk.arrBBO[i].point.objectAreaState == RadiusPoint.VISIBLECLOSE && theCurrentBbo.point.getX() - C.sh_bw2 < wg.coin.point.getX() && theCurrentBbo.point.getX() + C.sh_bw2 > wg.coin.point.getX()) {
                    if (theCurrentBbo.point.getY() < wg.coin.point.getY() && theCurrentBbo.point.getY() >= 0) {
                        return theCurrentBbo;
                    }
                }
            }
        return null;
    }
}
