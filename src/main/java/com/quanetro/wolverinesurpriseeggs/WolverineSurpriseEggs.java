/*
 * Boots the game and paints the shared backdrop that every screen sits on. create loads saved
 * preferences and starts looping music. It then measures the window against a 720x1280 reference
 * to fill the static screenScale that other classes multiply their sizes by, sets up the
 * background sprites and hands control to a LoadingScreen. render clears the frame, draws a
 * vertical gradient and the pulsing, rotating background, and only then calls super.render so the
 * active screen draws on top. Many static fields here are read across the game, so create must run
 * before anything that touches them.
 */
package com.quanetro.wolverinesurpriseeggs;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.quanetro.wolverinesurpriseeggs.screens.LoadingScreen;

public class WolverineSurpriseEggs extends Game {

	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private Sprite bg;
	private float bgScale;
	private boolean bgScaleUp;

	/**
	 * Static so elements such as GameOver can reach it; it stays null when the one-argument
	 * constructor is used, which GameOver checks before use.
	 */
	public static AdHandler adHandler;
	public static NewestGamesFetch newestGamesFetch;
	
	/**
	 * startingSize is the window size at create time; screenScale is that size divided by
	 * 720x1280, e.g. a 1080x1920 window gives 1.5 on both axes.
	 */
	public static Vector2 startingSize, screenScale;

	public static Preferences preferences;
	
	public static Music bgMusic;
	/**
	 * Works as an amount taken off full volume: music and sounds both play at 1 - game_volume, so
	 * 0 (the value when the key was never saved) means full volume.
	 */
	public static float game_volume;

	/**
	 * Optional full-window picture; it stays null if its texture fails to load, and render and
	 * dispose check for that.
	 */
	public static Sprite image_bg;
	
	public WolverineSurpriseEggs(NewestGamesFetch nf) {
		newestGamesFetch = nf;
	}
	
	public WolverineSurpriseEggs(NewestGamesFetch nf, AdHandler adHandler) {
		newestGamesFetch = nf;
		WolverineSurpriseEggs.adHandler = adHandler;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void create () {
		preferences = Gdx.app.getPreferences("com.quanetro.wolverinesurpriseeggs");
		game_volume = preferences.getFloat("game_volume");

		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("Bg.ogg"));
		bgMusic.setLooping(true);
		bgMusic.setVolume(1 - game_volume);
		bgMusic.play();
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
		
		batch = new SpriteBatch();
		
		startingSize = new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		screenScale = new Vector2(startingSize.x/720, startingSize.y/1280);
		
		bg = new Sprite(new Texture(Gdx.files.internal("bg.png")));
		// A missing or unreadable optional image is swallowed here so the game still starts
		// without it.
		try {
			image_bg = new Sprite(new Texture(Gdx.files.internal("game_background_image.png")));
			image_bg.setSize(startingSize.x, startingSize.y);
			image_bg.setPosition(0, 0);
		} catch(Exception e) {
			
		}
		
		// Scales bg uniformly by the larger axis factor so it covers the window; e.g. factors 1.5
		// and 1.2 grow a 100x100 texture to 150x150.
		if(screenScale.x > screenScale.y) bg.setSize(bg.getWidth() * screenScale.x, bg.getHeight() * screenScale.x);
		else bg.setSize(bg.getWidth() * screenScale.y, bg.getHeight() * screenScale.y);
		// Centred with its origin in the middle so the rotation and scale applied in render pivot
		// around the window centre.
		bg.setPosition(startingSize.x/2 - bg.getWidth()/2, startingSize.y/2 - bg.getHeight()/2);
		bg.setAlpha(0.04f);
		bg.setOrigin(bg.getWidth()/2, bg.getHeight()/2);
		bgScale = 1;
		
		setScreen(new LoadingScreen(this));
	}

	public static void playSound(Sound sound) {
		// Uses the same 1 - game_volume level as the music.
		sound.play(1 - game_volume);
	}
	
	@Override
	public void render () {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.begin();
		shapeRenderer.set(ShapeRenderer.ShapeType.Filled);
		// The four colours go bottom-left, bottom-right, top-right, top-left, so BACKGROUND1 runs
		// along the bottom edge and BACKGROUND0 along the top.
		shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), GameConstants.BACKGROUND1, GameConstants.BACKGROUND1, GameConstants.BACKGROUND0, GameConstants.BACKGROUND0);
		shapeRenderer.end();
		
		batch.begin();
		
		if(image_bg != null)
			image_bg.draw(batch);
		bg.draw(batch);
		// Turns 5 degrees per second, scaled by frame time so the speed does not depend on frame
		// rate.
		bg.rotate(5 * Gdx.graphics.getDeltaTime());
		
		// Ping-pong pulse: bgScale eases toward 1.5 until it passes 1.4, then toward 1 until it
		// drops to 1.1, so it swings roughly between 1.1 and 1.4.
		if(bgScaleUp) {
			bgScale = Interpolation.bounce.apply(bgScale, 1.5f, Gdx.graphics.getDeltaTime() * 2);
			if(bgScale >= 1.4f)
				bgScaleUp = false;
		} else {
			bgScale = Interpolation.bounce.apply(bgScale, 1, Gdx.graphics.getDeltaTime() * 2);
			if(bgScale <= 1.1f)
				bgScaleUp = true;
		}
		
		bg.setScale(bgScale);
		batch.end();
		
		// Called last so the current screen draws over the backdrop.
		super.render();
	}
	
	@Override
	public void dispose () {
		super.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bgMusic.dispose();
		bg.getTexture().dispose();
		if(image_bg != null)
			image_bg.getTexture().dispose();
	}
	
	@Override
	public void resize(int width, int height) {
		// Keeps one world unit per pixel after a resize; the shape renderer takes the batch's
		// matrix so the gradient lines up with the sprites.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		
		super.resize(width, height);
	}
}
