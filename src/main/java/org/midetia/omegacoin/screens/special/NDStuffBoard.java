/*
 * Keeps sixteen collectable items on a 4×4 grid, with counts read from the save data. Each item
 * springs back to its home cell, follows a finger while dragged, and is pulled to the character's
 * mouth once it crosses a horizontal threshold or gift-all mode is on. On reaching the mouth, the
 * item is consumed: the data is changed and saved, a sound plays, the eating animation starts, and
 * NDStuffEffect gets a particle burst. resize sets all geometry and thresholds and must run before
 * update. redrawBefore refreshes the counts and visibility that update and the touch handlers
 * read.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGifts;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;

public class NDStuffBoard
{
	float boardSize, boardX, boardY;
	
	NDStuffEffect effect;
	
	/**
	 * Array index is the grid cell (row × 4 + column), not the item id; the constructor stores ids
	 * in reverse row order.
	 */
	StuffPoint[] stuff;
	
	/**
	 * 0 takes counts from data.stuff; any other value takes them from data.last_stuff.
	 */
	public int type = 0;
	
	/**
	 * One grid item: current position, home cell, spring-like motion and drag state, with its
	 * count copied from the save data on every redraw.
	 */
	public static class StuffPoint
	{
		public int id;
		public int num;
		
		float posX,posY;
		float homeX, homeY, size;
		
		float velocityX,velocityY, accelX, accelY;
		
		float dragTargetX,  dragTargetY;
		
		boolean dragging = false;
		boolean is_going_to_be_eaten = false;
		
		/**
		 * Per-id speed factor set in the constructor, so higher ids respond more slowly.
		 */
		final float coff;
		
		/**
		 * True when the item has a positive count; redrawBefore ORs this across all items to
		 * decide whether the board frame is drawn.
		 */
		public boolean isNull()
		{
			return num > 0;
		}
		
		public void redraw (SpriteBatch b, AbstractNDScreen screen, NDStuffBoard board, float alpha, float offset)
		{
			// num is refreshed only here, so update and touchDown see the count from the last
			// redrawBefore.
			if (board.type == 0) num = screen.main.data.stuff[id];
			else num = screen.main.data.last_stuff[id];
			
			if (num > 0)
			{
				// offset shifts the image by the amount lost when scaling by alpha, so the
				// shrinking item stays centred on its cell.
				b.draw(screen.main.crys_05[id], posX+offset,posY+offset, size*alpha,size*alpha);
				screen.main.fontDrawer.font_5.draw(b,"x"+Integer.toString(num),
				                                   posX+board.r2*alpha+offset,posY+board.r4*alpha+offset);
			}
		}
		
		public void update (float dt, WinGifts screen)
		{
			//attraction
			if (num <= 0) return;
			// Example: dt 0.016 and coff 1 give attractScale 0.144 and dampScale 0.16.
			float attractScale = dt * 9f * coff;
			float dampScale = dt * 10f * coff;
			
			if (! dragging)
			{
				
				// Past the threshold (two w3 widths minus half a cell), the item stops homing and
				// is pulled toward the mouth instead; it also sets the flag that the achievement
				// check below reads.
				if (posX > (screen.w3+screen.w3-size*0.5) || board.giftAll_mode)
				{
					is_going_to_be_eaten = true;
					accelX = (board.mouth_x-posX) * attractScale;
					accelY = (board.mouth_y-posY) * attractScale;
					
					// Both axes must be within crit_val of the mouth; crit_val is cellSize ×
					// 0.1875 after resize.
					if (Math.abs(board.mouth_x-posX) < board.getCriticalValue() &&
						       Math.abs(board.mouth_y-posY) < board.getCriticalValue())
					{
						screen.main.data.change(id);
						screen.main.Save();
						
						screen.setFocus(-1);
						
						screen.main.soundPlayer.play(8);
						
						board.startCreation(id);
						
						// Roughly four times in five, the character shows an alert chosen by
						// lang.getFLid; pid 102 gets a different second argument.
						if (Math.random() > 0.2f)
						{
							final int pid = screen.main.lang.getFLid(3);
							if (pid == 102) screen.main.chan.setAlert(pid, 4,(float)Math.random()*0.5f);
							else screen.main.chan.setAlert(pid, 3,(float)Math.random()*0.5f);
						}
						
						screen.main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_EATING);
						screen.main.chan.startAnimation();
						
						// The eaten item jumps back home at rest, so it reappears in its cell if
						// its count stays positive.
						accelX=accelY = 0;
						posX = homeX;
						posY = homeY;
						velocityX=velocityY = 0;
						
						is_going_to_be_eaten = false;
						return;
					}
				}
				else
				{
					accelX = (homeX-posX) * attractScale;
					accelY = (homeY-posY) * attractScale;
				}
				
				// Acceleration feeds velocity, and position moves by velocity plus acceleration,
				// so the item overshoots and oscillates around the target rather than stopping
				// dead.
				velocityX += accelX * dampScale;
				velocityY += accelY * dampScale;
			
				posX += velocityX+accelX;
				posY += velocityY+accelY;
				
				// The flag is still set if the item left the threshold zone and reached home again
				// without being eaten; that return home unlocks achievement 4.
				if (is_going_to_be_eaten &&
						    (Math.abs(homeX-posX) < board.getCriticalValue()) &&  (Math.abs(homeY-posY) < board.getCriticalValue()))
				{
					is_going_to_be_eaten = false;
					System.out.println("GimmeThat");
					screen.main.data.unlockAchievement(4, screen.main);
				}
			}
			else
			{
				accelX = (dragTargetX-posX) * attractScale;
				accelY = (dragTargetY-posY) * attractScale;
				
				velocityX += accelX * dampScale;
				velocityY += accelY * dampScale;
				
				posX += velocityX+accelX;
				posY += velocityY+accelY;
			}
		}
		
		public StuffPoint (int i, NDStuffBoard board)
		{
			this.id = i;
			this.board = board;
			// Id 0 gives coff 1.0; id 15 gives (16 − 7.5) / 16 = 0.53125.
			coff = (16f-(float)i*0.5f)/16f;
		}
		
		public void resize (NDStuffBoard board, float _x, float _y)
		{
			posX = _x;
			posY = _y;
			
			// The resize position doubles as the home cell the spring pulls back to.
			homeX = posX;
			homeY = posY;
			
			size = board.cellSize;
		}
		
		public void setXY (float _x, float _y)
		{
			// The item's lower-left corner is offset by half its size, so the finger sits at its
			// centre.
			dragTargetX = _x - size*0.5f;
			dragTargetY = _y - size*0.5f;
		}
		
		public boolean touchUp(float touchX, float touchY)
		{
			if (dragging)
			{
				dragging = false;
			}
			// Always false, so the board's touchUp loop releases every dragged item.
			return false;
		}
		
		public boolean touchDown(float touchX, float touchY, AbstractNDScreen screen)
		{
			if (num <= 0) return false;
			
			// Hit test on the item's square, edges included; items with no count cannot be
			// grabbed.
			if (touchX < posX) return false;
			if (touchX > posX + size) return false;
			
			if (touchY < posY) return false;
			if (touchY > posY + size) return false;
			
			setXY(touchX,touchY);
			dragging = true;
			
			return true;
		}
		
		public boolean isMove(float touchX, float touchY, AbstractNDScreen screen)
		{
			if (! dragging) return false;
			setXY(touchX, touchY);
			
			return true;
		}
		
		NDStuffBoard board;
	}
	
	public boolean isVisible = false;
	
	public float r4;
	
	float cellSize;
	public float r2;
	
	/**
	 * Placeholder until resize derives it from the cell size.
	 */
	public float crit_val = 0.01f;
	public float getCriticalValue()
	{
		return crit_val;
	}
	
	public float r8, r16;
	
	public float mouth_x,mouth_y;
	
	public boolean giftAll_mode = false;
	
	public void giftAll ()
	{
		giftAll_mode = true;
	}
	
	public NDStuffBoard(AbstractNDScreen screen)
	{
		effect = new NDStuffEffect(screen);
		
		stuff = new StuffPoint[16];
		
		for (int jj=0; jj<4; jj++)
		{
			for (int ii=0; ii<4; ii++)
			{
				// ids run bottom row first: row jj holds ids of row (3 - jj)
				stuff[(jj<<2)+ii] = new StuffPoint(((3-jj)<<2)+ii,this);
			}
		}
	}
	
	public void construction ()
	{
		effect.clear();
		giftAll_mode = false;
		
		for (int i=0; i<16; i++)
		{
			stuff[i].is_going_to_be_eaten = false;
		}
	}
	
	public void redraw (SpriteBatch b, AbstractNDScreen screen, NDPanel panel)
	{
		b.setColor(1,1,1,panel.alpha);
		
		if (isVisible)
		{
			b.draw(screen.main.dk_pack[0], boardX,boardY, boardSize,boardSize);
			
			b.draw(panel.darkboard_bo, boardX,                boardY,                5,        boardSize);
			b.draw(panel.darkboard_bo, boardX+boardSize-5, boardY,                5,        boardSize);
			b.draw(panel.darkboard_bo, boardX,                boardY,                boardSize, 5);
			b.draw(panel.darkboard_bo, boardX,                boardY+boardSize-5, boardSize, 5);
		}
		
		effect.redraw(b);
		
		b.setColor(1,1,1,1);
	}
	
	private float alpha = 1;
	
	public void redrawBefore (SpriteBatch b, AbstractNDScreen screen, NDPanel panel)
	{
		b.setColor(1,1,1,panel.alpha);
		
		isVisible = false;
		
		// Half of the size lost to scaling: with alpha 0.5 and a 100-pixel cell, the offset is 25.
		alpha05 = cellSize * (1-alpha) * 0.5f;
		
		// The count label stays hidden until alpha passes 0.5, then fades in linearly; alpha 0.75
		// gives label alpha 0.5.
		if (alpha > 0.5f) screen.main.fontDrawer.font_5.setColor(1,1,1,(alpha-0.5f)*2f);
		else screen.main.fontDrawer.font_5.setColor(1,1,1,0);
		
		for (int i=0; i<16; i++)
		{
			stuff[i].redraw(b,screen,this,alpha,alpha05);
			
			isVisible |= stuff[i].isNull();
		}
		
		screen.main.fontDrawer.font_5.setColor(1,1,1,1);
		
		b.setColor(1,1,1,1);
	}
	
	private float alpha05 = 0;
	
	public void resize (AbstractNDScreen screen, NDPanel panel)
	{
		cellSize = panel.r;
		boardSize = cellSize*4;
		// The board is centred on (w6, h2), two cells to each side.
		boardY = screen.h2 - cellSize*2f;
		boardX = screen.w6 - cellSize*2f;
		
		r2 = cellSize*0.5f;
		
		r4 = r2*0.75f;
		
		r8 = r2*0.5f;
		
		// Example with cellSize 100: r2 50, r4 37.5, r8 25, r16 0.3125, and crit_val 18.75.
		r16 = 0.025f * 0.5f * r8;
		
		crit_val = r4*0.5f;
		
		effect.resize(r8);
		
		screen.main.fontDrawer.resize_font5(panel.r*0.25f);
		
		for (int jj=0; jj<4; jj++)
		{
			for (int ii=0; ii<4; ii++)
			{
				// Cell index jj × 4 + ii sits ii cells across and jj cells up from boardX, boardY,
				// matching the stuff array layout.
				stuff[(jj<<2)+ii].resize(this,boardX + cellSize*(float)ii,
				                         boardY+cellSize*(float)jj);
			}
		}
	}
	
	public void update (float dt,WinGifts gifts)
	{
		// Gift-all ends by itself once redrawBefore finds no item with a positive count.
		if (! isVisible) giftAll_mode = false;
		
		// Shifted by half a cell because item positions are lower-left corners; the item's centre
		// then meets the mouth point.
		mouth_x = gifts.main.chan.getMouthX() - r2;
		mouth_y = gifts.main.chan.getMouthY() - r2;
		
		for (StuffPoint p : stuff)
		{
			p.update(dt,gifts);
		}
		
		if (creationTime > 0)
		{
			// The burst drains at 40 units per second, so eating id 15 adds 16 units that last
			// about 0.4 s.
			creationTime -= dt * 40f;
			if (creationTime <= 0) creationTime = 0;
			
			// Particles per frame are a tenth of the remaining time plus two: 15.36 units spawn 3.
			for (int i=(int)(creationTime*0.1f)+2;i>0;i--)
			{
				// Particles start around (w2 + w3, h2), spread by ±w6 and ±h3, and head up past
				// the top edge, with velocities spread by ±r16.
				effect.createNew(gifts.w2+gifts.w3,gifts.h2,gifts.w2+gifts.w3,gifts.h+cellSize+cellSize,
				                 gifts.w6,gifts.h3,gifts.w6,0,
				                 0,0,r16,r16);
			}
		}
		
		effect.update(dt);
	}
	
	public void Anim_App (float alpha)
	{
		this.alpha = alpha;
	}
	
	public void Anim_VIS ()
	{
		alpha = 1;
	}
	
	public void Anim_Dis (float alpha)
	{
		// alpha is the disappear progress, so the items shrink as it rises from 0 to 1.
		this.alpha = 1-alpha;
	}
	
	public void Drag (float x, float y, AbstractNDScreen screen)
	{
		for (StuffPoint p : stuff)
		{
			p.isMove(x,y,screen);
		}
	}
	
	
	private float creationTime = 0;
	
	public void startCreation (int id)
	{
		// Successive meals add up, so a faster series of eats makes a longer burst.
		creationTime += (float)(id+1);
	}
	
	public boolean touchUp(float touchX, float touchY)
	{
		for (StuffPoint p : stuff)
		{
			if (p.touchUp(touchX,touchY)) return true;
		}
		
		return false;
	}
	
	public boolean touchDown(float touchX, float touchY,WinGifts gifts)
	{
		for (StuffPoint p : stuff)
		{
			// The first hit in array order wins, and that item's id becomes the screen focus.
			if (p.touchDown(touchX,touchY,gifts) )
			{
				gifts.setFocus(p.id);
				return true;
			}
		}
		
		return false;
	}
}
