/*
 * Full-window layer shown when every side egg holds a toy: three stars, two text images and a
 * continue button over a half-transparent dark layer. While it is up, the main egg ignores touches
 * and the toys button is hidden. Continue undoes both, empties every side egg, resets the egg's
 * state and shown side egg, plays a pop and removes the layer, which starts a new round. Building
 * it also shows an interstitial ad when an ad handler exists and plays the win sound.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;
import com.quanetro.wolverinesurpriseeggs.screens.GameScreen;

public class GameOver extends Table {

	public GameOver(final GameScreen gameScreen) {
		super();
		// Sized to the window at startup so the dark layer covers the whole screen.
		setSize(WolverineSurpriseEggs.startingSize.x, WolverineSurpriseEggs.startingSize.y);
		
		setTransform(true);
		
		Image img_star_center, img_star_left, img_star_right;
		img_star_center = new Image(TextureManager.star_center);
		img_star_left = new Image(TextureManager.star_left);
		img_star_right = new Image(TextureManager.star_right);
		
		Table table_stars = new Table();
		// The stars share a bottom line, the larger centre star between two smaller ones; each
		// size is reference pixels times screenScale.y.
		table_stars.add(img_star_left).size(143 * WolverineSurpriseEggs.screenScale.y, 147 * WolverineSurpriseEggs.screenScale.y).expandY().bottom();
		table_stars.add(img_star_center).size(195 * WolverineSurpriseEggs.screenScale.y, 192 * WolverineSurpriseEggs.screenScale.y).expandY().bottom();
		table_stars.add(img_star_right).size(143 * WolverineSurpriseEggs.screenScale.y, 147 * WolverineSurpriseEggs.screenScale.y).expandY().bottom();
		add(table_stars).expandY().bottom();

		// Blocks taps on the egg so it cannot be opened while this layer shows.
		gameScreen.getEgg().setTouchable(Touchable.disabled);
		gameScreen.getToys_btn().setVisible(false);
		
		Image text0 = new Image(TextureManager.text0);
		Image text1 = new Image(TextureManager.text1);

		row();
		add(text0).size(564 * WolverineSurpriseEggs.screenScale.y, 81 * WolverineSurpriseEggs.screenScale.y).padTop(40 * WolverineSurpriseEggs.screenScale.y);
		row();
		add(text1).size(648 * WolverineSurpriseEggs.screenScale.y, 70 * WolverineSurpriseEggs.screenScale.y);
		
		final Button continue_btn = new Button(TextureManager.buttonStyle_continue);
		continue_btn.setTransform(true);
		continue_btn.addListener(new ClickListener() {
			// Hover feedback: shrink to 90% and dim to 0.8 alpha over 0.15s, reversed on exit.
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor toActor) {
				continue_btn.addAction(Actions.scaleTo(0.9f, 0.9f, 0.15f));
				continue_btn.addAction(Actions.alpha(0.8f, 0.15f));
				super.enter(event, x, y, pointer, toActor);
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				continue_btn.addAction(Actions.scaleTo(1, 1, 0.15f));
				continue_btn.addAction(Actions.alpha(1, 0.15f));
				super.exit(event, x, y, pointer, toActor);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				gameScreen.getToys_btn().setVisible(true);
				gameScreen.getEgg().setTouchable(Touchable.enabled);
				
				WolverineSurpriseEggs.playSound(TextureManager.sound_pop);
				
				// Setting every side egg back to toy -1 makes them free slots again for
				// Egg.refresh.
				for(int i = 0; i < GameScreen.sideEggs.size(); i++) {
					GameScreen.sideEggs.get(i).setToy(-1);
					gameScreen.getEgg().state = 0;
					gameScreen.getEgg().setSideEgg(null);
				}
				removeThis();
				super.clicked(event, x, y);
			}
		});
		row();
		// The button size uses screenScale.x while its paddings use screenScale.y; the origin
		// below uses the same x-based size so the hover scale pivots on its centre.
		add(continue_btn).size(286 * WolverineSurpriseEggs.screenScale.x, 115 * WolverineSurpriseEggs.screenScale.x).padTop(100 * WolverineSurpriseEggs.screenScale.y).bottom().padBottom(280 * WolverineSurpriseEggs.screenScale.y);
		continue_btn.setOrigin(286 * WolverineSurpriseEggs.screenScale.x/2, 115 * WolverineSurpriseEggs.screenScale.x/2);
		
		if(WolverineSurpriseEggs.adHandler != null)
			WolverineSurpriseEggs.adHandler.showInterestial();
		
		WolverineSurpriseEggs.playSound(TextureManager.sound_win);
	}

	public void removeThis() {
		remove();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The dark layer is drawn first at half alpha so the stars, texts and button stay bright
		// on top.
		TextureManager.darkspot.setAlpha(0.5f);
		TextureManager.darkspot.setSize(getWidth(), getHeight());
		TextureManager.darkspot.setPosition(getX(), getY());
		TextureManager.darkspot.draw(batch);
		
		super.draw(batch, parentAlpha);
	}
	
}
