/*
 * Each render advances the AssetManager one step and draws the fraction loaded as a white bar. On
 * the frame where update reports completion, it fills TextureManager and switches to a GameScreen.
 * It then returns, so this screen's renderer draws nothing more.
 */
package com.quanetro.wolverinesurpriseeggs.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.quanetro.wolverinesurpriseeggs.TextureManager;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;

/**
 * Loads the assets, drawing a progress bar meanwhile, then fills TextureManager and starts the
 * GameScreen.
 */
public class LoadingScreen extends ScreenAdapter {

	private WolverineSurpriseEggs game;
	private AssetManager assets;
	private ShapeRenderer shapeRenderer;

	public LoadingScreen(WolverineSurpriseEggs game) {
		this.game = game;
		assets = new AssetManager();
		TextureManager.load(assets);
		shapeRenderer = new ShapeRenderer();
	}

	@Override
	public void render(float delta) {
		if(assets.update()) {
			TextureManager.fill(assets);
			game.setScreen(new GameScreen());
			return;
		}
		float width = WolverineSurpriseEggs.startingSize.x, height = 40 * WolverineSurpriseEggs.screenScale.y;
		// The projection is reset to window pixels every frame, so the bar follows any resize.
		shapeRenderer.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		// The bar starts an eighth of the width in and grows to three quarters of it: at progress
		// 0.5 on a 720 wide screen it runs from x 90 to 360.
		shapeRenderer.rect(width / 8, WolverineSurpriseEggs.startingSize.y / 2 - height / 2, width * 3 / 4 * assets.getProgress(), height);
		shapeRenderer.end();
	}

	@Override
	public void hide() {
		// setScreen calls hide on the screen it leaves, so the renderer is freed once loading
		// ends.
		shapeRenderer.dispose();
	}
}
