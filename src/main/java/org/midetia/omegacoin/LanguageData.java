/*
 * Holds the game's English display strings in an array indexed by numeric id and returns them
 * either directly by id or as a random pick from one of seven fixed id groups. The constructor
 * fills the array once, get reads one entry, and getFL and getFLid go through a StringList group
 * that draws one of its ids at random. Every id in the groups has text set, so random picks never
 * yield null, while get returns null for ids left empty.
 */
package org.midetia.omegacoin;

public class LanguageData {
    
    // Group of string ids; get() returns one of them at random
    public static class StringList{
        /**
         * Ids to choose from, kept as the array passed in; an empty array makes get throw, because
         * index 0 does not exist when the length is zero.
         */
        int[] list;
        public StringList(int[] l){
            list = l;
        }
        public int get(){
            // Math.random() is in [0,1), so the truncating cast gives 0 to length-1 with equal
            // odds; for the seven-entry first group, 0.99 becomes 6.93 and picks index 6, which is
            // id 59.
            return list[(int)(Math.random()*list.length)];
        }
    }
    
    /**
     * Seven groups, addressed by position 0 to 6 in getFL and getFLid.
     */
    StringList[] list = new StringList[]{
        new StringList(new int[]{53,54,55,56,57,58,59}),
        new StringList(new int[]{60,61,62,63,64,65}),
        new StringList(new int[]{90,91,92}),
        new StringList(new int[]{93,94,95,96,97,98,99,100,101,102}),
        new StringList(new int[]{103,104,105,106}),
        new StringList(new int[]{107,108,109,110}),
        new StringList(new int[]{111,112,113,114})
    };
    
    /**
     * Runs after the field initializers, including the eng allocation declared below, so every
     * assignment here lands in an existing 150-slot array; ids 0 to 129 are filled and 130 to 149
     * stay null. Leading spaces and line breaks are part of the stored text and are returned as
     * written.
     */
    public LanguageData()
    {
        eng[  0] = "Record:";
        eng[  1] = "Coin Record:";
        eng[  2] = "NEW RECORD!!!";
        eng[  3] = "NEW COIN RECORD!";
        eng[  4] = "  F O V  ";
        eng[ 51] = "ARE YOU\n  SURE?";
        eng[  5] = " alpha";
        eng[  9] = "epsilon";
        eng[ 13] = "   iota";
        eng[ 17] = "    nu";
        eng[ 21] = "    rho";
        eng[ 25] = "   phi";
        eng[  6] = "  beta"; 
        eng[ 10] = "  zeta";  
        eng[ 14] = " kappa";   
        eng[ 18] = "     xi";
        eng[ 22] = " sigma";  
        eng[ 26] = "   chi";
        eng[  7] = "gamma";
        eng[ 11] = "   eta";
        eng[ 15] = "lambda";
        eng[ 19] = "omicron";
        eng[ 23] = "   tau";
        eng[ 27] = "   psi";
        eng[  8] = "  delta";
        eng[ 12] = "  theta";  
        eng[ 16] = "   mu";  
        eng[ 20] = "     pi";
        eng[ 24] = "upsilon";
        eng[ 28] = " omega";
        eng[ 29] = "   strawberry";
        eng[ 30] = "        candy";
        eng[ 31] = "        pizza";
        eng[ 32] = "     gamepad";
        eng[ 33] = "    musgravite";
        eng[ 34] = "     diamond";
        
        eng[ 35] = "      emerald";
        eng[ 36] = "  red diamond";
        eng[ 37] = " blue diamond";
        eng[ 38] = " gold diamond";
        eng[ 39] = " green diamond";
        eng[ 40] = "violet diamond";
        eng[ 41] = "    earth core";
        eng[ 42] = "      sun core";
        eng[ 43] = "     black hole";
        eng[ 44] = "     white hole";
        eng[ 45] = "You have:";
        eng[ 46] = "Cost:";
        eng[ 47] = "3";
        eng[ 48] = "2";
        eng[ 49] = "1";
        eng[ 50] = "START!";
        eng[ 52] = "FREEZE!";
        eng[ 53] = "  click";
        eng[ 54] = "   lol";
        eng[ 55] = " BIG!";
        eng[ 56] = "I like it";
        eng[ 57] = "  phew";
        eng[ 58] = "  wow!";
        eng[ 59] = "COIN";
        eng[ 60] = "hello!";
        eng[ 61] = "  Hi!";
        eng[ 62] = "  Hi  ";
        eng[ 63] = " Hiii!";
        eng[ 64] = "  A!";
        eng[ 65] = " Hey! ";
        eng[ 66] = "FINISH";
        eng[ 67] = "   Well\n     Done!";
        eng[ 68] = "   Good\n     Price!";
        eng[ 69] = "Feel Free!";
        eng[ 70] = "  Dance\n     Dance!";
        eng[ 71] = " Gimme\n    DAT!";
        eng[ 72] = " Unlucky";
        eng[ 73] = "  Time to\n    STOP!";
        eng[ 74] = "  SELECT\n    THE\n FELLOW";
        eng[ 75] = "HOW TO PLAY\n  LEVEL ONE";
        eng[ 76] = "HOW TO PLAY\n L_E_V_E_L   2";
        eng[ 77] = "HOW TO PLAY\n      lEvEl  III";
        eng[ 78] = "HOW TO PLAY\n level = 0b100";
        eng[ 79] = "layer progress";
        eng[ 80] = "energy level";
        eng[ 81] = "ICE";
        eng[ 82] = "FIRE";
        eng[ 83] = "to slow\n  down";
        eng[ 84] = "to speed\n      up";
        eng[ 85] = "     PAT\nto jump";
        eng[ 86] = "  drag yummy\n to get money";
        eng[ 87] = "gamedev\n     .example";
        
        eng[ 88] = "My Daddy";
        eng[ 89] = "My Dad";
        eng[ 90] = "Smart\n  Choice";
        eng[ 91] = "  I am\nthe best";
        eng[ 92] = "Right\n  Choice";
        
        eng[ 93] = " Yummy";
        eng[ 94] = " Tasty";
        eng[ 95] = "I like it";
        eng[ 96] = "  good";
        eng[ 97] = "  yes";
        eng[ 98] = " more";
        eng[ 99] = "  yeah";
        eng[100] = "Thank U";
        eng[101] = "Thx";
        eng[102] = "You are\nthe best";
        
        eng[103] = "RECORD!";
        eng[104] = "YEAH!";
        eng[105] = "GOOD!";
        eng[106] = "HUGE!";
        
        eng[107] = "Well done!";
        eng[108] = "Cool!";
        eng[109] = "Money!";
        eng[110] = "Record!";
        
        eng[111] = "Not Bad!";
        eng[112] = "Good!";
        eng[113] = "Very well!";
        eng[114] = "Wow!";
        eng[115] = "Love you!";
        
        eng[116] = "TUTORIAL";
        eng[117] = " DO YOU\nWANT IT?";
        eng[118] = "SUCCESS!!!\nNEXT ONE?";
        eng[119] = "   LEVEL\n  FAILED\nRESTART?";
        eng[120] = "( 1/4 )";
        eng[121] = "( 2/4 )";
        eng[122] = "( 3/4 )";
        eng[123] = "( 4/4 )";
        eng[124] = "tutorial: 1/4";
        eng[125] = "tutorial: 2/4";
        eng[126] = "tutorial: 3/4";
        eng[127] = "tutorial: 4/4";
        eng[128] = "    tutorial";
        eng[129] = "SUCCESS!!!\n YOU ARE\n  READY!";
        
    }
    
    String eng[] = new String[150];
    
    public String get(int id)
    {
        // Ids 130 to 149 give null; a negative id or one above 149 throws
        // ArrayIndexOutOfBoundsException.
        return eng[id];
    }
    
    public String getFL(int id)
    {
        // Each call draws a fresh random id, so two calls with the same group can return different
        // text; a group index outside 0 to 6 throws.
        return eng[list[id].get()];
    }
    
    public int getFLid(int id)
    {
        // Returns the drawn id rather than its text, so a caller can keep the id and fetch the
        // text with get; calling getFL afterwards would draw again and may not match.
        return (list[id].get());
    }
}
