/*
 * Runs the real game without a window, on a static backend of mocked GL, graphics and app that is
 * set up once. Before each test the preference file is deleted and the game is started afresh.
 * start recreates the audio, net and ad mocks, so the ad and net calls verified in a test come
 * from the latest start. Tests drive the game through click, which touches an actor at its centre.
 * They then check the stage's actors, static state, the preferences on disk and calls on the
 * mocks.
 */
package com.quanetro.wolverinesurpriseeggs;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.quanetro.wolverinesurpriseeggs.elements.BannerButton;
import com.quanetro.wolverinesurpriseeggs.elements.GameOver;
import com.quanetro.wolverinesurpriseeggs.elements.SideEgg;
import com.quanetro.wolverinesurpriseeggs.elements.ToysCollection;
import com.quanetro.wolverinesurpriseeggs.screens.GameScreen;
import com.quanetro.wolverinesurpriseeggs.stubs.ListNewestGamesFetch;

/**
 * The game as the desktop launcher joins it, on libGDX's headless files, a mocked GL and audio, and
 * a 720x1280 screen; clicks are sent to the stage.
 */
public class GameTest {

	/**
	 * One file serves every start within a test, so what was flushed before start() is read again
	 * after it.
	 */
	static File prefsFile = new File("target/test-prefs");
	AdHandler adHandler;
	WolverineSurpriseEggs game;
	GameScreen screen;

	@BeforeClass
	public static void backend() {
		GdxNativesLoader.load();
		// Every GL object is created, and every shader compiles and links.
		GL20 gl = mock(GL20.class, i -> i.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(i));
		// The queried value is written to index 0 of the IntBuffer: 1 for the compile status and 0
		// for any other query, such as the log length.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1, Integer.class) == GL20.GL_COMPILE_STATUS ? 1 : 0)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1, Integer.class) == GL20.GL_LINK_STATUS ? 1 : 0)).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.files = new HeadlessFiles();
		Gdx.input = new MockInput();
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(720);
		when(Gdx.graphics.getHeight()).thenReturn(1280);
		// The game renders with a fixed delta of 0.1 s, the same step that click acts with.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.1f);
		Gdx.app = mock(Application.class);
		// A new start reads the preferences afresh from the file, so only what was flushed lasts.
		when(Gdx.app.getPreferences(anyString())).thenAnswer(i -> new HeadlessPreferences(Gdx.files.absolute(prefsFile.getAbsolutePath())));
	}

	@Before
	public void newPlayer() {
		// delete returns false when there is no file yet; that result is ignored, so the first
		// test works too.
		prefsFile.delete();
		start();
	}

	/** Starts the game as the launcher does and renders until the loading screen has passed. */
	void start() {
		// A mock Audio made with RETURNS_MOCKS hands back mock Music and Sound objects, so the
		// calls on bgMusic and on TextureManager's sounds can be verified.
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.net = mock(Net.class);
		adHandler = mock(AdHandler.class);
		game = new WolverineSurpriseEggs(new ListNewestGamesFetch(), adHandler);
		game.create();
		game.resize(720, 1280);
		// Loading advances one step per render. The loop gives up after 30 seconds, and if the
		// screen never changed, the cast below then fails with a ClassCastException.
		for(long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !(game.getScreen() instanceof GameScreen);) {
			game.render();
			Thread.yield();
		}
		screen = (GameScreen) game.getScreen();
		// One more render lets the new GameScreen act and draw once before a test begins.
		game.render();
	}

	static void click(Actor actor) {
		Stage stage = actor.getStage();
		// The actor's centre goes from local to stage coordinates, then to screen coordinates,
		// whose y axis points down as touchDown expects.
		Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// A touch down and up at the same point is what ClickListener counts as a click; pointer 0
		// and button 0 are the first touch and the left button.
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
		// Actions started by the click run for one 0.1 s step.
		stage.act(0.1f);
	}

	/** Clicks the main egg until its toy is out and grown, then once more to put it away. */
	void crack() {
		// The number of clicks is tied to the number of egg frames, 10 here, so changing
		// EGG_FRAMES changes how far crack gets.
		for(int i = 0; i < TextureManager.egg.size(); i++) {
			click(screen.getEgg());
			game.render();
		}
	}

	@Test
	public void startShowsTheGameScreenAndLoopsTheMusic() {
		verify(WolverineSurpriseEggs.bgMusic).setLooping(true);
		verify(WolverineSurpriseEggs.bgMusic).setVolume(1);
		verify(WolverineSurpriseEggs.bgMusic).play();
		assertEquals(6, GameScreen.sideEggs.size());
		assertTrue(screen.getStage().getActors().contains(screen.getEgg(), true));
	}

	@Test
	public void crackingAnEggKeepsItsToyInTheFirstFreeSideEgg() {
		// The toy is read before cracking because the egg gets a new one afterwards, as the last
		// assertion checks.
		int toy = screen.getEgg().toy;
		crack();
		assertEquals(toy, GameScreen.sideEggs.get(0).getToy());
		assertTrue(new HeadlessPreferences(Gdx.files.absolute(prefsFile.getAbsolutePath())).getBoolean("toy" + toy));
		assertNotEquals(toy, screen.getEgg().toy);
		// During one crack, pop must play exactly twice, each time at volume 1.
		verify(TextureManager.sound_pop, times(2)).play(1);
	}

	@Test
	public void sideEggsChooseWhereTheToyGoesAndShowTheirToy() {
		// Clicking side egg 3 first makes it the target, so the toy lands there and side egg 0
		// stays at -1.
		SideEgg chosen = GameScreen.sideEggs.get(3);
		click(chosen);
		int toy = screen.getEgg().toy;
		crack();
		assertEquals(toy, chosen.getToy());
		assertEquals(-1, GameScreen.sideEggs.get(0).getToy());

		// Moving the toy away first lets the check below show that the click re-centred it on the
		// main egg.
		TextureManager.toys.get(toy).setPosition(0, 0);
		click(chosen);
		game.render();
		assertEquals(screen.getEgg().getX() + screen.getEgg().getWidth() / 2, TextureManager.toys.get(toy).getBoundingRectangle().getCenter(new Vector2()).x, 0.01f);

		// A side egg made with a collected toy draws that toy.
		SpriteBatch batch = spy(new SpriteBatch());
		batch.begin();
		new SideEgg(0, toy, screen.getEgg()).draw(batch, 1);
		// Twenty floats are one quad of four vertices with five floats each, so the side egg drew
		// the toy's texture as one sprite.
		verify(batch).draw(eq(TextureManager.toys.get(toy).getTexture()), any(float[].class), eq(0), eq(20));
	}

	@Test
	public void fillingEverySideEggEndsTheRoundUntilContinue() {
		// Six cracks fill the six side eggs in turn, which ends the round.
		for(int i = 0; i < GameScreen.sideEggs.size(); i++)
			crack();
		// peek returns the actor added last, which is the overlay on top.
		Actor gameOver = screen.getStage().getActors().peek();
		assertTrue(gameOver instanceof GameOver);
		assertEquals(Touchable.disabled, screen.getEgg().getTouchable());
		assertFalse(screen.getToys_btn().isVisible());
		verify(adHandler).showInterestial();
		verify(TextureManager.sound_win).play(1);

		// The continue button is taken as the first Button child of GameOver.
		Actor continue_btn = ((GameOver) gameOver).getChildren().select(a -> a instanceof Button).iterator().next();
		click(continue_btn);
		assertNull(gameOver.getStage());
		assertEquals(Touchable.enabled, screen.getEgg().getTouchable());
		assertTrue(screen.getToys_btn().isVisible());
		for(SideEgg sideEgg : GameScreen.sideEggs)
			assertEquals(-1, sideEgg.getToy());
	}

	@Test
	public void theToysButtonShowsTheCollectedToysAcrossStarts() {
		crack();
		crack();
		click(screen.getToys_btn());
		Actor collection = screen.getStage().getActors().peek();
		assertTrue(collection instanceof ToysCollection);
		// Each collected toy adds one Image, so two different toys give 2 children.
		assertEquals(2, ((ToysCollection) collection).getChildren().size);
		click(collection);
		assertNull(collection.getStage());

		// The restart reads the preferences flushed by the cracks, so the same two toys show
		// again.
		start();
		click(screen.getToys_btn());
		assertEquals(2, ((ToysCollection) screen.getStage().getActors().peek()).getChildren().size);
	}

	Actor soundButton() {
		// The sound button is the BannerButton on the stage that is not the toys button.
		return screen.getStage().getActors().select(a -> a instanceof BannerButton && a != screen.getToys_btn()).iterator().next();
	}

	@Test
	public void theSoundButtonMutesAndUnmutesAcrossStarts() {
		// Once muted, the music goes to volume 0 and sounds play at 0; each start re-reads
		// game_volume, so the setting survives both restarts.
		click(soundButton());
		verify(WolverineSurpriseEggs.bgMusic).setVolume(0);
		click(screen.getEgg());
		verify(TextureManager.sound_crumple).play(0);

		start();
		verify(WolverineSurpriseEggs.bgMusic).setVolume(0);
		click(soundButton());
		verify(WolverineSurpriseEggs.bgMusic).setVolume(1);
		start();
		verify(WolverineSurpriseEggs.bgMusic).setVolume(1);
	}

	@Test
	public void aClickOnANewGameBannerOpensItsLink() {
		List<String> links = WolverineSurpriseEggs.newestGamesFetch.getLinks();
		List<Actor> banners = new ArrayList<Actor>();
		// Only actors whose class is exactly Button are taken, the kind GameScreen adds for each
		// banner; they come in the order added, which matches the order of the links.
		screen.getStage().getActors().select(a -> a.getClass() == Button.class).forEach(banners::add);
		assertEquals(links.size(), banners.size());
		for(int i = 0; i < banners.size(); i++) {
			click(banners.get(i));
			// Gdx.net is a fresh mock from the last start, so each openURI call checked here comes
			// from this test's clicks.
			verify(Gdx.net).openURI(links.get(i));
		}
	}
}
