package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;

/**
 * Full-screen overlay opened by the toys button: every toy marked collected in preferences, four
 * to a row, over the dimmed game; a click anywhere closes it.
 */
public class ToysCollection extends Table {

	public ToysCollection() {
		super();
		// Covers the whole startingSize area so the tint dims everything beneath.
		setSize(WolverineSurpriseEggs.startingSize.x, WolverineSurpriseEggs.startingSize.y);
		setBackground(new SpriteDrawable(TextureManager.darkspot).tint(new Color(1, 1, 1, 0.5f)));
		// Enabled, not only its children, so a click anywhere closes it and reaches nothing beneath.
		setTouchable(Touchable.enabled);
		
		// Counts shown toys only, so the four-per-row break follows screen position, not toy
		// index.
		int shown = 0;
		for(int i = 0; i < TextureManager.toys.size(); i++)
			if(WolverineSurpriseEggs.preferences.getBoolean("toy" + i)) {
				// The toy's own texture, as the shared sprite carries the main egg's size and scale.
				add(new Image(TextureManager.toys.get(i).getTexture())).size(120 * WolverineSurpriseEggs.screenScale.x).pad(20 * WolverineSurpriseEggs.screenScale.x);
				if(++shown % 4 == 0) row();
			}
		
		// A fresh overlay is built on each open, so it lists toys collected since the last one.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Detaches the overlay from the stage, which also drops this listener with it.
				remove();
				super.clicked(event, x, y);
			}
		});
	}
	
}
