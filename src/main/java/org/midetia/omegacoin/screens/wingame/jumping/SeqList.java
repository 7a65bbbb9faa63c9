package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class SeqList{
    JumpPart.JumpList jumpList;
    Comp [] comps;
    public static class Comp{
        public int probability=0;
        public int species;
        public int level;
        Sequence [] sequences;
        public Comp(int species,int probability,int level,ByteWriterT writerT,JumpPart.JumpList jumpList) {
            this.species=species;
            this.probability=probability;
            this.level=level;
            // A negative level byte throws NegativeArraySizeException here.
            this.sequences=new Sequence[level];
            for (int i = 0; i < level; i++) {
               this.sequences[i] = new Sequence(writerT.Rei(),jumpList);
            }
        }
        /**
         * Prints the y of the last arrb entry of each sequence; an empty arrb throws.
         */
        public void getWayStarttoEND(){
            for (int i = 0; i < this.sequences.length; i++) {
                String s="";
                if(this.sequences[i].species==JumpPart.sp_REAl)
                    s+="  R ";
                if(this.sequences[i].species==JumpPart.sp_POSSIBLE)
                    s+="  ? ";

                System.out.print(this.sequences[i].arrb.get(this.sequences[i].arrb.size-1).y+" "+s+"\t");
            }
            System.out.println();

        }
    }

    public void getWayStarttoEND(){
        for (int i = 0; i < this.comps.length; i++) {


            this.comps[i].getWayStarttoEND();
        }



    }


    /**
     * File layout, little-endian: an int count of Comps, then for each Comp three signed bytes
     * (species, probability, level) followed by level ints, one per Sequence. Any failure,
     * including a truncated file, is rethrown as GdxRuntimeException naming the file.
     */
    public SeqList(FileHandle file, JumpPart.JumpList jumpList) {
        this.jumpList=jumpList;
        try {
            ByteWriterT writerT= new ByteWriterT(file.readBytes());
            int l = writerT.Rei();
            this.comps=new Comp[l];
            for (int i = 0; i < l; i++) {
                // Arguments evaluate left to right, so the three bytes are read in species,
                // probability, level order.
                this.comps[i] = new Comp(writerT.Reb(),writerT.Reb(),writerT.Reb(),writerT,jumpList);
            }
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
    }

}
