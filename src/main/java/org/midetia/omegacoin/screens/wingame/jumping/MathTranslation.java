/*
 * Converts short, int and long values to byte arrays and back, in either byte order. Encoders mask
 * one byte lane and shift it down. Decoders mask each byte to 0..255 before shifting it into
 * place, so the sign bit of a single byte never spreads into the result.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

// F == 0: big-endian byte order, otherwise little-endian
public class MathTranslation {




    /**
     * n is a boxed Short, so a null argument throws on unboxing; -2 (0xFFFE) widens with its sign,
     * the masks give 0xFF and 0xFE, and a nonzero F stores them as {0xFE, 0xFF}.
     */
    public static byte[] TrShortToByte(Short n, byte F){
        byte[] data= new byte[2];
        if(F==0){
            data[0]=(byte)((n&0xFF00)>>8);
            data[1]=(byte)((n&0x00FF));
        }else{
            data[1]=(byte)((n&0xFF00)>>8);
            data[0]=(byte)((n&0x00FF));
        }
        return data;
    }

    /**
     * For example, 0x01020304 with F nonzero gives {0x04, 0x03, 0x02, 0x01}; the top lane shifts
     * arithmetically, but the byte cast keeps only the low 8 bits.
     */
    public static byte[] TrIntToByte(int value, byte F){
        byte[] data= new byte[4];
        if(F==0){
            data[0]=(byte)((value&0xFF000000)>>24);
            data[1]=(byte)((value&0x00FF0000)>>16);
            data[2]=(byte)((value&0x0000FF00)>>8);
            data[3]=(byte)((value&0x000000FF));
        }else{
            data[3]=(byte)((value&0xFF000000)>>24);
            data[2]=(byte)((value&0x00FF0000)>>16);
            data[1]=(byte)((value&0x0000FF00)>>8);
            data[0]=(byte)((value&0x000000FF));
        }
        return data;
    }
    public static byte[] TrLongToByte(long value,byte F) {
        byte[] data = new byte[8];
        if (F == 0) {
            data[0]=(byte)((value&0xFF00000000000000L)>>56);
            data[1]=(byte)((value&0x00FF000000000000L)>>48);
            data[2]=(byte)((value&0x0000FF0000000000L)>>40);
            data[3]=(byte)((value&0x000000FF00000000L)>>32);
            data[4]=(byte)((value&0x00000000FF000000L)>>24);
            data[5]=(byte)((value&0x0000000000FF0000L)>>16);
            data[6]=(byte)((value&0x000000000000FF00L)>>8);
            data[7]=(byte)((value&0x00000000000000FFL));
        } else {
            data[7]=(byte)((value&0xFF00000000000000L)>>56);
            data[6]=(byte)((value&0x00FF000000000000L)>>48);
            data[5]=(byte)((value&0x0000FF0000000000L)>>40);
            data[4]=(byte)((value&0x000000FF00000000L)>>32);
            data[3]=(byte)((value&0x00000000FF000000L)>>24);
            data[2]=(byte)((value&0x0000000000FF0000L)>>16);
            data[1]=(byte)((value&0x000000000000FF00L)>>8);
            data[0]=(byte)((value&0x00000000000000FFL));
        }
        return data;
    }

    /**
     * Needs at least 2 bytes; {0xFE, 0xFF} read little-endian sums to 0xFFFE, which the short cast
     * turns back into -2.
     */
    public static short TrByteToShort(byte [] data,byte F){
        short n;
        if(F==0){
            n= (short) (((data[0]&0x00FF)<<8)+
                        ((data[1]&0x00FF)));
        }else{
            n= (short) (((data[1]&0x00FF)<<8)+
                        ((data[0]&0x00FF)));
        }
        return n;
    }

    public static int TrByteToInt(byte [] data,byte F){
        int n;
        if(F==0){
            // The masked lanes never overlap, so adding them is the same as OR-ing them, and the
            // lane shifted by 24 sets the sign bit directly.
            n=  ((data[0]&0x00FF)<<24)+
                ((data[1]&0x00FF)<<16)+
                ((data[2]&0x00FF)<<8)+
                ((data[3]&0x00FF));
        }else{
            n=  ((data[3]&0x00FF)<<24)+
                ((data[2]&0x00FF)<<16)+
                ((data[1]&0x00FF)<<8)+
                ((data[0]&0x00FF));
        }
        return n;
    }

    public static Long TrByteToLong(byte [] data,byte F){
        long n;
        if(F==0){
            n=  ((data[0]&0xFFL)<<56)+
                ((data[1]&0xFFL)<<48)+
                ((data[2]&0xFFL)<<40)+
                ((data[3]&0xFFL)<<32)+
                ((data[4]&0xFFL)<<24)+
                ((data[5]&0xFFL)<<16)+
                ((data[6]&0xFFL)<<8)+
                ((data[7]&0xFFL));
        }else{
            n=  ((data[7]&0xFFL)<<56)+
                ((data[6]&0xFFL)<<48)+
                ((data[5]&0xFFL)<<40)+
                ((data[4]&0xFFL)<<32)+
                ((data[3]&0xFFL)<<24)+
                ((data[2]&0xFFL)<<16)+
                ((data[1]&0xFFL)<<8)+
                ((data[0]&0xFFL));
        }
        return n;
    }



}
