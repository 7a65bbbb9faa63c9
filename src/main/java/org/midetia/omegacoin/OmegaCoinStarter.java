/*
 * Acts as the game's application object: create() loads or starts the player's save, sets up
 * music, sound and fonts, cuts three atlas textures into shared TextureRegion arrays, blocks until
 * the jump sequence list is loaded, builds camera, batch and shared effect objects, constructs
 * every screen and finally shows the company intro through the loading screen. Screens get this
 * object in their constructors and reach all of that shared state through its public fields. The
 * class is also the input processor: each event is converted from window pixels to 300×300 camera
 * units and forwarded to the current screen, which is cast to AbstractNDScreen. dispose() releases
 * the textures, batch, asset manager, fonts and sounds created here.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;

import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinAbout;
import org.midetia.omegacoin.screens.WinChooseChan;
import org.midetia.omegacoin.screens.WinCoinMenu;
import org.midetia.omegacoin.screens.WinCompanyIntro;
import org.midetia.omegacoin.screens.WinFinalDance;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.WinGameResults;
import org.midetia.omegacoin.screens.WinGifts;
import org.midetia.omegacoin.screens.WinHelp;
import org.midetia.omegacoin.screens.WinLoad;
import org.midetia.omegacoin.screens.WinMenu;
import org.midetia.omegacoin.screens.WinSettings;
import org.midetia.omegacoin.screens.WinTutorialManager;
import org.midetia.omegacoin.screens.special.CloudsDrawer;
import org.midetia.omegacoin.screens.special.NDCoinButtonEffect;
import org.midetia.omegacoin.screens.special.chan.Chan;
import org.midetia.omegacoin.screens.wingame.jumping.JumpPart;
import org.midetia.omegacoin.screens.wingame.jumping.JumpSeqListLoader;
import org.midetia.omegacoin.screens.wingame.jumping.SeqList;
import org.midetia.omegacoin.screens.wingame.level.BlockLevelManager;
import org.midetia.omegacoin.screens.wingame.plot.MoneyPlot;
import org.midetia.omegacoin.tester.TimeCodsSaver;

public class    OmegaCoinStarter extends Game implements InputProcessor {
	// GAME CULTURE
	public LanguageData lang;
	/**
	 * Player state, created in create() and stored in the local file save.dat by Save and Load.
	 */
	public PlayerData data;
	public TimeCodsSaver timesSaver = new TimeCodsSaver();
	
	// EFFECTS STUFF
	public TextureRegion[] pack_05;
	/**
	 * Every region array is sized and filled in create() from one of the three atlas textures, so
	 * many regions share one Texture and disposing it affects all of them.
	 */
	public TextureRegion[] crys_05;
	public TextureRegion[] pack_10;
	public TextureRegion[] emo_pack;
	public TextureRegion[] re_pack;
	public TextureRegion[] ex_pack;
	public TextureRegion[] ed_pack;
	public TextureRegion[] ln_pack;
	
	public CloudsDrawer cloudsDrawer;

	// OUTPUT PACKS:
	public TextureRegion[] ft_pack;
	public TextureRegion[] ot_pack;
	public TextureRegion[] an_pack;
	public TextureRegion[] dk_pack;
	public TextureRegion[] al_pack;
	public TextureRegion[] hp_pack;
	public TextureRegion[] ah_pack;
	public TextureRegion[] g_pack;
	public TextureRegion background;
	public TextureRegion background_clear;//Normal and clear textures
	public TextureRegion circle_tex;
	public TextureRegion bl_tex;
	public Sprite testMouse;
	
	// MUSIC
	public MusicPlayer musicPlayer;
	public SoundPlayer soundPlayer;
	
	// FONTS
	public FontDrawer fontDrawer;
	
	/**
	 * Window size in pixels, read once in create() and only printed there; input positions are
	 * converted through camera instead.
	 */
	public int w;
	public int h;
	
	/**
	 * One scratch vector reused by every input handler; each unproject call overwrites it, so its
	 * value is only valid until the next event.
	 */
	public Vector3 tp = new Vector3();
	/**
	 * One flag per touch pointer, indices 0 to 31; set by touchDown and read by touchUp and
	 * touchDragged, which is why those handlers reject pointers above 31.
	 */
	public boolean[] dragging = new boolean[32];
	
	// mobiles
	public final boolean isIOS = true;
    
	// scenes
	public WinLoad load;
    public WinMenu menu;
    public WinHelp help;
    public WinAbout about;
    public WinGame game;
    public WinSettings settings;
    public WinGameResults gameresult;
    public WinCoinMenu coinmenu;
    public WinGifts gifts;
    public WinCompanyIntro companyIntro;
    public WinChooseChan chooseChan;
    public WinFinalDance dance;
    public WinTutorialManager tutorial;
	
	// assets
	public AssetManager assmang;
	/**
	 * Jump sequence list taken from the asset manager under SEQLIST_TextTag once loading has
	 * finished in create().
	 */
	public SeqList sl;
	
	// JUMP STUFF
	public static final String SEQLIST_TextTag = "out4_32.seq";
	
	// CHAN STUFF
	public Chan chan;
	/**
	 * Camera whose view is 300×300 units no matter the window size; every touch and mouse position
	 * is unprojected through it before screens see it.
	 */
	public OrthographicCamera camera;
	public MoneyPlot moneyPlot;
	public BlockLevelManager blockLevelManager;
	
	// rendering
	public SpriteBatch batch;
	public FitViewport viewport;
	
	// BUTTONS EFFECTS
	public NDCoinButtonEffect accent_effect;
	
	/**
	 * Writes the whole of data to save.dat in local storage, replacing any earlier file.
	 */
	public void Save(){
		FileHandle fileHandle = Gdx.files.getFileHandle("save.dat", Files.FileType.Local);
		
		data.Save(fileHandle);
		
	}
	
	/**
	 * An existing save.dat goes to data.Load, whose result is not used here; when there is no
	 * file, the current data is written as a new one by Save.
	 */
	public void Load(){
		FileHandle fileHandle = Gdx.files.getFileHandle("save.dat", Files.FileType.Local);
		
		if(fileHandle.exists()){
			data.Load(fileHandle);
		}
		else{
			Save();
		}
		
	} 
	
	
    /**
     * The order of steps matters: data is loaded before the music and sound players read it, atlas
     * regions and the sequence list exist before the shared objects and screens are built, and the
     * loading screen is built first because setScreenL needs it.
     */
    @Override
	public void create() {
    	data = new PlayerData(this);
    	
    	FileHandle fileHandle = Gdx.files.getFileHandle("save.dat", Files.FileType.Local);
        
        data.coins[23] = true;
    	
    	// Index 23 is set before loading so it stays true if Load leaves that entry alone. It is
    	// set again when there is no save file or Load returns false, so a failed load still ends
    	// with it set, and that data is written as the new save file.
    	if (!fileHandle.exists() || !data.Load(fileHandle)) {
			data.coins[23] = true;
			Save();
		}
    	
    	data.updateShadeId();
    	
        lang = new LanguageData();
        musicPlayer = new MusicPlayer();
        musicPlayer.setLoop(true);
        musicPlayer.setPlay(false);
        // The saved music choice becomes the player's state only after Load, so the choice made in
        // an earlier session is kept.
        musicPlayer.setState(data.getMusicId());
        soundPlayer = new SoundPlayer(data);
        fontDrawer = new FontDrawer();
    	
    	// atlas textures
    	Texture.TextureFilter texture_filter = Texture.TextureFilter.Linear;
		// Both filters are Linear; C.USE_MIPMAP is passed as the mipmap flag of each Texture.
		Texture main_tex = new Texture(Gdx.files.internal("main_pack.png"), C.USE_MIPMAP);
		Texture chan_tex = new Texture(Gdx.files.internal("chan_pack.png"), C.USE_MIPMAP);
		Texture hp_tex = new Texture(Gdx.files.internal("hp_pack.png"), C.USE_MIPMAP);
		main_tex.setFilter(texture_filter, Texture.TextureFilter.Linear);
		chan_tex.setFilter(texture_filter, Texture.TextureFilter.Linear);
		hp_tex.setFilter(texture_filter, Texture.TextureFilter.Linear);
		// The two backgrounds are stacked in main_tex with a 2 pixel gap: one starts at y 0, the
		// other at y 722.
		background = new TextureRegion(main_tex, 0, 		0, 			1080, 720);
		background_clear = new TextureRegion(main_tex, 0, 722, 1080, 720);
		// A 180×180 circle at (360, 1444) in main_tex, also used as the touch marker sprite below.
		circle_tex = new TextureRegion(main_tex, 180 * 2, 	722 * 2, 		90 * 2, 90 * 2);
		bl_tex = new TextureRegion(chan_tex, 240 * 12 + 1, 	120 * 8 + 1, 	358, 358);
		
		// Parent regions: the regions cut from them further down give offsets relative to the
		// parent's corner. For example a child at (0, 364) inside dk_ lies at (1084, 1086) in
		// main_tex.
		TextureRegion ft_ = new TextureRegion(main_tex, 1082, 0, 1080, 720);
		TextureRegion ot_ = new TextureRegion(main_tex, 726, 722 * 2, 90 * 2, 47 * 2);
		TextureRegion an_ = new TextureRegion(main_tex, 906, 813 * 2, 90 * 2, 47 * 2);
		TextureRegion dk_ = new TextureRegion(main_tex, 1084, 722, 908, 728);
		TextureRegion dkan_ = new TextureRegion(main_tex, 0, 813 * 2, 904, 542);
		TextureRegion al_ = new TextureRegion(chan_tex, 240 * 12, 	120 * 11, 		480, 360);
		TextureRegion emo_ = new TextureRegion(chan_tex, 1800, 960, 1080, 720);
		TextureRegion re_ = new TextureRegion(main_tex, 454 * 2, 	1000 * 2, 	270, 184);
		TextureRegion ah_ = new TextureRegion(main_tex, 0, 	722 * 2, 	90 * 4, 90 * 2);
		TextureRegion ex_ = new TextureRegion(main_tex, 271 * 2, 	722 * 2, 	182, 180);
		
		// The touch marker is moved to the unprojected point of each touchDown.
		testMouse = new Sprite(circle_tex);
		testMouse.setColor(C.COLOR_DYELLOW);
		
		// Array sizes match the fill code exactly; each of ot_pack's 26 slots and every slot of
		// the other arrays is assigned further down, some out of index order.
		pack_05 = new TextureRegion[6 * 4];
		crys_05 = new TextureRegion[4 * 4];
		pack_10 = new TextureRegion[5 * 2];
		ot_pack = new TextureRegion[26];
		an_pack = new TextureRegion[13];
		ft_pack = new TextureRegion[24];
		dk_pack = new TextureRegion[9];
		al_pack = new TextureRegion[5];
		hp_pack = new TextureRegion[4];
		ah_pack = new TextureRegion[7];
		re_pack = new TextureRegion[4];
		ex_pack = new TextureRegion[8];
		ed_pack = new TextureRegion[10];
		ln_pack = new TextureRegion[4];
		emo_pack = new TextureRegion[6 * 9];
		g_pack = new TextureRegion[3];
		
		// Three 1800×960 regions: two side by side in the top row of chan_tex, the third below the
		// first.
		g_pack[0] = new TextureRegion(chan_tex, 0, 			0, 			120 * 15, 	120 * 8);
        g_pack[1] = new TextureRegion(chan_tex, 120 * 15, 	0, 			120 * 15, 	120 * 8);
        g_pack[2] = new TextureRegion(chan_tex, 0, 			120 * 8, 	120 * 15, 	120 * 8);
		
		// 2px gap offsets, growing up to the third column and the second row
		int rowGap = 0;
		// Trace of the offsets: colGap is 0, 1, 2, 2, 2, 2 for i = 0..5, so pack_05 x values are
		// 0, 92, 184, 274, 364, 454; rowGap is 0 for j = 0 and 1 afterwards, so y values are 364,
		// 456, 546, 636.
		for(int j = 0; j < 4; j++){
			int colGap = 0;
			for(int i = 0; i < 6; i++){
				pack_05[j * 6 + i] = new TextureRegion(dk_, 90 * i + 2 * colGap, 90 * 4 + 4 + 90 * j + 2 * rowGap, 		90, 	90);//require dk_
				if(i < 4){
					// crys_05 uses only the first four columns and no column gap: x is 544 + 90·i,
					// giving a 4×4 grid to the right of pack_05.
					crys_05[j * 4 + i] = new TextureRegion(dk_, 90 * 6 + 4 + 90 * i, 90 * 4 + 4 + 90 * j + 2 * rowGap,	90,		90);
				}
				// Runs only for the first two rows and five columns, which fills all 10 slots; the
				// steps of 182 leave a 2 pixel gap after each 180 pixel cell.
				if(j < 2 & i < 5){
					pack_10[j * 5 + i] = new TextureRegion(dk_, 182 * i, 	182 * j, 		 180, 	180);
				}
				// ft_pack fills a 6×4 grid of 180 pixel cells inside ft_, 1080×720, with no gaps.
				ft_pack[j * 6 + i] = 	new TextureRegion(ft_, 180 * i,  				180 * j, 		180, 180);
				
				if(colGap < 2){
					colGap++;
				}
				 
			}
			if(rowGap < 1){
				rowGap++;
			}
		}

		
		// Four 270 pixel quadrants of hp_tex in reading order.
		hp_pack[0] = new TextureRegion(hp_tex, 0,    0,   270,270);
		hp_pack[1] = new TextureRegion(hp_tex, 270,  0,   270,270);
		hp_pack[2] = new TextureRegion(hp_tex, 0,    270, 270,270);
		hp_pack[3] = new TextureRegion(hp_tex, 270, 270,  270,270);
		
		// Many of these are 22 pixel tall strips set side by side in groups of 10, 2 and 10 pixels
		// wide, for example indices 1, 5, 2 at x 0, 10 and 12.
		ot_pack[0] =  new TextureRegion(ot_, 0, 0, 180, 22);
		ot_pack[1] =  new TextureRegion(ot_, 0, 24, 10, 22);
		ot_pack[5] =  new TextureRegion(ot_, 10, 24, 2, 22);
		ot_pack[2] =  new TextureRegion(ot_, 12, 24, 10, 22);
		ot_pack[3] =  new TextureRegion(ot_, 12, 62, 10, 10);
		
		ot_pack[22] =  new TextureRegion(ot_, 0, 49, 22, 45);
		ot_pack[23] =  new TextureRegion(ot_, 21, 49, 3, 45);
		ot_pack[24] =  new TextureRegion(ot_, 23, 49, 22, 45);
		ot_pack[4] =  new TextureRegion(ot_, 47, 49, 120, 30);
		ot_pack[25] =  new TextureRegion(ot_, 47, 82, 120, 30);
		ot_pack[6] =  new TextureRegion(ot_, 22, 24, 10, 22);
		ot_pack[7] =  new TextureRegion(ot_, 32, 24, 2, 22);
		ot_pack[8] =  new TextureRegion(ot_, 34, 24, 10, 22);
		ot_pack[9] =  new TextureRegion(ot_, 44, 24, 10, 22);
		ot_pack[10] =  new TextureRegion(ot_, 54, 24, 2, 22);
		ot_pack[11] =  new TextureRegion(ot_, 56, 24, 10, 22);
		ot_pack[16] =  new TextureRegion(ot_, 66, 24, 10, 22);
		ot_pack[17] =  new TextureRegion(ot_, 76, 24, 2, 22);
		ot_pack[18] =  new TextureRegion(ot_, 78, 24, 10, 22);
		ot_pack[19] =  new TextureRegion(ot_, 112, 24, 10, 22);
		ot_pack[20] =  new TextureRegion(ot_, 122, 24, 2, 22);
		ot_pack[21] =  new TextureRegion(ot_, 124, 24, 10, 22);
		
		// These 22 pixel squares overlap the strips cut above; index 12 covers the same pixels as
		// 16, 17 and 18 together.
		ot_pack[12] =  new TextureRegion(ot_, 66, 24, 22, 22);
		ot_pack[13] =  new TextureRegion(ot_, 88, 24, 22, 22);
		ot_pack[14] =  new TextureRegion(ot_, 112, 24, 22, 22);
		ot_pack[15] =  new TextureRegion(ot_, 136, 24, 22, 22);
		
		
		an_pack[0] = new TextureRegion(an_,  0, 0, 45 * 2, 45 * 2);
		an_pack[1] = new TextureRegion(an_,  46 * 2, 0, 45 * 2, 45 * 2);
		an_pack[2] = new TextureRegion(an_,  0, 46 * 2, 45 * 2, 45 * 2);
		an_pack[3] = new TextureRegion(an_,  46 * 2, 46 * 2, 45 * 2, 45 * 2);
		an_pack[4] = new TextureRegion(an_,  229 * 2, 0, 45 * 2, 45 * 2);
		an_pack[5] = new TextureRegion(an_,  183 * 2, 46 * 2, 45 * 2, 45 * 2);
		an_pack[6] = new TextureRegion(an_,  229 * 2, 46 * 2, 45 * 2, 45 * 2);
		
		// Same grid as entries 0 to 3 but at twice the scale: 180 pixel cells on a 184 pixel step.
		an_pack[7] = new TextureRegion(an_,  46 * 4, 0, 45 * 4, 45 * 4);
		an_pack[8] = new TextureRegion(an_,  0, 46 * 4, 45 * 4, 45 * 4);
		an_pack[9] = new TextureRegion(an_,  46 * 4, 46 * 4, 45 * 4, 45 * 4);
		
		ed_pack[0] = new TextureRegion(main_tex,  825 * 2, 813 * 2, 75 * 2, 75 * 2);
		ed_pack[1] = new TextureRegion(main_tex,  825 * 2, 888 * 2, 75 * 2, 75 * 2);
		ed_pack[2] = new TextureRegion(main_tex,  900 * 2, 813 * 2, 75 * 2, 150 * 2);
		
		// Left half of the region in ed_pack[1]: same corner and height, 75 pixels wide instead of
		// 150.
		ed_pack[3] = new TextureRegion(main_tex,  825 * 2, 888 * 2, 75 * 1, 75 * 2);
		ed_pack[4] = new TextureRegion(main_tex,  900 * 2, 813 * 2, 75 * 2, 75 * 2);
		
		ed_pack[5] = new TextureRegion(main_tex,  976 * 2, 813 * 2, 45 * 2, 45 * 2);
		ed_pack[6] = new TextureRegion(main_tex,  976 * 2, 859 * 2, 45 * 2, 45 * 2);
		ed_pack[7] = new TextureRegion(main_tex,  1022 * 2, 813 * 2, 45 * 2, 45 * 2);
		ed_pack[8] = new TextureRegion(main_tex,  1022 * 2, 859 * 2, 45 * 2, 45 * 2);
		ed_pack[9] = new TextureRegion(main_tex,  1022 * 2, 905 * 2, 45 * 2, 45 * 2);
		
		ln_pack[0] = new TextureRegion(main_tex,  976 * 2, 951 * 2, 45 * 2, 45 * 2);
		ln_pack[1] = new TextureRegion(main_tex,  1022 * 2, 951 * 2, 45 * 2, 45 * 2);
		ln_pack[2] = new TextureRegion(main_tex,  976 * 2, 997 * 2, 45 * 2, 45 * 2);
		ln_pack[3] = new TextureRegion(main_tex,  1022 * 2, 997 * 2, 45 * 2, 45 * 2);
		
		an_pack[10] = new TextureRegion(an_,  275 * 2, 0,  90 * 2, 90 * 2);
		an_pack[11] = new TextureRegion(an_,  183 * 2, 92 * 2,  90 * 2, 90 * 2);
		an_pack[12] = new TextureRegion(an_,  275 * 2, 92 * 2, 90 * 2,  90 * 2);
		
		// Entries 0 and 1 share their corner, and entry 1 is the taller of the two; entries 4 and
		// 5 are 225 pixels tall, not a multiple of 2 like the rest.
		dk_pack[0] = new TextureRegion(dkan_,  0, 0, 180 *2, 180 *2);
		dk_pack[1] = new TextureRegion(dkan_,  0, 0, 180 *2, 270 *2);
		dk_pack[2] = new TextureRegion(dkan_,  181 *2, 136 *2, 135 *2, 135 *2);
		dk_pack[3] = new TextureRegion(dkan_,  181 *2, 0, 135 *2, 135 *2);
		
		dk_pack[4] = new TextureRegion(dkan_,  317 *2, 136 *2, 135 *2, 225);
		dk_pack[5] = new TextureRegion(dkan_,  317 *2, 0, 135 *2, 225);
		
		// These three slices split the first pack_05 cell (0, 364, 90×90 in dk_) into a 45 pixel
		// left part, a 2 pixel strip at x 44 and a 45 pixel right part.
		dk_pack[6] = new TextureRegion(dk_,  0, 90 * 4 + 4, 45, 90);
		dk_pack[7] = new TextureRegion(dk_,  44, 90 * 4 + 4, 2, 90);
		dk_pack[8] = new TextureRegion(dk_,  45, 90 * 4 + 4, 45, 90);
		
		al_pack[0] = new TextureRegion(al_,  0, 135 * 2, 45 * 2, 45 * 2);
		al_pack[1] = new TextureRegion(al_,  45 * 4, 135 * 2, 45 * 4, 45 * 2);
		al_pack[2] = new TextureRegion(al_,  0, 0, 45 * 4, 115);
		al_pack[3] = new TextureRegion(al_,  0, 135, 60 * 4, 115);
		al_pack[4] = new TextureRegion(al_,  60 * 4, 0 * 2, 60 * 4, 40 * 4);
		
		
		ah_pack[0] = new TextureRegion(ah_,  0  * 2,  0, 45 * 2, 45 * 2);
		ah_pack[1] = new TextureRegion(ah_,  45 * 2,  0, 45 * 2, 45 * 2);
		ah_pack[2] = new TextureRegion(ah_,  90 * 2,  0, 45 * 2, 45 * 2);
		ah_pack[3] = new TextureRegion(ah_,  135* 2,  0, 45 * 2, 45 * 2);
		ah_pack[4] = new TextureRegion(ah_,  0 * 2, 45 * 2, 45 * 2, 45 * 2);
		ah_pack[5] = new TextureRegion(ah_,  45 * 2, 45 * 2, 45 * 2, 45 * 2);
		ah_pack[6] = new TextureRegion(ah_,  90 * 2, 45 * 2, 45 * 2, 45 * 2);
		
		re_pack[0] = new TextureRegion(re_,  0,      0, 135 * 2, 45);
		re_pack[1] = new TextureRegion(re_,  0,      47, 135 * 2, 45);
		re_pack[2] = new TextureRegion(re_,  0,      47 * 2, 34 * 2, 34 * 2);
		re_pack[3] = new TextureRegion(re_,  45 * 2, 47 * 2, 90 * 2, 34 * 2);
		
		ex_pack[0] = new TextureRegion(ex_,  0, 0, 45 * 2, 45 * 2);
		ex_pack[1] = new TextureRegion(ex_,  2 * 1, 46 * 2, 34 * 2, 34 * 2);
		ex_pack[2] = new TextureRegion(ex_,  46 * 2, 0, 45 * 1, 45 * 2);
		ex_pack[3] = new TextureRegion(ex_,  137, 0, 2, 45 * 2);
		ex_pack[4] = new TextureRegion(ex_,  46 * 2, 0, 45 * 2, 45 * 2);
		
		ex_pack[5] = new TextureRegion(ex_,  46 * 2, 46 * 2, 10, 11 * 2);
		ex_pack[6] = new TextureRegion(ex_,  51  * 2, 46 * 2, 2, 11 * 2);
		ex_pack[7] = new TextureRegion(ex_,  52 * 2, 46 * 2, 10, 11 * 2);
		
		blockLevelManager = new BlockLevelManager();
		
		// Fills the 9×6 grid of 120 pixel cells that covers emo_ exactly (1080×720); index is row
		// × 9 + column.
		for(int j = 0; j < 6; j++) for(int i = 0; i < 9; i++){
			emo_pack[j * 9 + i] = new TextureRegion(emo_, 120 * i, 120 * j, 120, 120);
		}
		
    	//------------------------------------------
    	Gdx.input.setInputProcessor(this);
    	
    	//------------------------------------------
    	assmang = new AssetManager();
    	// The custom loader has to be registered before load() so the manager knows how to build a
    	// SeqList.
    	assmang.setLoader(SeqList.class, new JumpSeqListLoader(new InternalFileHandleResolver()));
    	assmang.load(SEQLIST_TextTag, SeqList.class, new JumpSeqListLoader.JumpSeqParameter(new JumpPart.JumpList()));
    	
    	// Blocks create() until the manager reports all queued assets done; each pass sleeps 0 ms
    	// and 50 ns, so the wait is close to a busy loop.
    	while (!assmang.update()){
			try {
				Thread.sleep(0,50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
    	
    	// get() is valid only after loading completes, which the loop above guarantees.
    	sl = assmang.get(SEQLIST_TextTag, SeqList.class);
    	
		w = Gdx.graphics.getWidth();
	    h = Gdx.graphics.getHeight();
    	
	    // Centring the camera puts world (0, 0) at the bottom-left and (300, 300) at the
	    // top-right. On a 600×600 window a touch at pixel (150, 150) unprojects to (75, 225),
	    // because screen y grows downward.
	    camera = new OrthographicCamera(300, 300);

	    camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
	    camera.update();
	    
	    // Prints the window size and camera position to standard output.
	    System.out.println(w + ", " + h);
	    System.out.println(camera.position);
	    	
    	// Standard alpha blending: source weighted by its alpha, destination by one minus it.
    	batch = new SpriteBatch();
    	batch.enableBlending();
    	batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    	
    	accent_effect = new NDCoinButtonEffect(this, 0.5f, 0.8f, 2, C.COLOR_YELLOW);
    	
    	chan = new Chan(this);
		cloudsDrawer = new CloudsDrawer(this);
		moneyPlot = new MoneyPlot(this);
    	
		// Camera, batch, the sequence list and the shared effect objects already exist here, so
		// screen constructors that read them through this object get values, not null.
		load = new WinLoad(this);
    	companyIntro = new WinCompanyIntro(this);
    	menu = new WinMenu(this);
    	help = new WinHelp(this);
    	game = new WinGame(this);
    	game.start_freeze = 5;
    	settings = new WinSettings(this);
	    gameresult = new WinGameResults(this);
	    about = new WinAbout(this);
	    coinmenu = new WinCoinMenu(this);
	    gifts = new WinGifts(this);
	    chooseChan = new WinChooseChan(this);
	    dance = new WinFinalDance(this);
	    tutorial = new WinTutorialManager(this);
    	
    	// The first screen is reached through the loading screen, with false passed for
    	// changeTrack.
    	setScreenL(companyIntro, false);
	}
	
	/**
	 * Any screen other than load is handed to the loading screen as its target and the loading
	 * screen is shown; asking for load itself only prints an error and leaves the current screen
	 * unchanged.
	 */
	public void setScreenL(AbstractNDScreen _screen, boolean changeTrack){
		if(_screen != load){
			load.setLoadScreen(_screen, changeTrack);
			this.setScreen(load);
		}else{
			System.err.println("Error: screen is loading screen");
		}
	}
	
	@Override
	public void dispose () {
		// Game.dispose() hides the current screen first. The asset manager, batch, the three atlas
		// textures made in create(), the fonts and the sounds are then released.
		super.dispose();
		assmang.dispose();
		batch.dispose();
		// One region per atlas reaches each texture: background for main_tex, bl_tex for chan_tex
		// and hp_pack[0] for hp_tex.
		background.getTexture().dispose();
		bl_tex.getTexture().dispose();
		hp_pack[0].getTexture().dispose();
		fontDrawer.dispose();
		soundPlayer.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key events go straight to the current screen, whose result tells libGDX whether the
		// event was consumed.
		return ((AbstractNDScreen)this.getScreen()).keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return ((AbstractNDScreen)this.getScreen()).keyUp(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		return ((AbstractNDScreen)this.getScreen()).keyTyped(character);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// dragging has 32 slots, so higher pointer indices are ignored and reported as not
		// handled.
		if(pointer > 31) return false;
		
		camera.unproject(tp.set(screenX, screenY, 0));
		testMouse.setCenter(tp.x, tp.y);
		((AbstractNDScreen)getScreen()).touchDown(tp.x, tp.y);
		// Marks this pointer as pressed, which touchDragged and touchUp require before they act.
		dragging[pointer] = true;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(pointer > 31) return false;
		
		camera.unproject(tp.set(screenX, screenY, 0));
			
		// When the screen handles the release itself, Click is skipped and this pointer's flag is
		// left as it is.
		if(((AbstractNDScreen)getScreen()).touchUp(tp.x, tp.y)) return true;
		
		// A Click is sent only when this pointer has a recorded touchDown; the flag is cleared so
		// one press gives at most one Click.
		if(dragging[pointer]){
			Click(tp.x, tp.y);
			dragging[pointer] = false;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(pointer > 31) return false;
		
		// Drags from pointers with no recorded touchDown are not forwarded.
		if(!dragging[pointer]) return false;
		
		camera.unproject(tp.set(screenX, screenY, 0));
		
		Drag(tp.x, tp.y);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse movement has no pointer index or pressed state, so every move is forwarded in
		// camera units.
		camera.unproject(tp.set(screenX, screenY, 0));
		Move(tp.x, tp.y);
		return true;
	}
	
	/**
	 * Click, Move and Drag take positions already in camera units and pass them to the current
	 * screen.
	 */
	public void Click(float x, float y){
		((AbstractNDScreen)this.getScreen()).Click(x, y);
	}
	
	public void Move(float x, float y){
		((AbstractNDScreen)this.getScreen()).Move(x, y);
	}
	
	public void Drag(float x, float y){
		((AbstractNDScreen)this.getScreen()).Drag(x, y);
	}
	
	/**
	 * With no current screen this does nothing; otherwise the screen's resume_timeLimit is called.
	 */
	public void unfreeze(){
		if(getScreen() != null) ((AbstractNDScreen)getScreen()).resume_timeLimit();
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Scroll input is never consumed.
		return false;
	}
}
