package com.game.belvolix.adventure.graphics;

import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.badlogic.gdx.utils.Array;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

/**
 * Classe di gestione di un livello di una scena gioco.
 */
public class SceneLayer {
	
	/**
	 * Un'array contenente una serie di {@link Sprite} andengine.
	 */
	protected Array<Sprite> sprites;
	
	/**
	 * Lo sprite che viene creato in primo piano nella scena di gioco
	 */
	protected AnimatedSprite2 frontLayer;
	
	/**
	 * Lo sprite che viene creato in sfondo nella scena di gioco
	 */
	protected AnimatedSprite2 backLayer;
	
	/**
	 * Flag abilitazione
	 */
	private boolean enabled;

	/**
	 * Costruttore di default
	 */
	public SceneLayer() {
		sprites = new Array<Sprite>();
	}
	
	/**
	 * Imposta lo sprite in secondo piano
	 * @param b lo sprite in secondo piano
	 */
	public void setBackLayer(AnimatedSprite2 b) {
		backLayer = b;
	}
	
	/**
	 * Imposta lo sprite in primo piano
	 * @param f lo sprite in primo piano
	 */
	public void setFrontLayer(AnimatedSprite2 f) {
		frontLayer = f;
	}
	
	/**
	 * Restituisce l'array di sprites
	 * @return l'array di sprites di una scena di gioco
	 */
	public Array<Sprite> getSprites() {
		return sprites;
	}	

	/**
	 * Restituisce lo sprite di primo piano
	 * @return lo sprite di primo piano
	 */
	public AnimatedSprite2 getFrontLayer() {
		return frontLayer;
	}
	
	/**
	 * Restituisce lo sprite di secondo piano
	 * @return lo sprite di secondo piano
	 */
	public AnimatedSprite2 getBackLayer() {
		return backLayer;
	}
	
	/**
	 * Shows the frame at that position of the named track on the front and back layers.
	 */
	public void showTrackFrame(String track, int frame) {
		// The back layer gets the frame only when a front layer is set too.
		if (frontLayer!=null) {
			frontLayer.showTrackFrame(track, frame);
			if (backLayer!=null) {
				backLayer.showTrackFrame(track, frame);
			}
		}
	}

	/**
	 * Restituisce il flag di abilitazione dello sprite nella scena
	 * @return il flag di abilitazione dello sprite
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Imposta il flag di abilitazione dello sprite nella scena
	 * @param enabled il flag di abilitazione dello sprite
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Imposta la posizione dello sprite nella scena
	 * @param x la coordinata x
	 * @param y la coordinata y
	 */
	public void setPosition(float x, float y) {
		if (frontLayer != null) {
			frontLayer.setPosition(x, y);
		}
		if (backLayer != null) {
			backLayer.setPosition(x, y);
		}
	}
	
	/**
	 * Aggiorna lo stato dello sprite in base al tempo trascorso
	 */
	public void update(float delta) {
		if (frontLayer != null) {
			frontLayer.onUpdate(delta);
			// After the front layer updates, the back layer copies its current region and layer
			// offset so both show the same frame.
			if (backLayer != null && frontLayer.getTexturedSprite() != null) {
				backLayer.syncRegion(frontLayer.getTexturedSprite().customRegion, frontLayer.getFrameIndex());
			}
		}
	}
	
	/**
	 * Disegna gli sprite e i livelli a piena opacità
	 * @param gl lo stato del contesto GLES
	 * @param pCamera la istanza della telecamera di gioco {@link Camera}
	 */
	public void draw(GLState gl, Camera pCamera) {
		drawScaled(gl, pCamera, 1.0f);
	}
	
	/**
	 * Disegna gli sprite visibili, poi il livello di secondo piano e sopra quello di primo piano.
	 * @param gl lo stato del contesto GLES
	 * @param pCamera la istanza della telecamera di gioco {@link Camera}
	 * @param alpha opacità complessiva degli sprite
	 */
	public void drawScaled(GLState gl, Camera pCamera, float alpha) {		
		if (sprites == null) {
			return;
		}
		
		for (int i = 0; i < sprites.size; i++) {
			Sprite s = sprites.get(i);
			if (s == null || !s.isVisible()) {
				continue;
			}
			
			// Blending is switched off for every visible sprite drawn at full opacity, and on for a fade.
			s.setBlendingEnabled(alpha < 1.0f);
			
			float a = s.getAlpha();
			s.setAlpha(a * alpha);
			s.onDraw(gl, pCamera);
			s.setAlpha(a);
		}
		
		// Sprites are drawn first, then the back layer, then the front layer over it.
		if (backLayer != null) {
			backLayer.onDraw(gl, pCamera);
		}
		if (frontLayer != null) {
			frontLayer.onDraw(gl, pCamera);
		}
	}
}
