/*
 * Owns the game's bitmap fonts, rendered from two bundled Open Sans TrueType files by libGDX
 * FreeType generators. The generators open as field initialisers, so the object must be built
 * after libGDX has started; the constructor only sets colours and one border. Each font stays null
 * until its resize method runs, which frees the previous font and renders a new one at the
 * requested pixel size. dispose releases every font and both generators, so no resize should
 * follow it.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class FontDrawer {
    /** SHRIFT  */

    public BitmapFont font_1;
    public BitmapFont font_2;
    public BitmapFont font_3;
    public BitmapFont font_4;
    public BitmapFont font_5;
    public BitmapFont font_6;
    public BitmapFont font_7;
    public BitmapFont font_alert;
    public BitmapFont font_finish;
    public BitmapFont font_y0;
    public BitmapFont font_y1;


    //Usual
    FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("open-sans/OpenSans-Bold.ttf"));
    //Italic Usual
    FreeTypeFontGenerator generator4 = new FreeTypeFontGenerator(Gdx.files.internal("open-sans/OpenSans-BoldItalic.ttf"));

    /**
     * Ten parameter objects serve eleven fonts: font_y0 and font_y1 share parameterY. Colours are
     * set once in the constructor, and resize calls rewrite only the size.
     */
    FreeTypeFontGenerator.FreeTypeFontParameter parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7, parameter_alert, parameterFinish, parameterY;

    public FontDrawer(){
        parameter1 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter1.color = new Color(C.COLOR_DYELLOW);

        parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.color = new Color(C.COLOR_DYELLOW);

        parameter3 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The only parameter with a border: white glyphs outlined 2 pixels wide in red.
        parameter3.color = new Color(0xFFFFFFFF);
        parameter3.borderWidth = 2f;
        parameter3.borderColor = new Color(0xFF0000FF);

        parameter4 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter4.color = new Color(0x5500BBFF);

        parameter5 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter5.color = new Color(0xFFFFFFFF);

        parameter6 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter6.color = new Color(C.COLOR_YELLOW);

        parameter7 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter7.color = new Color(C.COLOR_RED);

        parameter_alert = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter_alert.color = new Color(C.COLOR_DYELLOW);

        parameterFinish = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterFinish.color = new Color(C.COLOR_FINISH);

        parameterY = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterY.color = new Color(C.COLOR_YELLOW);
    }
    /**
     * The size is clamped to at least 5 and truncated, so 12.9 gives 12, while 3 or NaN gives 5
     * because NaN > 5f is false. The old font is disposed before its field is replaced, so any
     * reference to it held elsewhere becomes unusable. Every call builds a new BitmapFont, even at
     * an unchanged size.
     */
    public void resize_font1(float fontSize){
        if (this.font_1 !=null)font_1.dispose();
        this.parameter1.size = fontSize>5f?(int)fontSize:5;
        this.font_1 = generator.generateFont(this.parameter1);
    }

    public void resize_font2(float fontSize){
        if (this.font_2 !=null)font_2.dispose();
        this.parameter2.size = fontSize>5f?(int)fontSize:5;
        this.font_2 = generator.generateFont(this.parameter2);
    }

    public void resize_font3(float fontSize){
        if (this.font_3 !=null)font_3.dispose();
        this.parameter3.size = fontSize>5f?(int)fontSize:5;
        this.font_3 = generator.generateFont(this.parameter3);
    }

    /**
     * The only font drawn from generator4, the bold italic file.
     */
    public void resize_font4(float fontSize){
        if (this.font_4 !=null)font_4.dispose();
        this.parameter4.size = fontSize>5f?(int)fontSize:5;
        this.font_4 = generator4.generateFont(this.parameter4);
    }

    public void resize_font5(float fontSize){
        if (this.font_5 !=null)font_5.dispose();
        this.parameter5.size = fontSize>5f?(int)fontSize:5;
        this.font_5 = generator.generateFont(this.parameter5);
    }

    public void resize_font6(float fontSize){
        if (this.font_6 !=null)font_6.dispose();
        this.parameter6.size = fontSize>5f?(int)fontSize:5;
        this.font_6 = generator.generateFont(this.parameter6);
    }

    public void resize_font7(float fontSize){
        if (this.font_7 !=null)font_7.dispose();
        this.parameter7.size = fontSize>5f?(int)fontSize:5;
        this.font_7 = generator.generateFont(this.parameter7);
    }

    public void resize_fontFinish(float fontSize){
        if (this.font_finish !=null)font_finish.dispose();
        this.parameterFinish.size = fontSize>5f?(int)fontSize:5;
        this.font_finish = generator.generateFont(this.parameterFinish);
    }

    public void resize_font_alert(float fontSize){
        if (this.font_alert !=null)font_alert.dispose();
        this.parameter_alert.size = fontSize>5f?(int)fontSize:5;
        this.font_alert = generator.generateFont(this.parameter_alert);
    }

    public void resize_fontY0(float fontSize){
        if (this.font_y0 !=null)font_y0.dispose();
        this.parameterY.size = fontSize>5f?(int)fontSize:5;
        this.font_y0 = generator.generateFont(this.parameterY);
    }

    /**
     * Shares parameterY with resize_fontY0. The font is generated before this method returns, so a
     * later resize_fontY0 that changes the size leaves font_y1 unchanged.
     */
    public void resize_fontY1(float fontSize){
        if (this.font_y1 !=null)font_y1.dispose();
        this.parameterY.size = fontSize>5f?(int)fontSize:5;
        this.font_y1 = generator.generateFont(this.parameterY);
    }

    /**
     * The null checks let this run even when some fonts were never sized. The fields keep pointing
     * to the disposed fonts afterwards, and the generators are released last.
     */
    public void dispose(){
        if (font_1 !=null)font_1.dispose();
        if (font_2 !=null)font_2.dispose();
        if (font_3 !=null)font_3.dispose();
        if (font_4 !=null)font_4.dispose();
        if (font_5 !=null)font_5.dispose();
        if (font_6 !=null)font_6.dispose();
        if (font_7 !=null)font_7.dispose();
        if (font_alert !=null)font_alert.dispose();
        if (font_finish !=null)font_finish.dispose();
        if (font_y0 !=null)font_y0.dispose();
        if (font_y1 !=null)font_y1.dispose();
        generator.dispose();
        generator4.dispose();
    }



}
