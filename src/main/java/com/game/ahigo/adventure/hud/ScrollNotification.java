/*
 * A scroll-shaped notification: a background inside a clip area centred on the camera, flanked by
 * two scroll-end sprites, all under one root. setExpanded(true) runs slideIn, which starts the
 * ends together at the centre, bounces them apart and widens the clipped panel; ScrollInListener
 * then finishes the open. setHeaderShown(true) runs slideBack, which closes the ends and narrows
 * the panel; ScrollDropListener then lifts the root to y -80 and ScrollDismissListener marks it
 * hidden. The package-private shown and animating flags are shared with those listeners.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.entity.ClipArea;
import com.belvolix.game.fw.util.SizeMoveModifier;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.Feedback;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ScrollNotification extends Entity {

	// root holding the panel and both scroll ends
	Entity root;
	
	// content
	private Entity content;
	
	// background
	protected Sprite background;
	/**
	 * Copies of the background size, taken once in init.
	 */
	protected float bgWidth, bgHeight;
	
	private Sprite scrollLeft, scrollRight;
	
	
	/**
	 * Clip area whose bounds are animated to reveal the background a little at a time.
	 */
	ClipArea panel;
	
	/**
	 * Becomes true when an open finishes; it is set false only by ScrollDismissListener.
	 */
	boolean shown;
	/**
	 * True while an open or close is running; only slideBack checks it.
	 */
	boolean animating;
	
	public ScrollNotification() {
		init();		
	}
	
	
	public boolean isShown() {
		return shown;
	}
	
	protected IEntity getContent() {
		return content;
	}
	
	protected void init() {
		
		scrollLeft = SpriteFactory.createSprite("notf_scroll_left");
		scrollRight = SpriteFactory.createSprite("notf_scroll_right");
		panel = new ClipArea(0,0,0,0);
											
		background = SpriteFactory.createSprite("notf_scroll_bg");
		background.setX(-background.getWidth() * 0.5f);
		
		// Bounds start at minus half the background width, so they cover the background, which is
		// itself shifted left by half its width.
		panel.setBounds((int) (-background.getWidth() * 0.5f), 0, (int) background.getWidth(), (int) background.getHeight());
		
		scrollLeft.setY(0);
		scrollRight.setY(scrollLeft.getY());
		
		panel.setX(RGame.CAMERA_WIDTH * 0.5f);
		// Centres the panel vertically on the scroll ends; an end 100 tall around a background 80
		// tall gives y 10.
		panel.setY(scrollLeft.getY() + ((scrollLeft.getHeight() - background.getHeight()) * 0.5f)); 
		
		// The -11 and -15 offsets set the ends against the panel edges; slideIn, slideBack and
		// setExpanded repeat them, so all four places must match.
		scrollLeft.setX(panel.getX() - (background.getWidth() * 0.5f) - 11);
		scrollRight.setX(panel.getX() + (background.getWidth() * 0.5f) - 15);
		
		root = new Entity();
		root.setScaleCenter(0, 0);
		content = new MatrixEntity(this);
		// The root has just been created, so its scale is 1 and the content's scale is 1 too.
		content.setScale(1.0f/root.getScaleX(), 1.0f/root.getScaleY());
		
		bgWidth = background.getWidth();
		bgHeight = background.getHeight();
		
		panel.attachChild(background);
		background.attachChild(content);
		
		root.attachChild(panel);
		root.attachChild(scrollLeft);
		root.attachChild(scrollRight);
		
		this.attachChild(root);
		

	}
	
	private void slideIn () {

		Feedback.vibrate(48);
		float cx = RGame.CAMERA_WIDTH * 0.5f;
		// Both ends start at the centre, the left one centred on cx and the right one starting at
		// cx, so the scroll looks closed.
		float scrollLeftIn = cx - (scrollLeft.getWidth() * 0.5f);
		float scrollLeftOut = cx - (background.getWidth() * 0.5f) - 11;
		float scrollRightOut = cx + (background.getWidth() * 0.5f) - 15;
					
		root.setX(0);
		scrollLeft.setX(scrollLeftIn);
		scrollRight.setX(cx);
		
		panel.setClipEnabled(true);
		// Width 0 hides the background at the start, until the panel widens.
		panel.setBounds(0, 0, 0, (int) background.getHeight());
		// Stays true until ScrollInListener clears it after 0.5 s, and slideBack does nothing
		// during that time.
		animating = true;
		
		root.setY(0);
		scrollLeft.registerEntityModifier(new MoveXModifier(0.5f, scrollLeftIn, scrollLeftOut, EaseBounceOut.getInstance()));											
		scrollRight.registerEntityModifier(new MoveXModifier(0.5f, cx, scrollRightOut, EaseBounceOut.getInstance()));		
		
		float rs = root.getScaleX();		
		// Widens the panel from zero to the full background width times the root scale over 0.5 s
		// with bounce easing, and notifies ScrollInListener at the end.
		panel.registerEntityModifier(new SizeMoveModifier(0.5f, 0, -background.getWidth() * 0.5f * rs, 0, 0, 0, background.getWidth() * rs, background.getHeight() * rs, background.getHeight() * rs,				
				new ScrollInListener(this), EaseBounceOut.getInstance()));
		
	}
	
	protected void slideBack () {
		// A hide request during any animation is dropped, not queued.
		if (animating) return;
	
		float cx = RGame.CAMERA_WIDTH * 0.5f;
		float scrollLeftIn = cx - (scrollLeft.getWidth() * 0.5f);
		float scrollLeftOut = cx - (background.getWidth() * 0.5f) - 11;
		float scrollRightOut = cx + (background.getWidth() * 0.5f) - 15;
					
		float rs = root.getScaleX();
		root.setX(0);
		scrollLeft.setX(scrollLeftOut);
		scrollRight.setX(scrollRightOut);
		
		panel.setClipEnabled(true);
		panel.setBounds((int) (-background.getWidth() * 0.5f * rs), 0, (int) background.getWidth(), (int) background.getHeight());
		animating = true;
				
		root.setY(0);
		// Only the left end's move carries the drop listener, so the lift to y -80 starts when
		// this 0.25 s move ends.
		scrollLeft.registerEntityModifier(new MoveXModifier(0.25f, scrollLeftOut, scrollLeftIn, new ScrollDropListener(this), EaseSineOut.getInstance()));											
		scrollRight.registerEntityModifier(new MoveXModifier(0.25f, scrollRightOut, cx, EaseSineOut.getInstance()));		
		
		panel.registerEntityModifier(new SizeMoveModifier(0.25f, -background.getWidth() * 0.5f * rs, 0, 0, 0, background.getWidth() * rs, 0, background.getHeight() * rs, rs * background.getHeight(), EaseSineOut.getInstance()));
		
	}
	
	// hooks for subclasses, called once shown / hidden
	protected void onShown () {};
	protected void onHidden () {};
	
	
	/**
	 * Without animation it jumps straight to the open layout with clipping off, and calls onShown
	 * before returning.
	 */
	public void setExpanded (boolean animate) {
		if (animate) {
			slideIn();
		} else {
								
			float cx = RGame.CAMERA_WIDTH * 0.5f;			
			float scrollLeftOut = cx - (background.getWidth() * 0.5f) - 11;
			float scrollRightOut = cx + (background.getWidth() * 0.5f) - 15;
						
			
			root.setY(0);
			scrollLeft.setX(scrollLeftOut);
			scrollRight.setX(scrollRightOut);
			
			float rs = root.getScaleX();
			panel.setBounds(-background.getWidth() * 0.5f * rs, 0, background.getWidth() * rs, rs * background.getHeight());
			
			panel.setClipEnabled(false);
			
			animating = false;
			shown = true;
			
			onShown();
			
		}
	}
	
	/**
	 * The non-animated branch only moves the root to y -80; it neither clears shown nor calls
	 * onHidden.
	 */
	public void setHeaderShown (boolean animate) {
		if (animate) {
			slideBack();
		} else {
			root.setY(-80);
		}
	}
	
}
