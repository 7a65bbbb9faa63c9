/*
 * Holds the player's persistent game state and saves or loads it as one fixed-size binary record.
 * That state is the sound and music flags, money, owned coins with a best score per coin, item
 * counts, the selected tyan type with its on/off flags, the help mode and the achievements.
 * Screens change the public fields directly and call the methods, which send side effects through
 * main: alerts via main.chan, music via main.musicPlayer and effects via main.soundPlayer. Coin
 * buying depends on shadeID, which updateShadeId must recompute after coins changes; Load, openAll
 * and buyMoney do so. Static helpers turn money values into short strings such as "$12.3K" using
 * shared static buffers.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.midetia.omegacoin.screens.wingame.jumping.ByteWriterT;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class PlayerData {
    OmegaCoinStarter main;

    public boolean music_isPlaying = true;
    public boolean sound_isPlaying = true;
    public boolean is_success = false;

    /**
     * Save packs this into the low 3 bits of a short and Load masks it with 7, so only values 0 to
     * 7 survive a save and load.
     */
    public byte help_mode = C.HELP_MODE_FIRST_RUN;
    public double money = 0.;
    private int tyan_type = 0;
    /**
     * One flag per tyan type, indexed by tyan_type, so tyan_type must stay in 0..2 for
     * getTyanState and setTyanState.
     */
    public boolean[] tyan_state = {false, true, false};
    //achivments: 0- покупаешь 3 тяна,....
    public boolean[] achievements = {false, false, false, false, false, false, false};

    //game mode:
    public int record_coin = 23;
    /**
     * Best score per coin id 0..23; setRecord keeps the maximum, and record_coin points at the
     * coin holding the overall best.
     */
    public double[] records = new double[24];
    /**
     * Ownership per coin id; coins are sold from index 23 downward, so the unowned coin with the
     * highest index is the next one for sale.
     */
    public boolean[] coins = new boolean[24];
    /**
     * Item counts indexed like CPrices.STUFF; change turns a count into money and zeroes it, and
     * getStuffSum totals their value.
     */
    public int[] stuff = new int[16];
    public int[] last_stuff = new int[16];
    public int current_coin = 23;
    public double last_score;

    // шейдинг, может показывающий на монетку доступную для покупки, а может и нет.
    // -1 = это показывает, что все монетки куплены и шейдить нечего.
    public int shadeID = -1;

    //ColorHSB
    Color colorHSB;

    public PlayerData(OmegaCoinStarter main) {
        this.main = main;

        // Scratch colour that getCoinColor overwrites and returns for coin 9, so a caller holding
        // the result sees it change on the next call.
        colorHSB = new Color(0);
    }

    /**
     * Only the first unlock of an id shows an alert; repeated calls do nothing. An id outside the
     * array throws before the switch is reached.
     */
    public void unlockAchievement(int achievementID, OmegaCoinStarter main) {
        if (!achievements[achievementID]) {
            achievements[achievementID] = true;
            switch (achievementID) {
                case 0:
                    main.chan.setAlert(67, 4, 0.05f);
                    break;
                case 1:
                    main.chan.setAlert(68, 4, 0.05f);
                    break;
                case 2:
                    main.chan.setAlert(69, 3, 0.05f);
                    break;
                case 3:
                    main.chan.setAlert(70, 4, 0.05f);
                    break;
                case 4:
                    main.chan.setAlert(71, 4, 0.05f);
                    break;
                case 5:
                    main.chan.setAlert(72, 3, 0.05f);
                    break;
                case 6:
                    main.chan.setAlert(73, 4, 0.05f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * If coin 0 is owned, every coin except index 23 is cleared; otherwise all 24 become owned.
     * shadeID is then -1 in the all-owned case, or 22 in the cleared case while coin 23 stays
     * owned.
     */
    public void openAll() {
        if (coins[0]) {
            for (int i = 0; i < coins.length - 1; i++) {
                coins[i] = false;
            }
        } else {
            for (int i = 0; i < coins.length; i++) {
                coins[i] = true;
            }
        }
        updateShadeId();
    }

    public int getTyan_type() {
        return tyan_type;
    }

    /**
     * A real change switches the music to the state getMusicId picks for the new type and plays
     * sound 5; setting the same type again does nothing.
     */
    public void setTyan_type(int type) {
        if (tyan_type != type) {
            tyan_type = type;

            // set music, mmm yam
            main.musicPlayer.setState(getMusicId());
            main.soundPlayer.play(5);
        }
    }

    /**
     * Sets the flag of the selected type, then checks achievements: switching one off while type 2
     * is off unlocks achievement 2, and switching one on when all three flags are set unlocks
     * achievement 0.
     */
    public void setTyanState(boolean state) {
        tyan_state[tyan_type] = state;

        if (!state) {
            if (!tyan_state[2]) {
                unlockAchievement(2, main);
            }
        } else {
            if (tyan_state[0] && tyan_state[1] && tyan_state[2]) {
                unlockAchievement(0, main);
            }
        }
    }

    public boolean getTyanState() {
        return tyan_state[tyan_type];
    }

    /**
     * Maps the coin id linearly onto 1..0: coin 0 gives 1.0, coin 23 gives 0.0 and coin 9 gives 1
     * - 9/23, about 0.61.
     */
    public float getCoinSpeed() {
        return 1f - current_coin * 1f / 23f;
    }

    public float getCoinSpeed(int color_ID) {
        return 1f - color_ID * 1f / 23f;
    }

    /**
     * Returns a packed RGBA8888 int with red in the top byte and alpha fixed at 0xff, the layout
     * libGDX Color.set(int) reads. Example: hue 0, saturation 1, brightness 1 gives p = t = 0, so
     * r 255, g 0, b 0, packed as 0xFF0000FF.
     */
    public static int getRGBfromHSB(float hueIn, float saturation, float brightness) {//HSB [0-1]^3
        int r = 0, g = 0, b = 0;
        if (saturation == 0) {
            r = g = b = (int) (brightness * 255.0f + 0.5f);
        } else {
            // Only the fractional part of the hue counts, so hue 1.25 acts as 0.25; times 6 that
            // is 1.5, which is sector 1 of six, and f = 0.5 is the position inside the sector.
            float h = (hueIn - (float) Math.floor(hueIn)) * 6.0f;
            float f = h - (float) Math.floor(h);
            float p = brightness * (1.0f - saturation);
            float q = brightness * (1.0f - saturation * f);
            float t = brightness * (1.0f - (saturation * (1.0f - f)));
            switch ((int) h) {
                case 0:
                    r = (int) (brightness * 255.0f + 0.5f);

                    g = (int) (t * 255.0f + 0.5f);

                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 1:
                    r = (int) (q * 255.0f + 0.5f);
                    g = (int) (brightness * 255.0f + 0.5f);
                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 2:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (brightness * 255.0f + 0.5f);
                    b = (int) (t * 255.0f + 0.5f);
                    break;
                case 3:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (q * 255.0f + 0.5f);
                    b = (int) (brightness * 255.0f + 0.5f);
                    break;
                case 4:
                    r = (int) (t * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (brightness * 255.0f + 0.5f);
                    break;
                case 5:
                    r = (int) (brightness * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (q * 255.0f + 0.5f);
                    break;
            }
        }
        // RGBA8888 with full alpha
        return (g << 16) | (r << 24) | 0xff | (b << 8);
    }

    /**
     * Coin 9 gets a fresh random hue at full saturation and brightness on every call; the other
     * coins use their fixed entry in C.COLOR_MONEY.
     */
    public Color getCoinColor() {
        if (current_coin == 9) {
            return colorHSB.set(getRGBfromHSB((float) Math.random(), 1f, 1f));
        } else {
            return C.COLOR_MONEY[current_coin];
        }
    }

    public void ClearLastStuff() {
        for (int i = 0; i < 16; i++) {
            last_stuff[i] = 0;
        }
    }

    /**
     * Maps tyan_type 0, 1 and 2 to the game, menu and result music states; any other value yields
     * the none state.
     */
    public int getMusicId() {
        switch (tyan_type + 1) {
            case 1:
                return C.MUSIC_STATE_GAME;
            case 2:
                return C.MUSIC_STATE_MENU;
            case 3:
                return C.MUSIC_STATE_RESULT;
            default:
                return C.MUSIC_STATE_NONE; // такого быть не должно
        }
    }

    /**
     * Toggles the music player only when its playing state differs from main.data.music_isPlaying,
     * so passing the same value again leaves the player untouched.
     */
    public void setMusic_isPlaying(boolean music_isPlaying, OmegaCoinStarter main) {
        this.music_isPlaying = music_isPlaying;
        if (main.musicPlayer.isPlaying != main.data.music_isPlaying) {
            main.musicPlayer.setPlay(main.data.music_isPlaying);
        }
    }

    /**
     * Only stores the flag; SoundPlayer.play reads it on every call, so the change applies to the
     * next sound.
     */
    public void setSound_isPlaying(boolean sound_isPlaying, OmegaCoinStarter main) {
        this.sound_isPlaying = sound_isPlaying;
    }

    public double getRecord() {
        return records[record_coin];
    }

    /**
     * Example: record_coin 23 with best 50, and current_coin 20 with best 40, given score 60.
     * records[20] becomes 60, and since 50 < 60, record_coin becomes 20. last_score is set to 60
     * either way.
     */
    public void setRecord(double score) {
        records[current_coin] = (score > records[current_coin]) ? score : records[current_coin];
        if (getRecord() < records[current_coin]) {
            record_coin = current_coin;
        }
        last_score = score;
    }


    /**
     * Walks forward and wraps 23 to 0, stopping at the first owned coin. It checks only the 23
     * other positions, so current_coin is kept when none of them is owned. Example: from 22 with
     * only coins 5 and 22 owned, it tries 23, then 0..5, and lands on 5.
     */
    public void setNextCoin() {
        int pos = current_coin;

        for (int i = 0; i < 23; i++) {
            pos++;
            if (pos > 23) {
                pos = 0;
            }
            if (coins[pos]) {
                current_coin = pos;
                break;
            }

        }
    }

    /**
     * Mirror of setNextCoin: it walks backward, wraps 0 to 23, and keeps current_coin when no
     * other coin is owned.
     */
    public void setPrevCoin() {
        int pos = current_coin;

        for (int i = 0; i < 23; i++) {

            pos--;
            if (pos < 0) {
                pos = 23;
            }

            if (coins[pos]) {
                current_coin = pos;
                break;
            }
        }
    }

    @Override
    public String toString() {
        String s = "PlayerData:";
        s += "\n";
        s += "\t Game Record = " + getRecord() + " \n";
        s += "\t Money: " + money + "\n";
        s += "\t Current Coin = " + current_coin + " \n";
        s += "\t Chan = " + tyan_type + " \n";

        s += "\t Coins: ";
        for (boolean b : coins) {
            if (b) {
                s += " 1 ";
            } else {
                s += " 0 ";
            }
        }
        s += "\n";
        s += "\t Stuff: \n";
        for (int i = 0; i < 16; i++) {
            s += "\t\t" + i + "\t" + stuff[i] + "\n";
        }

        s += "\t Records: \n";
        for (int i = 0; i < 24; i++) {
            s += "\t\t" + i + "\t" + (float) records[i] + "\n";
        }

        s += "\t help_mode: " + help_mode + "\n";

        s += "\t tyan_state: ";
        for (boolean b : tyan_state) {
            if (b) {
                s = s + " 1 ";
            } else {
                s = s + " 0 ";
            }
        }
        s += "\n";

        s += "\t achievements: ";
        for (boolean b : achievements) {
            if (b) {
                s = s + " 1 ";
            } else {
                s = s + " 0 ";
            }
        }
        s += "\n";

        return s;
    }

    /**
     * Reads what Save writes, in the same order and widths. When the file size is not 276 bytes it
     * returns false and changes no field; a failure after that throws GdxRuntimeException, and
     * fields already read keep their new values.
     */
    public boolean Load(FileHandle handle) {
        int lenght = getLenght();
        if (handle.length() != lenght) {
            return false;
        }
        try {
            ByteWriterT byteReader = new ByteWriterT(handle.readBytes());
            record_coin = byteReader.Rei();

            current_coin = byteReader.Reb();
            tyan_type = byteReader.Reb();

            // Bit i holds coin 23 - i, so bit 0 is coin 23; after 24 shifts the sound flag is in
            // bit 0 and music in bit 1, matching the order Save shifted them in.
            int flag = byteReader.Rei();
            for (int i = 0; i < 24; i++) {
                coins[23 - i] = (flag & 1) == 1;
                flag = flag >> 1;
            }

            sound_isPlaying = (flag & 1) == 1;
            music_isPlaying = (flag >> 1 & 1) == 1;

            for (int i = 0; i < 16; i++) {
                stuff[i] = byteReader.Rei();
            }

            for (int i = 0; i < 24; i++) {
                records[i] = Double.longBitsToDouble(byteReader.Rel());
            }
            money = Double.longBitsToDouble(byteReader.Rel());

            short flagS = byteReader.Res();
            // The low 3 bits are help_mode; the next 3 are the tyan flags, with the lowest being
            // tyan_state[2], then 7 achievement bits with the lowest being achievements[6].
            help_mode = (byte) (flagS & 7);
            flagS = (short) (flagS >> 3);

            for (int i = 0; i < 3; i++) {
                tyan_state[2 - i] = (flagS & 1) == 1;
                flagS >>= 1;
            }
            for (int i = 0; i < 7; i++) {
                achievements[6 - i] = (flagS & 1) == 1;
                flagS >>= 1;
            }

            updateShadeId();
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't load file: " + handle, e);
        }

        return true;
    }

    /**
     * Writes the fields into a buffer sized by getLenght in the order Load reads them, then
     * overwrites the file; a write failure is rethrown as GdxRuntimeException.
     */
    public void Save(FileHandle handle) {

        int lenght = getLenght();
        ByteWriterT wt = new ByteWriterT(lenght);

        wt.Wr(record_coin);
        wt.Wr((byte) current_coin);
        wt.Wr((byte) tyan_type);

        // Music is shifted in first and ends in bit 25, sound in bit 24, and coins 0..23 in bits
        // 23..0.
        int flag = 0;
        flag = (flag << 1) + (music_isPlaying ? 1 : 0);
        flag = (flag << 1) + (sound_isPlaying ? 1 : 0);
        for (boolean b : coins) {
            flag = (flag << 1) + (b ? 1 : 0);
        }

        wt.Wr(flag);

        for (int i : stuff) {
            wt.Wr(i);
        }

        for (double i : records) {
            wt.Wr(Double.doubleToLongBits(i));
        }

        wt.Wr(Double.doubleToLongBits(money));

        // Achievements go in first, then the tyan flags, then 3 bits for help_mode: 13 bits in
        // all, which fit the short below its sign bit.
        short flagS = 0;
        for (boolean b : achievements) {
            flagS = (short) ((flagS << 1) + (b ? 1 : 0));
        }
        for (boolean b : tyan_state) {
            flagS = (short) ((flagS << 1) + (b ? 1 : 0));
        }
        flagS = (short) ((flagS << 3) + help_mode);

        wt.Wr(flagS);

        try {
            byte[] save = wt.SaveFile();
            handle.writeBytes(save, false);
        } catch (Exception err) {
            throw new GdxRuntimeException("Couldn't save file: " + handle, err);
        }

    }

    /**
     * Shared by getCompactScore2 and appendDigit and cleared at the start of each format; the
     * returned String is a separate copy, so later calls don't change it.
     */
    private static StringBuilder sb = new StringBuilder();

    /**
     * Gives three significant digits and truncates rather than rounds: d.dd below 10, dd.d below
     * 100, otherwise ddd, then the postfix. Example: 12.345 with K appends digits 1, then 12 % 10
     * = 2, then 123 % 10 = 3, giving "$12.3K".
     */
    private static String getCompactScore2(float score, String postfix, boolean plus) {
        sb.delete(0, sb.length());
        if (plus) sb.append("+");
        sb.append("$");

        if (score < 10.0f) {
            appendDigit((int) score);
            sb.append(".");
            appendDigit((int) (score * 10.0f));
            appendDigit((int) (score * 100.0f));
            sb.append(postfix);
            return sb.toString();
        } else {
            if (score < 100.0f) {
                appendDigit((int) (score / 10.0f));
                appendDigit((int) (score));
                sb.append(".");
                appendDigit((int) (score * 10.0f));
                sb.append(postfix);
                return sb.toString();
            } else {
                if (score < 1000.0f) {
                    appendDigit((int) (score / 100.0f));
                    appendDigit((int) (score / 10.0f));
                    appendDigit((int) (score));
                    sb.append(postfix);
                    return sb.toString();
                } else {
                    // Values of 1000 or more get no digits; getCompactScore only passes values
                    // below 1000.
                    sb.append(postfix);
                    return sb.toString();

                }
            }
        }
    }

    /**
     * Appends the last decimal digit of its argument; a negative argument leaves a negative
     * remainder and appends "e".
     */
    private static void appendDigit(int score) {
        switch (score % 10) {
            case 0:
                sb.append("0");
                break;
            case 1:
                sb.append("1");
                break;
            case 2:
                sb.append("2");
                break;
            case 3:
                sb.append("3");
                break;
            case 4:
                sb.append("4");
                break;
            case 5:
                sb.append("5");
                break;
            case 6:
                sb.append("6");
                break;
            case 7:
                sb.append("7");
                break;
            case 8:
                sb.append("8");
                break;
            case 9:
                sb.append("9");
                break;
            default:
                sb.append("e");
                break;
        }
    }

    private static float scaled = 0f;

    /**
     * Divides by 1000 until the value is below 1000, and the number of divisions picks the suffix:
     * a space, then K, M, B, T, Q and A. Larger values and NaN return "err". Example: 2,500,000
     * becomes 2.5 with M, shown as "$2.50M".
     */
    public static String getCompactScore(float score, boolean plus) {
        scaled = score;
        if (scaled < 1e3f) {
            return getCompactScore2(scaled, " ", plus);
        } else {
            scaled /= 1e3f;
            if (scaled < 1e3f) {
                return getCompactScore2(scaled, "K", plus);
            } else {
                scaled /= 1e3f;
                if (scaled < 1e3f) {
                    return getCompactScore2(scaled, "M", plus);
                } else {
                    scaled /= 1e3f;
                    if (scaled < 1e3f) {
                        return getCompactScore2(scaled, "B", plus);
                    } else {
                        scaled /= 1e3f;
                        if (scaled < 1e3f) {
                            return getCompactScore2(scaled, "T", plus);
                        } else {
                            scaled /= 1e3f;
                            if (scaled < 1e3f) {
                                return getCompactScore2(scaled, "Q", plus);
                            } else {
                                scaled /= 1e3f;
                                if (scaled < 1e3f) {
                                    return getCompactScore2(scaled, "A", plus);
                                } else {
                                    return "err";
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    public static String getCompactScore(float score) {
        return getCompactScore(score, false);
    }

    /**
     * Sells all of item id: money is taken to PlotScore's real-score scale, price times count is
     * added there, and the sum is converted back; the count then becomes zero. Items 15 and 14
     * also switch the current tyan flag off and on, which can unlock achievements.
     */
    public void change(int id) {
        if (stuff[id] == 0) {
            return;
        }
        money = PlotScore.getUnRealScore(PlotScore.getRealScore(money) + PlotScore.getRealScore(CPrices.STUFF[id]) * stuff[id]);
        stuff[id] = 0;
        if (id == 15) {
            setTyanState(false);
        }
        if (id == 14) {
            setTyanState(true);
        }
    }

    /**
     * Coins are sold from 23 downward, so the next target is the highest unowned index. Example:
     * coins 23 and 22 owned and 21 not gives 21.
     */
    public void updateShadeId() {
        for (int i = 23; i >= 0; i--) {
            if (!coins[i]) {
                shadeID = i;
                return;
            }
        }
        shadeID = -1;
    }

    /**
     * Refuses when no coin is left, the target is already owned, or money is below its price. On
     * success it subtracts the price on the real-score scale, owns and selects the coin, unlocks
     * achievement 1 for coin 0, moves shadeID on and plays sound 7.
     */
    public boolean buyMoney() {
        if (shadeID < 0 || coins[shadeID]) return false;

        // Prices count from the first coin sold, so shadeID 23 uses CPrices.COIN[0] and shadeID 0
        // uses CPrices.COIN[23].
        if (!(money < CPrices.COIN[23 - shadeID])) {
            money = PlotScore.getUnRealScore(PlotScore.getRealScore(money) - PlotScore.getRealScore(CPrices.COIN[23 - shadeID]));
            coins[shadeID] = true;
            current_coin = shadeID;
            if (current_coin == 0) {
                unlockAchievement(1, main);
            }

            updateShadeId();

            main.soundPlayer.play(7);
            return true;
        }
        return false;
    }

    /**
     * Total value of all held items on the real-score scale, using the same per-item value that
     * change credits.
     */
    public float getStuffSum() {
        float sum = 0;
        for (int i = 0; i < stuff.length; i++) {
            if (stuff[i] != 0) {
                sum += PlotScore.getRealScore(CPrices.STUFF[i]) * stuff[i];
            }
        }
        return sum;
    }

    /**
     * Call only while shadeID is 0 or more; it uses the same price index mapping as buyMoney.
     */
    public float getPrice() {
        return PlotScore.getRealScore(CPrices.COIN[23 - shadeID]);
    }

    // размер файла сохранения в байтах
    private int getLenght() {
        // Byte count of what Save writes: 4 for record_coin, 1 each for current_coin and
        // tyan_type, 4 for the coin flag int, 16 * 4 for stuff, 24 * 8 for records, 8 for money
        // and 2 for the short, 276 in all.
        return 276;
    }
}
