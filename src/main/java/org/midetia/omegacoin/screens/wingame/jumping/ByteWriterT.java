/*
 * Reads and writes values in a byte array through one cursor, position, which each sequential read
 * or write moves forward. Multi-byte integers go through MathTranslation with flag 1, so they are
 * stored little-endian. Floats are stored either as raw IEEE bits or as fixed-point numbers scaled
 * to the byte, short or int range.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

public class ByteWriterT {

    byte [] data;
    int position=0;

    /**
     * The given array is not copied, so SaveFile later returns this same array with any writes
     * applied.
     */
    public ByteWriterT(byte[] data) {
        LoadFile(data);
    }
    public ByteWriterT(int size){
        data= new byte[size];
        position=0;
    }
    public void LoadFile(byte[] data){
        this.data=data;
        position=0;
    }
    public byte[] SaveFile(){
        return  data;
    }

    /**
     * The argument is an offset from the cursor, not an absolute index, and the cursor stays put;
     * Sb uses the same rule.
     */
    public byte Gb(int position){
        return data[this.position+position];
    }
    public byte Gb(){
        return data[this.position];
    }
    public void Sb(int position,byte value){
        data[this.position+position]=value;
    }
    public void Sb(byte value){
        data[this.position]=value;
    }
    public void dn(int n){
        position+=n;
    }
    /**
     * If the input runs past the end, ArrayIndexOutOfBoundsException is thrown after the earlier
     * bytes are already written.
     */
    public void Sarr(byte[] value){
        for (int i = 0; i < value.length; i++) {
            data[position+i]=value[i];
        }
        dn(value.length);
    }


    public byte[] Garr(int size){
        byte[] b= new byte[size];
        for (int i = 0; i <size ; i++) {
            b[i]= data[position+i];
        }
        dn(size);
        return  b;
    }
    public void ClearNum(){
        this.position=0;
    }





    public void Wr(byte value) {
       data[position]=value;
       position++;
    }

    public void Wr(short value) {
        Sarr(MathTranslation.TrShortToByte(value,(byte)1));
    }

    public void Wr(int value) {
        Sarr(MathTranslation.TrIntToByte(value,(byte)1));
    }
    public void Wr(long value) {
        Sarr(MathTranslation.TrLongToByte(value,(byte)1));
    }

    /**
     * The value is scaled by 127 and narrowed, so 0.5 becomes 63 and Ref1 reads back 63/127, about
     * 0.496; only values in -1 to 1 keep their bits in the byte.
     */
    public void Wrf1(float value) {
        Wr((byte) (value * 127));
        Float.floatToIntBits(value);
    }

    public void Wrf2(float value) {
        Wr((short) (value * 32767));
        Float.floatToIntBits(value);

    }

    public void Wrf4(float value) {
        Wr((int) (value * (Integer.MAX_VALUE)));
        Float.floatToIntBits(value);

    }

    public void Wr(float value) {
        Wr(Float.floatToIntBits(value));
    }



    /**
     * Writes the bytes of the platform default charset with no length prefix, so the reader must
     * pass the exact byte count to ReS.
     */
    public void Wr(String value) {
        Sarr(value.getBytes());
    }


    public byte Reb()  {
        byte value = data[position];
        dn(1);
        return value;
    }



    public short Res() {
        return MathTranslation.TrByteToShort(Garr(2),(byte)1);
    }



    public int Rei()  {
        return MathTranslation.TrByteToInt(Garr(4),(byte)1);
    }

    public Long Rel()  {
        return MathTranslation.TrByteToLong(Garr(8),(byte)1);
    }

    public float Ref1()  {
        return Reb() / 127f;
    }

    public float Ref2()  {
        return Res() / 32767f;
    }

    public float Ref4()  {
        return Rei() / (float)(Integer.MAX_VALUE);
    }

    public float ReF()  {
        return Float.intBitsToFloat(Rei());
    }

    public String ReS(int size) {
        return new String(Garr(size));
    }

}
