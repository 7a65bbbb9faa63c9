/*
 * Builds a jump path procedurally, or in help mode hands that job to a SeqWayLevelReader.
 * Continuation points (CPoint) sit in arrCP relative to this object's own position; a random
 * SeqList.Comp is laid from one, adding obstacle cells to arrRedPoints, blocks to the BlockBuffer
 * and arrBlkPoints, and a new continuation point at each sequence end. A RadiusPointManager shifts
 * everything through updatePoints, and update culls points that have left the area and starts new
 * generation from points that have entered it. setBuffers must run before construction, update or
 * updatePoints, since they all use the level reader or block buffer it installs.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.blockbuffer.BlockBuffer;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class SeqWay extends RadiusPoint implements RadiusPointManager.RadiusPointUpdateAble {
    /**
     * Starts in emergence. isRight checks less in that state, and update_work_state moves between
     * states by the number of live continuation points.
     */
    public byte work_state = C.SEQ_WAY_WORK_STATE_EMERGENCE;
    SeqList sl;

    WinGame wg;
    BlockBuffer bb;
    /**
     * Created once, on the first setBuffers call, and kept across later calls.
     */
    SeqWayLevelReader levelReader;

    public SeqWay(WinGame winGame) {
        this.wg = winGame;
        arrCP = new Array<CPoint>();
        arrRedPoints = new Array<>();
        arrBlkPoints = new Array<>();
        // This seed is dropped when construction clears arrCP.
        arrCP.add(new CPoint(true, true, new JumpPart.Coordinate(0, 0)));
    }

    public void setBuffers(SeqList seqList, BlockBuffer blockBuffer) {
        this.sl = seqList;
        this.bb = blockBuffer;
        if (levelReader == null) {
            levelReader = new SeqWayLevelReader(wg, blockBuffer, wg.helpManager);
        }
    }

    @Override
    public void updatePoints(RadiusPointManager radiusPointManager) {
        radiusPointManager.updatePoint(this);
        if (wg.main.data.help_mode != C.HELP_MODE_OFF)
            radiusPointManager.updatePoint(levelReader.point);

        int x_offs;
        int y_offs;

        for (int i = 0, arrRedPointsSize = arrRedPoints.size; i < arrRedPointsSize; i++) {
            RadiusPoint radiusPoint = arrRedPoints.get(i);
            radiusPointManager.updatePoint(radiusPoint);
        }
        for (int i = 0, arrBlkPointsSize = arrBlkPoints.size; i < arrBlkPointsSize; i++) {
            RadiusPoint radiusPoint = arrBlkPoints.get(i);
            radiusPointManager.updatePoint(radiusPoint);
        }
        // (int) truncates toward zero: an origin of 3.4 moves every CPoint by 3 and, through
        // updateX(-3), leaves 0.4; -2.7 gives -2 and leaves -0.7.
        x_offs = (int) this.getX();
        y_offs = (int) this.getY();
        for (int i = 0, arrCPSize = arrCP.size; i < arrCPSize; i++) {
            arrCP.get(i).update(x_offs, y_offs);
        }
        // The source of a pending deferred generation has left arrCP but is shifted with it.
        if (update_state) update_cp.update(x_offs, y_offs);
        this.updateX(-x_offs);
        this.updateY(-y_offs);
    }

    /**
     * Tests whether the comp chosen for cp can be placed. It fails if any block cell lands on an
     * obstacle point or, outside emergence, if any obstacle cell lands on a placed block.
     */
    public boolean isRight(CPoint cp) {
        float ofs_x = cp.p.x + getX();
        float ofs_y = cp.p.y + getY();

        for (Sequence s : cp.comp.arrs) {
            for (JumpPart.Coordinate o : s.arrb) {
                float xx = o.x + ofs_x;
                float yy = o.y + ofs_y;
                for (RadiusPoint radiusPoint : arrRedPoints) {
                    if (radiusPoint.isTheSamePoint(xx, yy)) {
                        return false;
                    }
                }
            }
            // In emergence, passing the block check of the first sequence returns true at once, so
            // the later sequences are not checked.
            if (work_state == C.SEQ_WAY_WORK_STATE_EMERGENCE) return true;
            for (JumpPart.Coordinate o : s.arrx) {
                float xx = o.x + ofs_x;
                float yy = o.y + ofs_y;
                for (RadiusPoint radiusPoint : arrBlkPoints) {
                    if (radiusPoint.isTheSamePoint(xx, yy)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * @param cp        - точка из  arrCP, по которой будет произведено обновление;
     * @param num_of_cp - Порядковый номер в массиве cp.comp.arrs.
     */
    public boolean UpdateGeneration(CPoint cp, int num_of_cp) {
        // Lays one sequence of cp's comp. It returns true when the sequence end coincides with an
        // existing continuation point, which GenerationBlocks uses to stop laying the rest of the
        // comp.
        Sequence seq = cp.comp.arrs[num_of_cp];
        boolean newAdd;

        //region При добавлении промежутков преграды
        for (JumpPart.Coordinate o : seq.arrx) {
            // Obstacle cells are stored in absolute coordinates and skipped if an equal point is
            // already listed, so overlapping sequences add no duplicates.
            newAdd = true;
            int xx = cp.p.x + o.x;
            int yy = cp.p.y + o.y;
            RadiusPoint temp = new RadiusPoint();
            temp.setX(xx + getX());
            temp.setY(yy + getY());
            for (RadiusPoint radiusPoint : arrRedPoints) {
                if (temp.isTheSamePoint(radiusPoint)) {
                    newAdd = false;
                    break;
                }
            }
            if (newAdd) {
                arrRedPoints.add(temp);
            }
        }
        //endregion

        //region При добавлении блоков - также TODO: проверки как при добавлении препятствий
        for (int i = 0; i < seq.arrb.size; i++) {
            JumpPart.Coordinate o = seq.arrb.get(i);
            float xx = cp.p.x + o.x + getX();
            float yy = cp.p.y + o.y + getY();
            // The last argument is true only for the final block of the sequence. A block is
            // tracked in arrBlkPoints only if the buffer accepts it.
            if (bb.addBlock(xx, yy, seq.species, i + 1 == seq.arrb.size)) {
                RadiusPoint temp = new RadiusPoint();
                temp.setX(xx);
                temp.setY(yy);
                arrBlkPoints.add(temp);
            }
        }
        //endregion

        //region При добавлении CPoint - точек-продолжателей пути
        int xx = cp.p.x + seq.arrb.peek().x;
        int yy = cp.p.y + seq.arrb.peek().y;
        RadiusPoint temp = new RadiusPoint();
        temp.setX(xx + getX());
        temp.setY(yy + getY());
        for (CPoint cp1 : arrCP) {
            if (temp.isTheSamePoint(cp1.p.x + getX(), cp1.p.y + getY())) {
                // A merge can only raise an unneeded point to needed, and only when a real
                // sequence leads to it from a needed point.
                if (!cp1.isNeeded&&cp.isNeeded) {
                    cp1.isNeeded = seq.species==JumpPart.sp_REAl;
                }
                return true;
            }
        }
        // A real sequence yields a needed, determined point. A possible one yields a point that is
        // neither.
        arrCP.add(new CPoint(seq.species == JumpPart.sp_REAl, seq.species == JumpPart.sp_REAl, new JumpPart.Coordinate(xx, yy)));
        return false;
        //endregion

    }

    /**
     * @param cp                - точка из  arrCP, генерацию из которой необходимо провести
     * @param is_determinating  - true, если нужно обновить все возможные варианты продолживания пути
     * @param create_all_blocks - нужно для первоначального создания пути.
     */
    public boolean GenerationBlocks(CPoint cp, boolean is_determinating, boolean create_all_blocks) {
        // Picks one comp at random. With is_determinating only real comps are accepted. When the
        // comp is accepted, it is laid at once if create_all_blocks is set, or else scheduled so
        // that update lays one sequence per frame.
        SeqList.Comp[] arrc = sl.arrc;
        cp.comp = arrc[MathUtils.random(0, arrc.length - 1)];
        if (isRight(cp) && (!is_determinating || cp.comp.species == JumpPart.sp_REAl)) {
            if (create_all_blocks) {
                for (int i = 0; i < cp.comp.arrs.length; i++) {
                    // Stops at the first sequence whose end merges into an existing point, leaving
                    // the rest of the comp unlaid.
                    if (UpdateGeneration(cp, i)) return true;
                }
            } else {
                // Only called from update while nothing is pending, so an earlier schedule is
                // never overwritten.
                update_state = true;
                update_i = 0;
                update_cp = cp;
            }
            return true;
        }
        // Counts rejected attempts for this point.
        cp.num_of_try++;
        return false;
    }

    /**
     * CPoint coordinates are relative to this origin, while obstacle and block points hold
     * absolute coordinates.
     */
    public Array<CPoint> arrCP;
    public Array<RadiusPoint> arrRedPoints;
    public Array<RadiusPoint> arrBlkPoints;
    /**
     * Default only; redraw replaces both sizes with wg.r1 before drawing.
     */
    private float blockWidth = 20;
    private float blockHeight = 20;

    /**
     * Resets the way and the level reader. Outside help mode it also builds the opening stretch of
     * path from a block at the origin.
     */
    public void construction() {
        work_state = C.SEQ_WAY_WORK_STATE_EMERGENCE;//Работать и строить
        setX(0);
        setY(0);
        levelReader.CONSTRUCTION();
        if (arrCP.size > 0)
            arrCP.clear();
        if (arrRedPoints.size > 0)
            arrRedPoints.clear();
        if (arrBlkPoints.size > 0)
            arrBlkPoints.clear();

        if (wg.main.data.help_mode == C.HELP_MODE_OFF) {
            CPoint cp;
            arrCP.add(new CPoint(true, true, new JumpPart.Coordinate(0, 0)));
            bb.addBlock(0, 0, JumpPart.sp_REAl, true);

            GenerationBlocks(arrCP.first(), true, true);
            // The seed is at index 0 because arrCP was just cleared and the new points are
            // appended after it. It is removed even if its own generation was rejected.
            arrCP.removeIndex(0);

            boolean exist_one_false_value = true;

            // Repeat passes until at least one point has been generated, at most 500 times
            int k = 0;
            while (exist_one_false_value && k < 500) {
                k++;

                // The size is read once per pass, so points appended during a pass are first
                // visited on the next pass.
                for (int i = 0, size = arrCP.size; i < size; i++) {
                    cp = arrCP.get(i);
                    if (cp.isNeeded && GenerationBlocks(cp, true, true)) {
                        // The generated source is removed, and i and size are stepped back so that
                        // the next element is not skipped.
                        arrCP.removeIndex(i);
                        exist_one_false_value = false;
                        i--;
                        size--;
                    }
                }
            }
            // Reached when 500 passes go by without a success, for example when no needed points
            // remain.
            if (k >= 500) {
                System.err.println("Error inds: " + k);
            }
        }
    }

    public void redraw(SpriteBatch batch) {
        // Debug drawing gated by flags in C.
        blockWidth = wg.r1;
        blockHeight = wg.r1;
        if (C.CHEAT_SEQ_WAY_DRAW_GREEN_BLOCKS) {
            batch.setColor(0, 9.5f, 1, 0.5f);
            for (RadiusPoint radiusPoint : arrBlkPoints) {
                batch.draw(wg.main.ot_pack[15], radiusPoint.getSpriteX(wg) - 10, radiusPoint.getSpriteY(wg) - 10, blockWidth, blockHeight);
            }
        }
        if (C.CHEAT_SEQ_WAY_DRAW_SOURCE_BLOCKS) {
            for (CPoint radiusPoint : arrCP) {
                if (radiusPoint.isNeeded)
                    batch.setColor(1, 0, 0, 0.5f);
                else
                    batch.setColor(0.5f, 1, 1, 0.5f);

                batch.draw(wg.main.ot_pack[14], radiusPoint.getSpriteX(this), radiusPoint.getSpriteY(this), blockWidth, blockHeight);
            }
        }
        if (C.CHEAT_SEQ_WAY_DRAW_RED_BLOCKS) {
            batch.setColor(1, 0, 0, 0.2f);
            for (RadiusPoint radiusPoint : arrRedPoints) {
                // Each obstacle square is jittered by up to about 5 pixels each way on every
                // frame.
                batch.draw(wg.main.ot_pack[14], radiusPoint.getSpriteX(wg) + (int) ((Math.random() - 0.5) * 10), radiusPoint.getSpriteY(wg) + (int) ((Math.random() - 0.5) * 10), blockWidth, blockHeight);
            }
        }
    }

    /**
     * Pending deferred generation: the source point, and the index of the next sequence of its
     * comp to lay.
     */
    private boolean update_state = false;
    private CPoint update_cp;
    private int update_i = 0;

    /**
     * Seconds since new source points were last added.
     */
    private float new_source_timer = 0;

    public void update(float dt) {
        if (wg.main.data.help_mode != C.HELP_MODE_OFF) {
            levelReader.update();
            levelReader.update_hm();
        } else {
            // On the frame that resets the timer, dt is not added.
            if (new_source_timer > C.SEQ_WAY_NEW_SOURCE_TIMER) {
                new_source_timer = 0;
                // Two fresh needed sources at fixed positions relative to the origin keep the path
                // going.
                arrCP.add(new CPoint(true, true, new JumpPart.Coordinate(2, 10)));
                arrCP.add(new CPoint(true, true, new JumpPart.Coordinate(20, -2)));
            } else {
                new_source_timer += dt;
            }
            update_work_state();
            // Lays one sequence per frame until the comp is done. While this is pending, no
            // culling or new generation happens, and the return value of UpdateGeneration is
            // ignored.
            if (update_state) {
                UpdateGeneration(update_cp, update_i);
                update_i++;
                if (update_i >= update_cp.comp.arrs.length) {
                    update_state = false;
                }
            } else {

                // Obstacle and block states come from the manager's updatePoint calls. Points past
                // GREEN_UP_Y are dropped.
                for (int i = 0; i < arrRedPoints.size; i++) {
                    RadiusPoint radiusPoint = arrRedPoints.get(i);
                    if (radiusPoint.objectAreaState > GREEN_UP_Y) {
                        arrRedPoints.removeIndex(i);
                        i--;
                    }
                }

                for (int i = 0; i < arrBlkPoints.size; i++) {
                    RadiusPoint radiusPoint = arrBlkPoints.get(i);
                    if (radiusPoint.objectAreaState > GREEN_UP_Y) {
                        arrBlkPoints.removeIndex(i);
                        i--;
                    }
                }

                for (int i = 0; i < arrCP.size; i++) {
                    CPoint radiusPoint = arrCP.get(i);
                    // CPoints are not RadiusPoints, so their state is computed here from their
                    // screen position.
                    radiusPoint.objectAreaState = GetObjectAreaState(radiusPoint.getSpriteX(this), radiusPoint.getSpriteY(this), wg);
                    if (radiusPoint.objectAreaState > GREEN_UP_Y) {
                        arrCP.removeIndex(i);
                        i--;
                    } else {
                        if (radiusPoint.isNeeded) {
                            if (radiusPoint.objectAreaState >= GREEN_UP_X) {
                                // Needed and unneeded points are treated the same here: any point
                                // at GREEN_UP_X or beyond tries a real comp.
                                if (GenerationBlocks(radiusPoint, true, false)) {
                                    arrCP.removeIndex(i);
                                    // The break means at most one generation starts per frame.
                                    break;
                                }
                            }
                        } else {
                            if (radiusPoint.objectAreaState >= GREEN_UP_X) {
                                if (GenerationBlocks(radiusPoint, true, false)) {
                                    arrCP.removeIndex(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With size thresholds from C: normal drops to emergence, or to dead if the second check also
     * holds, and emergence rises to normal above NORMAL_SIZE. Dead has no case, so only a later
     * construction resets it here.
     */
    private void update_work_state() {
        switch (work_state) {
            case C.SEQ_WAY_WORK_STATE_NORMAL:
                if (arrCP.size <= C.SEQ_WAY_WORK_EMERGENCE_SIZE)
                    work_state = C.SEQ_WAY_WORK_STATE_EMERGENCE;
                if (arrCP.size <= C.SEQ_WAY_WORK_DEAD_SIZE)
                    work_state = C.SEQ_WAY_WORK_STATE_DEAD;
                break;
            case C.SEQ_WAY_WORK_STATE_EMERGENCE:
                if (arrCP.size > C.SEQ_WAY_WORK_NORMAL_SIZE)
                    work_state = C.SEQ_WAY_WORK_STATE_NORMAL;
                break;
        }
    }

    /**
     * A continuation point from which generation can start. p is relative to the SeqWay origin,
     * and comp holds the last comp chosen for it.
     */
    public static class CPoint {
        public static final int max_num_of_try = 20;

        public CPoint() {
        }

        public CPoint(boolean isDeterm, boolean isNeeded, JumpPart.Coordinate p) {
            this.isDeterm = isDeterm;
            this.isNeeded = isNeeded;
            this.p = p;
            objectAreaState = 0;
        }

        public int num_of_try;
        Array<CPoint> children;
        SeqList.Comp comp;
        public boolean isDeterm; // Если true, то необходимо добавить компоновщик, если false - продолжить.
        public boolean isNeeded; // Если true, то исходник-генератор блоков, Это значение может меняться, причём в сторону true.
        public JumpPart.Coordinate p;
        public int objectAreaState = 0;


        /**
         * Called with the whole part of the SeqWay origin, so that p + origin stays fixed when the
         * origin is reduced.
         */
        public void update(int x_offs, int y_offs) {
            p.x += x_offs;
            p.y += y_offs;
        }

        @Override
        public String toString() {
            String s = "";
            if (isDeterm) {
                s += "+D ";
            } else {
                s += "-D ";
            }
            if (isNeeded) {
                s += "+N ";
            } else {
                s += "-N ";
            }
            s += p;
            return s;
        }

        /**
         * Screen position: the absolute cell (p + origin) scaled by wg.cw and offset by wg.w3; the
         * Y version uses wg.ch and wg.h2.
         */
        public float getSpriteX(SeqWay seqWay) {
            return (this.p.x + seqWay.getX()) * (seqWay.wg.cw) + (seqWay.wg.w3);
        }

        public float getSpriteY(SeqWay seqWay) {
            return (this.p.y + seqWay.getY()) * (seqWay.wg.ch) + (seqWay.wg.h2);
        }
    }
}
