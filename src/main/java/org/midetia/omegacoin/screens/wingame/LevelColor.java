/*
 * Draws the play field background as horizontal colored bands, one per level, placed relative to
 * the current score so they scroll with the plot, plus lines for stored records and the finish
 * line. redraw computes scoreOffset and the visible half-height in score units, paints bands
 * 0..16, then records and finish. afterRedraw reuses those values, so it must follow redraw in the
 * same frame; it paints the outer bands and the spark particles of each band. resize must run
 * before any drawing to set the unit-to-pixel scales, sprite sizes and fonts.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;
import org.midetia.omegacoin.screens.wingame.particles.ParticlesEffects;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class LevelColor {
	float lineWidth, recordLineHeight;
	float recordLineHalfHeight, recordLineY;
	float bandStart, bandEnd;
	/**
	 * Distances in score units: half the screen height, the same widened by the camera offset, and
	 * the score minus half a unit.
	 */
	float halfScreenUnits, visibleHalfHeight, scoreOffset = 0;
	float effectLeft, effectRight;
	float recordLineSize, leftLineX, bandHeight;
	Sprite drawFinishLine_s0;
	/**
	 * One spark effect per band; afterRedraw uses index i+2 for band i from -2 to 17, which fills
	 * all 20 slots.
	 */
	ParticlesEffects[] eff_level = new ParticlesEffects[20];
	public float finish_line = 0;
	TextureRegion texture;
	Sprite drawRecordLine_s0,redraw_s0,drawRecordLine_s1;
	Color color;
	
	public LevelColor(WinGame game){
		// Colors are libgdx RGBA8888 ints; this one Color is overwritten for every band rather
		// than allocated per draw.
		color = new Color(getLevelColor(0));
		texture = game.main.ot_pack[3];
		
		drawRecordLine_s0 = new Sprite(texture);
		
		redraw_s0 = new Sprite(texture);
		
		drawRecordLine_s1 = new Sprite();
		drawFinishLine_s0 = new Sprite(texture);
		drawFinishLine_s0.setColor(C.COLOR_FINISH);
		
		eff_level[0] = new ParticlesEffects(game,3,
				1f,1f,5f,-90f,180f,-90f,180f,0f,0.1f,0.05f,0x997F73FF,14);
		
		eff_level[1] = new ParticlesEffects(game,3,
				1f,1f,2f,90f,0f,90f,0f,0.01f,0.3f,0.05f,0x4C2F22FF,14);
		
		eff_level[2] = new ParticlesEffects(game,3,
				1f,1f,5f,0f,0f,0f,0f,0f,0f,0f,0x8A7663FF,14);
		
		eff_level[3] = new ParticlesEffects(game,1,
				1f,1f,5f,-90f,10f,-90f,8f,0f,0.3f,0.05f,0x8A7663FF,14);
		
		eff_level[4] = new ParticlesEffects(game,3,
				1f,1f,5f,-90f,0f,-90f,8f,0f,0.1f,0.05f,0x8A7663FF,14);
		
		eff_level[5] = new ParticlesEffects(game,2,
				1f,1f,5f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0xBD8675FF,14);
		
		eff_level[6] = new ParticlesEffects(game,3,
				1f,1f,4f,-90f,180f,-90f,180f,0f,0.3f,0.05f,0xFF500EFF,14);	
		eff_level[6].need_change_opengl = true;
		
		eff_level[7] = new ParticlesEffects(game,3,
				1f,1f,5.5f,-90f,10f,-90f,10f,1.5f,0.5f,0.01f,0x63FFE0FF,15);	
		eff_level[7].need_change_opengl = true;
		
		eff_level[8] = new ParticlesEffects(game,3,
				1f,1f,1.8f,-130f,10f,-130f,10f,3.5f,3.5f,0.01f,0x968B47FF,14);	
		eff_level[8].need_change_opengl = true;
		
		eff_level[9] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,10f,0f,0.3f,0.05f,0x077354FF,14);	
		eff_level[9].need_change_opengl = true;
		
		eff_level[10] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x733040FF,14);	
		eff_level[10].need_change_opengl = true;
		
		eff_level[11] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x54346BFF,14);	
		eff_level[11].need_change_opengl = true;
		
		eff_level[12] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x3A3885FF,14);	
		eff_level[12].need_change_opengl = true;
		
		eff_level[13] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0xA67412FF,14);	
		eff_level[13].need_change_opengl = true;
		
		eff_level[14] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x003552FF,14);	
		eff_level[14].need_change_opengl = true;
		
		eff_level[15] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x302114FF,14);	
		eff_level[15].need_change_opengl = true;
		
		eff_level[16] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0x061400FF,14);	
		eff_level[16].need_change_opengl = true;
		
		eff_level[17] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0xD4B6B9FF,14);	
		eff_level[17].need_change_opengl = true;
		
		eff_level[18] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0xD4B6B9FF,14);	
		eff_level[18].need_change_opengl = true;
		
		eff_level[19] = new ParticlesEffects(game,2,
				1f,1f,1f,-90f,10f,-90f,180f,0.5f,0.3f,0.05f,0xD4B6B9FF,14);	
		eff_level[19].need_change_opengl = true;
	}
	
	public void redraw(SpriteBatch sp,WinGame game) {
		scoreOffset = ((float)game.boxPlot.score.score-0.5f);
		
		// The visible half-range grows with the camera's vertical offset, so bands still cover the
		// screen when the camera moves off center.
		visibleHalfHeight = halfScreenUnits + Math.abs(game.camera.y)/game.ch;
		
		for (int i=0;i<17;i++){
			// Band i spans level threshold i-1 to threshold i, measured from the score; 0 lies at
			// screen middle before the camera offset.
			bandStart = PlotScore.getLevelNumber(i-1) - scoreOffset;
			bandEnd = PlotScore.getLevelNumber(i) - scoreOffset;
			
			// Clamping keeps each rectangle within the visible range; a band fully off screen
			// clamps both ends to the same edge and is skipped. Example: half-range 5, band 7..9
			// becomes 5..5.
			bandStart=bandStart>visibleHalfHeight?visibleHalfHeight:bandStart;
			bandStart=bandStart<-visibleHalfHeight?-visibleHalfHeight:bandStart;
			bandEnd=bandEnd>visibleHalfHeight?visibleHalfHeight:bandEnd;
			bandEnd=bandEnd<-visibleHalfHeight?-visibleHalfHeight:bandEnd;
			
			if(bandStart == bandEnd)continue;
			
			color.set(getLevelColor(i));
			redraw_s0.setColor(color);
			
			// ch converts score units to pixels, then the half screen height and camera.y give the
			// screen position.
			redraw_s0.setBounds(0, bandStart*game.ch+game.h2+game.camera.y, 
					game.w, (bandEnd - bandStart)*game.ch);
			redraw_s0.draw(sp);
		}
		
		int len = game.main.data.records.length;
		// Widened by one label size so that a record line whose icon or text still overlaps the
		// screen edge is drawn; it is narrowed again at the end.
		visibleHalfHeight += recordLineSize/game.ch;
		for(int i=0; i<len; i++){
			// Only positive records get a line, and a record's index also selects its level icon.
			if(game.main.data.records[i] > 0){
				bandStart = ((float)game.main.data.records[i]-scoreOffset);
				if(bandStart < visibleHalfHeight &&
					bandStart > -visibleHalfHeight)
						drawRecordLine( bandStart, sp, game, 
								game.main.data.records[i], i);
			}
		}
		// The finish line uses the same widened range and score-relative position as the records,
		// with a localized label above it.
		bandStart = finish_line - scoreOffset;
		if(bandStart < visibleHalfHeight && bandStart > -visibleHalfHeight){
			recordLineY = bandStart*game.ch+game.h2+game.camera.y;
			drawFinishLine_s0.setPosition(game.r1, recordLineY-recordLineHalfHeight);
			drawFinishLine_s0.draw(sp);
			game.main.fontDrawer.font_finish.draw(sp, game.main.lang.get(66), game.r1, recordLineY+recordLineSize);
		}
		// afterRedraw relies on the unwidened range left here.
		visibleHalfHeight -= recordLineSize/game.ch;
	}
	
	public void afterRedraw(SpriteBatch sp, WinGame game){
		// Twenty bands from -2 to 17: those below 0 or above 15 are painted here, over whatever
		// was drawn between the two calls, and every band taller than one unit gets sparks.
		for (int i=-2;i<18;i++){
			bandStart = PlotScore.getLevelNumber(i-1) - scoreOffset;
			bandEnd = PlotScore.getLevelNumber(i) - scoreOffset;
			
			bandStart=bandStart>visibleHalfHeight?visibleHalfHeight:bandStart;
			bandStart=bandStart<-visibleHalfHeight?-visibleHalfHeight:bandStart;
			bandEnd=bandEnd>visibleHalfHeight?visibleHalfHeight:bandEnd;
			bandEnd=bandEnd<-visibleHalfHeight?-visibleHalfHeight:bandEnd;
			
			if(bandStart == bandEnd)continue;
			// The height is taken after clamping, so sparks cover only the visible part of the
			// band.
			bandHeight = bandEnd - bandStart;
			
			if(i<0 || i>15){
				color.set(getLevelColor(i));
				sp.setColor(color);
				sp.draw(texture, 0, bandStart*game.ch+game.h2+game.camera.y, 
						game.w, bandHeight*game.ch);
			}

			// Half a unit is trimmed from each edge: a visible band from 2 to 6 spawns sparks from
			// 2.5 over a height of 3.
			if(bandHeight>1){
				//Sparks
				bandHeight -= 1f;
				eff_level[i+2].StartNewCreationRect(effectLeft, bandStart+0.5f,
						effectRight, bandHeight);
				eff_level[i+2].redraw(sp, game);
			}
		}
		// Clears the batch tint left by the outer bands so later draws are not colored.
		sp.setColor(Color.WHITE);
	}

	public void resize(WinGame game) {
		// ch is pixels per score unit, so this is half the screen height in score units.
		halfScreenUnits = game.h2/game.ch;
		
		effectLeft = -game.w3/game.cw;
		effectRight = game.w/game.cw;
		
		for(int i=0; i<eff_level.length; i++)
			eff_level[i].resize(game.r6);
		
		// Sets the finish label's font size, the record icon's half-height and how far past the
		// edge a record line is still drawn.
		recordLineSize = game.r1*0.5f;
		game.main.fontDrawer.resize_font6(game.r3);
		game.main.fontDrawer.resize_font7(game.r3);
		game.main.fontDrawer.resize_fontFinish(recordLineSize);
		
		recordLineHeight = game.r9 * 0.65f;
		recordLineHalfHeight = recordLineHeight*0.5f;
		
		leftLineX = game.r3 + game.r1 - game.r18;
		lineWidth = game.w - leftLineX - game.r18;
		
		drawRecordLine_s0.setSize(lineWidth, recordLineHeight);
		
		// The icon is an r1 square; drawRecordLine places it recordLineSize (r1/2) below the line,
		// which centers it on the line.
		drawRecordLine_s1.setSize(game.r1, game.r1);
		drawFinishLine_s0.setSize(game.w-game.r1, recordLineHeight);
	}
	
	public void update(float deltaTime){
		for(int i=0; i<eff_level.length; i++)
			eff_level[i].update(deltaTime);
	}
	
	public void updatePoints(RadiusPointManager points){
		for(int i=0; i<eff_level.length; i++)
			eff_level[i].updatePoints(points);
	}
	
	/**
	 * Draws one record as a bar, a level icon inside a circle at the left, and its compact score
	 * text. The best record from getRecord is drawn red with font_7, any other yellow with font_6.
	 */
	public void drawRecordLine(float y, SpriteBatch sp, 
			WinGame game, double value, int level_id){
		recordLineY = y*game.ch+game.h2+game.camera.y;
		
		if(value == game.main.data.getRecord()){
			drawRecordLine_s0.setColor(C.COLOR_RED);
			drawRecordLine_s1.setColor(C.COLOR_RED);
		}
			else{
			drawRecordLine_s0.setColor(C.COLOR_YELLOW);
			drawRecordLine_s1.setColor(C.COLOR_YELLOW);
		}
		
		drawRecordLine_s0.setPosition(leftLineX, recordLineY-recordLineHalfHeight);
		drawRecordLine_s0.draw(sp);
		
		drawRecordLine_s1.setPosition(game.r3, recordLineY-recordLineSize);
		// level_id indexes ft_pack, so ft_pack must hold at least as many regions as records has
		// entries.
		drawRecordLine_s1.setRegion(game.main.ft_pack[level_id]);
		drawRecordLine_s1.draw(sp);
		
		// The same sprite is drawn a second time with its region swapped to the circle, so the
		// circle lies over the icon.
		drawRecordLine_s1.setRegion(game.main.circle_tex);
		drawRecordLine_s1.draw(sp);
		
		(value == game.main.data.getRecord() ? game.main.fontDrawer.font_7 : game.main.fontDrawer.font_6).draw(sp,
				PlayerData.getCompactScore(PlotScore.getRealScore(value)), leftLineX, recordLineY+recordLineSize);
	}
	
	/**
	 * y is in score units, the same scale as the records and level thresholds.
	 */
	public void setFinish(float y){
		finish_line = y;
	}

	/**
	 * Returns an RGBA8888 color for band ids -2 to 17; any other id gets the fallback value at the
	 * end.
	 */
	public int getLevelColor(int id){
		switch (id){
		case -2: return 0x4C2F22FF;
		case -1: return 0x4C2F2288;
		case 0:  return 0x013B1144;
		case 1:  return 0x00567055;
		case 2:  return 0x00788744;
		case 3:  return 0x8A756677;
		case 4:  return 0x120B0977;
		case 5:  return 0x97A2A888;
		case 6:  return 0x73622D88;
		case 7:	 return 0x07735499;
		case 8:  return 0x73304099;
		case 9:  return 0x54346B99;
		case 10: return 0x3A388599;
		case 11: return 0xA6741299;
		case 12: return 0x00355299;
		case 13: return 0x302114BB;
		case 14: return 0x061400DD;
		case 15: return 0x0F040BEE;
		case 16: return 0xD4B6B977;
		case 17: return 0xD4B6B9FF;
		}	
		
		return 0x013B11AA;
	}
}
