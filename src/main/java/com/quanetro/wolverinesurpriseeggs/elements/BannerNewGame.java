/*
 * Builds a button from a picture that, when clicked, hands a link to the platform to open. It is
 * not an actor itself; callers place getButton() in their layout. Unless nonAnim is true, the
 * button pulses forever between 90% and full size, half a second each way; the two-argument
 * constructor always pulses.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BannerNewGame {

	private Button button;

	public BannerNewGame(TextureRegion bgTexture, final String link) {
		Button.ButtonStyle bs = new Button.ButtonStyle();
		bs.up = new TextureRegionDrawable(bgTexture);
		button = new Button(bs);
		// Transform must be on for the scale actions to show on a button placed inside a layout.
		button.setTransform(true);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI(link);
				super.clicked(event, x, y);
			}
		});
		// One cycle lasts one second: shrink to 0.9 over 0.5s, then grow back to 1 over 0.5s.
		button.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}

	public BannerNewGame(TextureRegion bgTexture, final String link, boolean nonAnim) {
		Button.ButtonStyle bs = new Button.ButtonStyle();
		bs.up = new TextureRegionDrawable(bgTexture);
		button = new Button(bs);
		button.setTransform(true);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI(link);
				super.clicked(event, x, y);
			}
		});
		if(!nonAnim)
			button.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}
	
	public Button getButton() {
		return button;
	}

}
