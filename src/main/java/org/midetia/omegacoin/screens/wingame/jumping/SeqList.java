/*
 * Parses a binary file with a little-endian int count, then, for each Comp, three signed bytes
 * followed by level ints, each int passed with the shared JumpList to a new Sequence. Every read
 * goes through one ByteWriterT cursor, so the reads must follow the file order exactly.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class SeqList{
    JumpPart.JumpList jumpList;
    Comp [] arrc;
    public static class Comp{
        public int probability=0;
        public int species;
        public int level;
        Sequence [] arrs;
        public Comp(int species,int probability,int level,ByteWriterT writerT,JumpPart.JumpList jumpList) {
            this.species=species;
            this.probability=probability;
            this.level=level;
            this.arrs=new Sequence[level];
            for (int i = 0; i < level; i++) {
               this.arrs[i] = new Sequence(writerT.Rei(),jumpList);
            }
        }
        public void getWayStarttoEND(){
            for (int i = 0; i < this.arrs.length; i++) {
                String s="";
                if(this.arrs[i].species==JumpPart.sp_REAl)
                    s+="  R ";
                if(this.arrs[i].species==JumpPart.sp_POSSIBLE)
                    s+="  ? ";

                // Prints, for each Sequence, the y of the last entry in its arrb, tagged R or ?.
                System.out.print(this.arrs[i].arrb.get(this.arrs[i].arrb.size-1).y+" "+s+"\t");
            }
            System.out.println();

        }
    }

    public void getWayStarttoEND(){
        for (int i = 0; i < this.arrc.length; i++) {


            this.arrc[i].getWayStarttoEND();
        }



    }


    public SeqList(FileHandle file, JumpPart.JumpList jumpList) {
        this.jumpList=jumpList;
        try {
            ByteWriterT writerT= new ByteWriterT(file.readBytes());
            int l = writerT.Rei();
            this.arrc=new Comp[l];
            for (int i = 0; i < l; i++) {
                // Arguments are evaluated left to right, so the three reads give species,
                // probability and level in that order; a level byte of 128 or more reads as
                // negative, and the array allocation throws.
                this.arrc[i] = new Comp(writerT.Reb(),writerT.Reb(),writerT.Reb(),writerT,jumpList);
            }
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
    }

}
