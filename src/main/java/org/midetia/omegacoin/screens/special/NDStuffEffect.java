/*
 * Runs a fixed pool of yellow particles that fly from a start point toward a target and vanish on
 * arrival. NDStuffBoard fills it through createNew; update and redraw walk the whole pool each
 * frame. createNew reuses the first dead slot and drops the request when every slot is alive.
 * resize sets both the drawn particle size and the arrival distance.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDStuffEffect
{
	private static final class Part
	{
		float posX,posY;  //position object
		float velocityX,velocityY; //speed object
		float accelX,accelY; //acceleration object
		
		float targetX,targetY;
		
		boolean isAlive = false;
		
		public void create (float _posX,float _posY, float _velocityX, float _velocityY,
		                    float _targetX, float _targetY
		)
		{
			posX = _posX;
			posY = _posY;
			
			velocityX = _velocityX;
			velocityY = _velocityY;
			
			targetX = _targetX;
			targetY = _targetY;
			
			isAlive = true;
		}
		
		/**
		 * Same spring step as the board items: the gap to the target is scaled into acceleration,
		 * which feeds velocity, and position moves by both.
		 */
		public void update (float attractScale, float dampScale, float crit)
		{
			if (! isAlive) return;
			
			accelX = targetX-posX;
			accelY = targetY-posY;
			
			// A part dies when it is within crit of the target on both axes, before that frame's
			// move.
			if (Math.abs(accelX) < crit && Math.abs(accelY) < crit)
			{
				isAlive = false;
				return;
			}
			
			accelX *= attractScale;
			accelY *= attractScale;
			
			velocityX += accelX * dampScale;
			velocityY += accelY * dampScale;
			
			posX += velocityX+accelX;
			posY += velocityY+accelY;
		}
		
		public void redraw (SpriteBatch batch, Sprite sprite)
		{
			if (! isAlive) return;
			
			sprite.setCenter(posX,posY);
			sprite.draw(batch);
		}
	}
	
	Part[] parts;
	
	float crit;
	float attractScale;
	float dampScale;
	
	float timer;
	
	Sprite sprite;
	
	public NDStuffEffect(AbstractNDScreen screen)
	{
		parts = new Part[C.STUFFEFFECT_PARTS_SIZE];
		
		sprite = new Sprite();
		sprite.setRegion(screen.main.ot_pack[14]);
		sprite.setAlpha(1);
		sprite.setColor(C.COLOR_YELLOW);
		
		int i = 0;
		while (i < parts.length)
		{
			parts[i] = new Part();
			
			i++;
		}
	}
	
	public void createNew(float _posX,float _posY,float _targetX, float _targetY,
	                      float offsetPosX, float offsetPosY,float offsetTargetX, float offsetTargetY,
	                      float _velocityX, float _velocityY,
	                      float offsetVelocityX, float offsetVelocityY
	                      )
	{
		int i=0;
		while (i < parts.length)
		{
			// Linear scan for the first free slot; with the pool full, the request is silently
			// dropped.
			if (! parts[i].isAlive)
			{
				// MathUtils.random() lies in [0, 1), so each offset is applied as a uniform factor
				// in [−1, 1).
				parts[i].create(_posX+(offsetPosX*(MathUtils.random()*2f-1f)),_posY+(offsetPosY*(MathUtils.random()*2f-1f)),
				                _velocityX+(offsetVelocityX*(MathUtils.random()*2f-1f)),
				                _velocityY+(offsetVelocityY*(MathUtils.random()*2f-1f)),
				                _targetX + (offsetTargetX*(MathUtils.random()*2f-1f)),
				                _targetY + (offsetTargetY*(MathUtils.random()*2f-1f)));
				
				return;
			}
			
			i++;
		}
	}
	
	public void clear ()
	{
		int i=0;
		while (i< parts.length)
		{
			if (parts[i].isAlive) parts[i].isAlive = false;
			
			i++;
		}
	}
	
	public void resize (float partSize)
	{
		// The arrival distance is two particle widths: the board passes r8, so a 100-pixel cell
		// gives 25-pixel parts that die 50 pixels out.
		crit = 2* partSize;
		sprite.setSize(partSize,partSize);
	}
	
	public void update (float dt)
	{
		// Constants lower than the board's (3 and 4 against 9 and 10), so particles accelerate
		// less sharply.
		attractScale = 3f*dt;
		dampScale = dt*4f;
		
		int i=0;
		while (i< parts.length)
		{
			parts[i].update(attractScale,dampScale,crit);
			
			i++;
		}
	}
	
	public void redraw (SpriteBatch b)
	{
		int i=0;
		while (i<parts.length)
		{
			parts[i].redraw(b,sprite);
			
			i++;
		}
	}
}
