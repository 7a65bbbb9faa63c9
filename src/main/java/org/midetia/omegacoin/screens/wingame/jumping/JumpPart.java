/*
 * Defines the pieces of the jumping game. Each piece has a type (t_A, t_B or t_C), a species mark,
 * an anchor Coordinate and a number name. The constructor derives arrx, the grid cells the piece
 * covers, from its anchor clipped to a small grid. JumpList builds a fixed set of 24 pieces once,
 * so that SeqList can share them and fetch them by index through getbyId. toString and toXs render
 * a piece as a short code and as its list of cells.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.utils.Array;

public class JumpPart {
    public static final int sp_DETERMINED=0;
    public static final int sp_PINPOINT=1;
    public static final int sp_POSSIBLE=2;
    public static final int sp_REAl=3;

    static public class Coordinate{
        public Coordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }
        /**
         * Compares x and y by value; a null argument throws NullPointerException.
         */
        public boolean isEqual(Coordinate c){
            if(this.x==c.x&&this.y==c.y)
                return true;
            else
                return false;
        }
        int x=0;
        int y=0;
        @Override
        public String toString() {
            return x+"|"+y;
        }
    }
    public static final int t_A=0;
    public static final int t_B=1;
    public static final int t_C=2;
    public int species=0;
    public Array<Coordinate> arrx = new Array<Coordinate>();
    public int type;
    public Coordinate point;
    public int name;
    public JumpPart(int type,int species,Coordinate point,int name) {
        this.type=type;
        this.species=species;
        this.point=point;
        this.name=name;

        // Type t_B scans columns point.x-1 and point.x and rows point.y+1 and point.y+2, keeping
        // only column 1 and rows 1 to 2; for example, a t_B at (1,1) keeps just (1,2).
        if(this.type==t_B){
            for (int x = point.x - 1; x <= point.x; x++) {
                if (x == 1) {
                    for (int y = point.y + 1; y <= point.y + 2; y++) {
                        if (y== 1 || y== 2) {
                            this.arrx.add(new Coordinate(x,y));
                        }

                    }
                }
            }
        }else {
            // Types t_A and t_C take a block of up to 2 columns by 3 rows, clipped to 1..3 on both
            // axes; an anchor at (2,0) yields six cells, while (1,3) yields none because every row
            // is above 3.
            for (int x = point.x - 1; x <= point.x; x++) {
                if (x >= 1 && x <= 3) {
                    for (int y = point.y + 1; y <= point.y + 3; y++) {
                        if (y>= 1 && y<= 3) {
                            this.arrx.add(new Coordinate(x,y));
                        }

                    }
                }

            }
        }


    }
    public static class JumpList{
        /**
         * Indexes 0 to 12 hold t_A pieces named 1 to 13, indexes 13 to 16 hold t_B pieces named 1
         * to 4, and indexes 17 to 23 hold t_C pieces named 1 to 7, so a name alone does not
         * identify a piece across types.
         */
        private JumpPart[] jumplist=new JumpPart[24];
        public JumpList() {
            jumplist[0]= new JumpPart(t_A,sp_DETERMINED,new Coordinate(1,3),1);
            jumplist[1]= new JumpPart(t_A,sp_DETERMINED,new Coordinate(2,2),2);
            jumplist[2]= new JumpPart(t_A,sp_DETERMINED,new Coordinate(2,1),3);
            jumplist[3]= new JumpPart(t_A,sp_DETERMINED,new Coordinate(2,0),4);
            jumplist[4]= new JumpPart(t_A,sp_PINPOINT,new Coordinate(1,1),5);
            jumplist[5]= new JumpPart(t_A,sp_PINPOINT,new Coordinate(2,3),6);
            jumplist[6]= new JumpPart(t_A,sp_PINPOINT,new Coordinate(3,1),7);
            jumplist[7]= new JumpPart(t_A,sp_PINPOINT,new Coordinate(3,0),8);
            jumplist[8]= new JumpPart(t_A,sp_POSSIBLE,new Coordinate(1,2),9);
            jumplist[9]= new JumpPart(t_A,sp_POSSIBLE,new Coordinate(1,0),10);
            jumplist[10]= new JumpPart(t_A,sp_POSSIBLE,new Coordinate(3,2),11);
            jumplist[11]= new JumpPart(t_A,sp_POSSIBLE,new Coordinate(3,3),12);
            jumplist[12]= new JumpPart(t_A,sp_POSSIBLE,new Coordinate(3,0),13);


            jumplist[13]= new JumpPart(t_B,sp_PINPOINT,new Coordinate(1,1),1);
            jumplist[14]= new JumpPart(t_B,sp_POSSIBLE,new Coordinate(1,2),2);
            jumplist[15]= new JumpPart(t_B,sp_POSSIBLE,new Coordinate(1,0),3);
            jumplist[16]= new JumpPart(t_B,sp_POSSIBLE,new Coordinate(2,0),4);


            jumplist[17]= new JumpPart(t_C,sp_PINPOINT,new Coordinate(2,1),1);
            jumplist[18]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(1,2),2);
            jumplist[19]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(2,2),3);
            jumplist[20]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(1,3),4);
            jumplist[21]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(2,3),5);
            jumplist[22]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(2,0),6);
            jumplist[23]= new JumpPart(t_C,sp_POSSIBLE,new Coordinate(3,0),7);

        }

        @Override
        public String toString() {
            String s="";
            for (int i = 0; i < 24; i++) {
                s+= i + " " + jumplist[i]
                        + " \t("+jumplist[i].point+")\t" + jumplist[i].toXs()+ "\n";
            }
            return s;
        }
         /**
          * Returns null for any id outside 0 to 23 instead of throwing.
          */
         public JumpPart getbyId(byte id){
             if(id<0||id>=24) return null;
             return jumplist[id];
         }
    }
    @Override
    public String toString() {
        // Builds codes such as "xA01" or "oB1": a species mark (o, ? or x, and none for sp_REAl),
        // then the type letter, with t_A names under 10 padded by a zero.
        String s="";
        if(this.species==sp_PINPOINT){
            s+="o";
        }
        if(this.species==sp_POSSIBLE){
            s+="?";
        }
        if(this.species==sp_DETERMINED){
            s+="x";
        }

        if(this.type==t_A){
            s+="A";
            if(this.name<10)
                s+="0";
        }
        if(this.type==t_B){
            s+="B";
        }
        if(this.type==t_C){

            s+="C";
        }

        s+=this.name;
        return  s;
    }
    public String toXs() {
        String s="";
        for(Coordinate p :arrx){
            s+=p+" , ";
        }
        return  s;
    }
}
