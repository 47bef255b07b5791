/*
 * Builds every actor of the play screen once, in the constructor, and adds it to a single Stage
 * that also becomes the input processor. sideEggs is static and is cleared and refilled here, so
 * it holds the six side eggs of the newest GameScreen and is reachable through the class alone.
 * render only advances and draws the stage. The getters expose the stage, the main egg and the
 * toys button to callers such as the tests.
 */
package com.quanetro.wolverinesurpriseeggs.screens;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;
import com.quanetro.wolverinesurpriseeggs.elements.BannerButton;
import com.quanetro.wolverinesurpriseeggs.elements.BannerNewGame;
import com.quanetro.wolverinesurpriseeggs.elements.Egg;
import com.quanetro.wolverinesurpriseeggs.elements.SideEgg;
import com.quanetro.wolverinesurpriseeggs.elements.ToysCollection;

/**
 * The play screen, laid out in the 720x1280 design scaled by screenScale: the main egg in the
 * middle, three side eggs on each side of it, the toys and sound buttons at the top and the
 * newest-games banners at the bottom.
 */
public class GameScreen extends ScreenAdapter {

	public static ArrayList<SideEgg> sideEggs = new ArrayList<SideEgg>();

	private Stage stage;
	private Egg egg;
	private BannerButton toys_btn;

	public GameScreen() {
		Vector2 scale = WolverineSurpriseEggs.screenScale;
		stage = new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);

		egg = new Egg(this);
		// The main egg is sized by the y scale, unlike the side eggs, and its x is centred on
		// startingSize.x.
		egg.setSize(400 * scale.y, 500 * scale.y);
		egg.setPosition(WolverineSurpriseEggs.startingSize.x / 2 - egg.getWidth() / 2, 390 * scale.y);
		stage.addActor(egg);

		sideEggs.clear();
		for(int i = 0; i < 6; i++) {
			// Each side egg gets its index, the main egg and the toy -1, which the tests read back
			// as an empty side egg.
			SideEgg sideEgg = new SideEgg(i, -1, egg);
			sideEgg.setSize(120 * scale.x, 120 * scale.x);
			// Indices 0 to 2 form the left column at x 20, and 3 to 5 form the right column at x
			// 580. Each column climbs from y 430 in steps of 180, so i = 4 sits at (580, 610) in
			// design units.
			sideEgg.setPosition((i < 3 ? 20 : 580) * scale.x, (430 + i % 3 * 180) * scale.y);
			sideEggs.add(sideEgg);
			stage.addActor(sideEgg);
		}

		toys_btn = new BannerButton(TextureManager.buttonStyle_toys, 200, 100);
		// This places the button in the top-left corner: its y is the screen top less a 20 unit
		// margin and the button's own height.
		toys_btn.setPosition(20 * scale.x, WolverineSurpriseEggs.startingSize.y - 20 * scale.y - toys_btn.getHeight());
		toys_btn.getButton().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addActor(new ToysCollection());
				super.clicked(event, x, y);
			}
		});
		stage.addActor(toys_btn);

		// Switches the sound off and on, kept in preferences for the next start.
		BannerButton sound_btn = new BannerButton(TextureManager.buttonStyle_sound, 100, 100);
		sound_btn.setPosition(WolverineSurpriseEggs.startingSize.x - 20 * scale.x - sound_btn.getWidth(), toys_btn.getY());
		sound_btn.getButton().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// game_volume flips between 0 and 1, and the music is set to its complement, so a
				// game_volume of 1 silences the music.
				WolverineSurpriseEggs.game_volume = 1 - WolverineSurpriseEggs.game_volume;
				WolverineSurpriseEggs.bgMusic.setVolume(1 - WolverineSurpriseEggs.game_volume);
				WolverineSurpriseEggs.preferences.putFloat("game_volume", WolverineSurpriseEggs.game_volume);
				// flush writes the value at once, so the next start reads it back.
				WolverineSurpriseEggs.preferences.flush();
				super.clicked(event, x, y);
			}
		});
		stage.addActor(sound_btn);

		// The maker's newest games, side by side below the eggs.
		List<String> links = WolverineSurpriseEggs.newestGamesFetch.getLinks();
		for(int i = 0; i < links.size(); i++) {
			// getBanners is indexed with the link's index, so it must hold at least as many
			// entries as getLinks.
			Button banner = new BannerNewGame(WolverineSurpriseEggs.newestGamesFetch.getBanners().get(i), links.get(i)).getButton();
			banner.setSize(320 * scale.x, 160 * scale.x);
			banner.setOrigin(Align.center);
			// Banners run left to right, 340 units apart from x 30 and each 320 wide: two fit in
			// the 720 design, at x 30 to 350 and 370 to 690.
			banner.setPosition((30 + i * 340) * scale.x, 60 * scale.y);
			stage.addActor(banner);
		}
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera, so stage coordinates start at the window's bottom-left;
		// with a ScreenViewport one stage unit is one pixel, which is why sizes are multiplied by
		// screenScale.
		stage.getViewport().update(width, height, true);
	}

	public Stage getStage() {
		return stage;
	}

	public Egg getEgg() {
		return egg;
	}

	public BannerButton getToys_btn() {
		return toys_btn;
	}
}
