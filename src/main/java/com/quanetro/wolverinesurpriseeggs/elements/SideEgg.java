/*
 * A slot button that shows either a closed egg (toy -1) or a collected toy. act eases alpha and
 * scale toward the targets tAlpha and tScale, which hover enter and exit set, and draw applies
 * them to the egg picture or to a private toy sprite. Clicking a slot resets the main Egg's state
 * and makes it show this slot, which is how Egg knows which toy to display.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;

public class SideEgg extends Button {

	private int id;

	private int toy;
	private Sprite toySprite;
	private Vector2 toySize;

	/**
	 * Current values follow tAlpha and tScale each frame; starting equal means nothing animates
	 * until the pointer hovers.
	 */
	private float alpha, tAlpha;
	private float scale, tScale;
	
	public SideEgg(int id, int toy, final Egg egg) {
		super(TextureManager.buttonStyle_egg);
		this.id = id;
		setToy(toy);
		
		setTransform(true);

		// Style image hidden; draw paints the slot content itself.
		getColor().a = 0;

		final SideEgg sideEgg = this;
		
		addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor toActor) {
				tScale = 0.9f;
				tAlpha = 0.8f;
				super.enter(event, x, y, pointer, toActor);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				tScale = 1;
				tAlpha = 1f;
				super.exit(event, x, y, pointer, toActor);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				egg.state = 0;
				egg.setSideEgg(sideEgg);
				super.clicked(event, x, y);
			}
		});
		
		alpha = 1;
		tAlpha = alpha;
		scale = 1;
		tScale = scale;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Egg frame 0 is a shared sprite, so its alpha is put back to 1 after drawing to avoid
		// dimming other users of it.
		if(toy == -1) {
			TextureManager.egg.get(0).setSize(getWidth() * scale, getHeight() * scale);
			TextureManager.egg.get(0).setAlpha(alpha);
			TextureManager.egg.get(0).setPosition(getX() + getWidth()/2 - TextureManager.egg.get(0).getWidth()/2, getY() + getHeight()/2 - TextureManager.egg.get(0).getHeight()/2);
			TextureManager.egg.get(0).draw(batch);
			TextureManager.egg.get(0).setAlpha(1);
		} 
		else {
			if(toySprite != null) {
				toySprite.setSize(toySize.x * scale, toySize.y * scale);
				toySprite.setAlpha(alpha);
				toySprite.setOrigin(toySprite.getWidth()/2, toySprite.getHeight()/2);
				toySprite.setPosition(getX() + getWidth()/2 - toySprite.getWidth()/2, getY() + getHeight()/2 - toySprite.getHeight()/2);
				toySprite.draw(batch);
			}
		}
		
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		// Eases by 20*delta each frame; e.g. at 60 fps delta ≈ 0.0167 gives 0.33, which fade maps
		// to about 0.21 of the remaining gap.
		alpha = Interpolation.fade.apply(alpha, tAlpha, 20 * delta);
		scale = Interpolation.fade.apply(scale, tScale, 20 * delta);
		super.act(delta);
	}
	
	public void setToy(int toy) {
		if(toy != -1) {
			// Resets the shared toy sprite's scale, which Egg.draw changes, before copying it.
			TextureManager.toys.get(toy).setScale(1);
			toySprite = new Sprite(TextureManager.toys.get(toy));
			// Fits the copy to 120 reference pixels wide times screenScale.x while keeping its
			// aspect ratio; e.g. a 240-wide toy at screenScale 1 gets factor 0.5.
			float scale = 120 * WolverineSurpriseEggs.screenScale.x/toySprite.getWidth();
			toySize = new Vector2(toySprite.getWidth() * scale, toySprite.getHeight() * scale);
		}
		// -1 marks an empty slot; the old toySprite is kept but not drawn.
		this.toy = toy;
	}
	
	public int getToy() {
		return toy;
	}
	
}
