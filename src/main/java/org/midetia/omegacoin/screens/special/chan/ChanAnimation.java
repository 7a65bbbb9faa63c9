/*
 * Runs one three-phase move of a Chan, with the appearing, visible and disappearing timing taken
 * from Animated. Position is interpolated from the start point to the visible point and then to
 * the end point, and size and rotation are interpolated too where they differ. At the start of
 * each phase it unpacks one slice of em_anim, st_anim and body_anim and hands it to the Chan as
 * emotion, visual state and body. When the animation ends it sets the final visual state and, if a
 * ChanAnimationList was attached, has the list advance or repeat it.
 */
package org.midetia.omegacoin.screens.special.chan;

import com.badlogic.gdx.math.Vector2;

import org.midetia.omegacoin.screens.special.Animated;

public class ChanAnimation extends Animated{
	Vector2 position_start;
	Vector2 position_visible;
	Vector2 position_end;
	Vector2 dvec;
	Chan chan;
	float angle;
	float angle1;
	float angle2;
	/**
	 * Nibbles used at each phase: bits 8-11 at start, 4-7 when visible and 0-3 when disappearing,
	 * each passed to Chan.setEmotion. For example, 0x2B7 gives 2, then 11, then 7.
	 */
	int em_anim;
	/**
	 * Nibbles 0, 1 and 2 give the body for the same three phases; -1 leaves the body unchanged.
	 */
	int body_anim = -1;
	/**
	 * Four two-bit visual states, from high bits to low: start, visible, disappearing, end. For
	 * example, 0x68 gives 1, 2, 2, 0.
	 */
	byte st_anim = 0;
	/**
	 * Set by setChanAnimationList and cleared in endAnimation, so the list is notified at most
	 * once per attachment.
	 */
	boolean isList = false;
	boolean isLoopList = false;
	/**
	 * One-shot request from stopLoop, cleared once the list has advanced.
	 */
	boolean stopLoopList = false;
	float size_app = 1;
	float size_vis = 1;
	float size_dis = 1;
	ChanAnimationList chanAnimationList;
	/**
	 * Only the constructors that take sizes set this; the others pass 1 for every size and leave
	 * the Chan's size untouched.
	 */
	boolean isResizeable = false;
	public ChanAnimation(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float size_app, float size_vis, float size_dis,
			float duration_app, float duration_vis, float duration_dis,
			float angle, float angle1, float angle2,
			int em_anim, boolean isLoopList, int body_anim, byte st_anim) 
	{
		super(duration_app, duration_vis, duration_dis);
		setParam(chan, position_start, position_visible, position_end, size_app, size_vis, size_dis, angle, angle1, angle2, em_anim, isLoopList, body_anim, true, st_anim);
	}
	/**
	 * Single-angle constructors pass that angle for all three angles, so rotation is set once at
	 * start and the interpolation steps skip it.
	 */
	public ChanAnimation(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float size_app, float size_vis, float size_dis,
			float duration_app, float duration_vis, float duration_dis,
			float angle,
			int em_anim, boolean isLoopList, byte st_anim) 
	{
		super(duration_app, duration_vis, duration_dis);
		setParam(chan, position_start, position_visible, position_end, size_app, size_vis, size_dis, angle, angle, angle, em_anim, isLoopList, -1, true, st_anim);
	}
	public ChanAnimation(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float size_app, float size_vis, float size_dis,
			float duration_app, float duration_vis, float duration_dis,
			float angle,
			int em_anim, boolean isLoopList, int body_anim, byte st_anim) 
	{
		super(duration_app, duration_vis, duration_dis);
		setParam(chan, position_start, position_visible, position_end, size_app, size_vis, size_dis, angle, angle, angle, em_anim, isLoopList, body_anim, true, st_anim);
	}
	public ChanAnimation(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float duration_app, float duration_vis, float duration_dis,
			float angle,
			int em_anim, boolean isLoopList, byte st_anim) 
	{
		super(duration_app, duration_vis, duration_dis);
		setParam(chan, position_start, position_visible, position_end, 1, 1, 1, angle, angle, angle, em_anim, isLoopList, -1, false, st_anim);
	}
	public ChanAnimation(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float duration_app, float duration_vis, float duration_dis,
			float angle,
			int em_anim, boolean isLoopList, int body_anim, byte st_anim) 
	{
		super(duration_app, duration_vis, duration_dis);
		setParam(chan, position_start, position_visible, position_end, 1, 1, 1, angle, angle, angle, em_anim, isLoopList, body_anim, false, st_anim);
	}
	public void setChanAnimationList(ChanAnimationList cal)
	{
		chanAnimationList = cal;
		isList = true;
	}
	private void setParam(	Chan chan,
			Vector2 position_start, Vector2 position_visible, Vector2 position_end,
			float size_app, float size_vis, float size_dis,
			float angle, float angle1, float angle2,
			
			int em_anim, boolean isLoopList, int body_anim, boolean isResizeable, byte st_anim) 
	{
		this.chan = chan;
		this.position_start = position_start;
		this.position_visible = position_visible;
		this.position_end = position_end;
		this.angle = angle;
		this.angle1 = angle1;		
		this.angle2 = angle2;
		this.size_app = size_app;
		this.size_vis = size_vis;
		this.size_dis = size_dis;
		this.isResizeable = isResizeable;
		
		this.body_anim = body_anim;
		this.em_anim = em_anim;
		this.isLoop = false;
		this.isLoopList = isLoopList;
		this.st_anim = st_anim;
		this.dvec = new Vector2(0,0);
	}
	@Override
	public void startAnimation() {
		super.startAnimation();
		if(isResizeable)chan.setPosition(position_start.x, position_start.y, size_app);
		else chan.setPosition(position_start.x, position_start.y);
		chan.setRotation(angle);		
		chan.setEmotion((byte) ((em_anim & 0x0000000000000F00L) >> 8));//0R mR hh ll
		chan.setVisual_State(((byte) ((st_anim & 0xc0) >>> 6)));
		if(body_anim != -1)chan.setBody((body_anim & 0x0000F) );
	} 
	@Override
	public void startAnimationVISIBLE() {
		chan.setEmotion((byte) ((em_anim & 0x00f0) >> 4));//0R mR  mm  hh ll
		chan.setVisual_State(((byte) ((st_anim & 0x30) >>> 4)));
		if(body_anim != -1)chan.setBody((body_anim >> 4)& 0x0000000F );
	}
	@Override
	public void startAnimationDISAPPEARING() {
		chan.setEmotion((byte) ((em_anim & 0xf)));//0R mR dd ll
		chan.setVisual_State(((byte) ((st_anim & 0x0C) >>> 2)));
		if(body_anim != -1)chan.setBody((body_anim >> 8)& 0x0000000F );
	}	
	@Override
	public void endAnimation()
	{		
		// The end state comes from the low two bits.
		chan.setVisual_State((byte) (st_anim & 0x03));
		// A looping list repeats this animation until stopLoop has been called; after advancing,
		// the request is cleared.
		if(isList)
		{		
			isList = false;
			if(!isLoopList || stopLoopList)
			{
				chanAnimationList.nextAnimation();
				stopLoopList = false;
			}
			else
			{
				chanAnimationList.repeatAnimation();
			}
		}
	}
	@Override
	public void stopLoop()
	{		
		stopLoopList = true;
		
	}
	@Override
	protected void update_appearing(float d) {
		// Vector2.lerp changes dvec in place, so dvec is reset to the start every frame; without
		// that the steps would compound. For example, at d 0.5 with size_app 0.5 and size_vis 1,
		// the size is 0.75.
		dvec.set(position_start);
		if(isResizeable)chan.setPosition(dvec.lerp(position_visible, d), size_app + (size_vis - size_app) * d);
		else chan.setPosition(dvec.lerp(position_visible, d));
		if(angle != angle1)chan.setRotation(angle * (1-d) + angle1 * d);
		
	}
	@Override
	protected void update_disapearing(float d) {
		dvec.set(position_visible);
		if(isResizeable)chan.setPosition(dvec.lerp(position_end, d), size_vis + (size_dis - size_vis) * d);
		else chan.setPosition(dvec.lerp(position_end, d));
		if(angle2 != angle1)chan.setRotation(angle1 * (1-d) + angle2 * d);
	}
	/**
	 * The visible phase changes nothing; the Chan stays where appearing left it.
	 */
	@Override
	protected void update_visible(float d) {		
	}

}
