/*
 * Builds one jump sequence by chaining four JumpParts A, B1, C, B2, looked up from ids unpacked
 * from the packed id. A cursor starts at the origin; each part's cells are offset by the cursor,
 * the cursor then moves by the part's point, and it drops one unit in y before the next part. For
 * example, with A.point (3,1) and B1.point (2,2), A's end (3,1) enters arrx and arrBl, B1's cells
 * are offset by (3,0), and (5,2) becomes the first entry of arrb. SeqWay turns arrx cells into
 * obstacle points and arrb cells into blocks.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.utils.Array;

public class Sequence {
    public Sequence(int id, JumpPart.JumpList mainJumpList) {
        byte[] ids = MathTranslation.TrIntToByte(id, (byte) 1);
        this.id = id;
        jl = mainJumpList;

        A = jl.getbyId(ids[0]);
        B1 = jl.getbyId(ids[1]);
        C = jl.getbyId(ids[2]);
        B2 = jl.getbyId(ids[3]);
        int x_offs_for_end, x_offs_for_e, y_offs;
        for (JumpPart.Coordinate o : A.arrx) {
            arrx.add(new JumpPart.Coordinate(o.x, o.y));
        }
        x_offs_for_end = A.point.x;
        y_offs = A.point.y;

        // The ends of A and C go into both arrx and arrBl.
        arrx.add(new JumpPart.Coordinate(x_offs_for_end, y_offs));
        arrBl.add(new JumpPart.Coordinate(x_offs_for_end, y_offs));

        y_offs--;
        for (JumpPart.Coordinate o : B1.arrx) {
            arrx.add(new JumpPart.Coordinate(o.x + x_offs_for_end, o.y + y_offs));
        }
        x_offs_for_e = x_offs_for_end + B1.point.x;
        y_offs += B1.point.y;

        arrb.add(new JumpPart.Coordinate(x_offs_for_e, y_offs));

        y_offs--;
        for (JumpPart.Coordinate o : C.arrx) {
            arrx.add(new JumpPart.Coordinate(o.x + x_offs_for_e, o.y + y_offs));
        }
        x_offs_for_end = x_offs_for_e + C.point.x;
        y_offs += C.point.y;
        arrx.add(new JumpPart.Coordinate(x_offs_for_end, y_offs));
        arrBl.add(new JumpPart.Coordinate(x_offs_for_end, y_offs));

        y_offs--;
        for (JumpPart.Coordinate o : B2.arrx) {
            arrx.add(new JumpPart.Coordinate(o.x + x_offs_for_end, o.y + y_offs));
        }
        x_offs_for_e = x_offs_for_end + B2.point.x;
        y_offs += B2.point.y;
        // arrb always ends with exactly two entries, and the second is the sequence end that
        // SeqWay reads with peek.
        arrb.add(new JumpPart.Coordinate(x_offs_for_e, y_offs));

        // Counts the parts that are only possible, from 0 to 4; the sequence is real only when the
        // count is 0.
        if (A.species == JumpPart.sp_POSSIBLE) probability += 1;
        if (B1.species == JumpPart.sp_POSSIBLE) probability += 1;
        if (C.species == JumpPart.sp_POSSIBLE) probability += 1;
        if (B2.species == JumpPart.sp_POSSIBLE) probability += 1;
        if (probability == 0) {
            species = JumpPart.sp_REAl;
        } else {
            species = JumpPart.sp_POSSIBLE;
        }
    }

    @Override
    public String toString() {
        String s = "";
        if (species == JumpPart.sp_REAl) {
            s += "  R ";
        }
        if (species == JumpPart.sp_POSSIBLE) {
            s += " " + probability + "? ";
        }
        s += A + "" + B1 + "" + C + "" + B2;
        return s;
    }

    public int id;
    public int species;
    public int probability = 0; // Вероятность получения блока
    JumpPart.JumpList jl;
    public Array<JumpPart.Coordinate> arrx = new Array<>();
    public Array<JumpPart.Coordinate> arrb = new Array<>();
    public Array<JumpPart.Coordinate> arrBl = new Array<>();

    public JumpPart A;
    public JumpPart B1;
    public JumpPart C;
    public JumpPart B2;
}
