/*
 * Wraps one Button in a table at a size scaled by screenScale.y, and reports that scaled size as
 * its own width and height.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;

public class BannerButton extends Banner {
	
	private Button button;
	
	public BannerButton(Button.ButtonStyle bs, float width, float height) {
		button = new Button(bs);
		// Both dimensions use the vertical factor, so the given aspect ratio is kept.
		this.width = width * WolverineSurpriseEggs.screenScale.y;
		this.height = height * WolverineSurpriseEggs.screenScale.y;
		add(button).size(this.width, this.height);
	}
	
	public Button getButton() {return button;}
	
	@Override
	public float getWidth() {
		return width;
	}
	
	@Override
	public float getHeight() {
		return height;
	}

}
