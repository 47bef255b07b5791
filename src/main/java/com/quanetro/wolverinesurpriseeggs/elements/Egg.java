/*
 * The central egg that the player taps open over several taps to reveal a toy, which it then
 * stores in a free side egg. Each tap raises state, which indexes the TextureManager.egg sprite
 * list; draw shows the frame for that state, and from egg.size()-2 onward also the toy growing
 * from half size. When state passes the last frame and the toy is nearly full size, refresh gives
 * the toy to the first SideEgg with toy -1, records it as found in preferences and picks a new
 * toy. If no side egg is then free, refresh adds a GameOver to the screen's stage. Pointing
 * sideEgg at a filled side egg makes draw show that toy instead of the egg.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;
import com.quanetro.wolverinesurpriseeggs.screens.GameScreen;

import java.util.Random;

public class Egg extends Button {

	private GameScreen gameScreen;

	/**
	 * Index into TextureManager.toys of the toy hidden in this egg.
	 */
	public int toy;
	
	/**
	 * Tap count; set back to 0 when a toy is stored or a side egg is chosen.
	 */
	public int state;
	/**
	 * Slot for the next toy, or a filled side egg being shown; refresh replaces it when it is null
	 * or filled.
	 */
	private SideEgg sideEgg;
	
	public Egg(GameScreen gameScreen) {
		super(TextureManager.buttonStyle_egg);
		setTransform(true);
		// Starts fully transparent so the button's style image stays hidden; draw paints the egg
		// frames itself.
		getColor().a = 0;
		this.gameScreen = gameScreen;
		
		addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				state++;
				// Past the last frame, the toy is stored only once its growth has reached 0.9;
				// earlier taps just keep raising state.
				if(state >= TextureManager.egg.size()) {
					if(state == TextureManager.egg.size() + 1) {
						if(toyScale >= 0.9f) {
							state = 0;
							refresh();
						}
					} else {
						if(toyScale >= 0.9f) {
							state = 0;
							refresh();
						}
					}
				}
				
				// Sound chosen by tap count: crumple for 0–4, bite for 5–7, pop for 8–9, none from
				// 10 up.
				if(state < 5) WolverineSurpriseEggs.playSound(TextureManager.sound_crumple);
				else if(state < 8) WolverineSurpriseEggs.playSound(TextureManager.sound_bite);
				else if(state < 10) WolverineSurpriseEggs.playSound(TextureManager.sound_pop);
				
				super.clicked(event, x, y);
			}
			
		});
		
		// Lifts the toy 36 reference pixels above the egg centre, scaled to the window.
		offsetY = 36 * WolverineSurpriseEggs.screenScale.y;
		Random rand = new Random();
		toy = rand.nextInt(TextureManager.toys.size());
		int i = 0;
		// Rerolls while the toy is already marked found, stopping after toys.size() retries so a
		// full collection still ends the loop.
		while(WolverineSurpriseEggs.preferences.getBoolean("toy" + toy)) {
			toy = rand.nextInt(TextureManager.toys.size());
			i++;
			if(i >= TextureManager.toys.size()) break;
		}
	}
	
	public void refresh() {
		boolean freeSideEggFound = false;
		
		Random rand = new Random();
		
		// Keeps the current slot only while it is empty; otherwise takes the first side egg with
		// toy -1.
		if(sideEgg == null || sideEgg.getToy() != -1) {
			for(int i = 0; i < GameScreen.sideEggs.size(); i++)
				if(GameScreen.sideEggs.get(i).getToy() == -1) {
					sideEgg = GameScreen.sideEggs.get(i);
					break;
				}
		}
		if(sideEgg.getToy() == -1) {
			sideEgg.setToy(toy);
			// Marks the toy as collected under the key "toy" plus its index and flushes so it
			// persists.
			WolverineSurpriseEggs.preferences.putBoolean("toy" + toy, true);
			WolverineSurpriseEggs.preferences.flush();
			state = 0;
			
			toy = rand.nextInt(TextureManager.toys.size());
			int j = 0;
			while(WolverineSurpriseEggs.preferences.getBoolean("toy" + toy)) {
				toy = rand.nextInt(TextureManager.toys.size());
				j++;
				if(j >= TextureManager.toys.size()) break;
			}
			
			// Points at the next empty slot now, so the next toy already has a place to go.
			for(int i = 0; i < GameScreen.sideEggs.size(); i++)
				if(GameScreen.sideEggs.get(i).getToy() == -1) {
					sideEgg = GameScreen.sideEggs.get(i);
					freeSideEggFound = true;
					break;
				}
			// every side egg holds a toy: the round is over
			if(!freeSideEggFound) {
				gameScreen.getStage().addActor(new GameOver(gameScreen));
			}
			
		}
	}
	
	public float offsetY;
	/**
	 * 0.5 when the toy first appears, then eased toward 1; clicked reads it to decide when the toy
	 * can be stored.
	 */
	public float toyScale;
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The egg is drawn only when no filled side egg is being shown.
		if(sideEgg==null || sideEgg.getToy() == -1) {
			// Example with 6 egg frames: at state 4, frame 5 is drawn under the toy and frame 4
			// over it; at state 5 only the toy shows, easing at rate 10; from 6 up it eases at
			// rate 25 with no frame.
			if(state == TextureManager.egg.size() - 2 ) {
				TextureManager.egg.get(TextureManager.egg.size() - 1).setPosition(getX(), getY());
				TextureManager.egg.get(TextureManager.egg.size() - 1).setSize(getWidth(), getHeight());
				TextureManager.egg.get(TextureManager.egg.size() - 1).draw(batch);
			}
			
			if(state >= TextureManager.egg.size() - 2) {
				if(state == TextureManager.egg.size() - 2) 
					toyScale = 0.5f;
				else if(state == TextureManager.egg.size() - 1)
					toyScale = Interpolation.fade.apply(toyScale, 1, Gdx.graphics.getDeltaTime() * 10);
				else toyScale = Interpolation.fade.apply(toyScale, 1, Gdx.graphics.getDeltaTime() * 25);

				TextureManager.toys.get(toy).setScale(toyScale);
				
				TextureManager.toys.get(toy).setOrigin(TextureManager.toys.get(toy).getWidth()/2, TextureManager.toys.get(toy).getHeight()/2);
				// Centres the toy on the egg, raised by offsetY.
				TextureManager.toys.get(toy).setPosition(getX() + getWidth()/2 - TextureManager.toys.get(toy).getOriginX(), getY() + getHeight()/2 - TextureManager.toys.get(toy).getOriginY() + offsetY);
				TextureManager.toys.get(toy).draw(batch);
			}			
			
			if(state < TextureManager.egg.size() - 1) {
				TextureManager.egg.get(state).setPosition(getX(), getY());
				TextureManager.egg.get(state).setSize(getWidth(), getHeight());
				TextureManager.egg.get(state).draw(batch);
			}
		} else {
			// A filled side egg shows its toy at full size in place of the egg.
			toyScale = 1;
			TextureManager.toys.get(sideEgg.getToy()).setScale(toyScale);
			
			TextureManager.toys.get(sideEgg.getToy()).setOrigin(TextureManager.toys.get(sideEgg.getToy()).getWidth()/2, TextureManager.toys.get(sideEgg.getToy()).getHeight()/2);
			TextureManager.toys.get(sideEgg.getToy()).setPosition(getX() + getWidth()/2 - TextureManager.toys.get(sideEgg.getToy()).getOriginX(), getY() + getHeight()/2 - TextureManager.toys.get(sideEgg.getToy()).getOriginY() + offsetY);
			TextureManager.toys.get(sideEgg.getToy()).draw(batch);
		}
	}
	
	public void setSideEgg(SideEgg sideEgg) {
		this.sideEgg = sideEgg;
	}
	
}
