/*
 * Keeps every image and sound the game uses in public static fields that all screens and elements
 * read, so nothing else holds the AssetManager. File names are built from fixed stems: numbered
 * eggN.png and toyN.png, the named images, and .ogg sounds. The same stems are used to look the
 * files up again. AssetManager.get throws for a file that is not loaded, so fill relies on load
 * having been called on the same manager and on its loading having completed.
 */
package com.quanetro.wolverinesurpriseeggs;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Static holder of the game's art and sounds: load queues the files on an AssetManager, fill takes
 * them out once it has finished loading.
 */
public class TextureManager {

	/**
	 * Indexed by frame and by toy number; fill clears both first, so a second fill replaces the
	 * sprites rather than appending, leaving 10 egg frames and 12 toys each time.
	 */
	public static List<Sprite> egg = new ArrayList<Sprite>(), toys = new ArrayList<Sprite>();

	public static Button.ButtonStyle buttonStyle_egg, buttonStyle_continue, buttonStyle_toys, buttonStyle_sound;

	public static Texture star_center, star_left, star_right, text0, text1;
	public static Sprite darkspot;

	public static Sound sound_crumple, sound_bite, sound_pop, sound_win;

	/**
	 * These counts set how many numbered files load queues and fill reads back: egg0 to egg9 and
	 * toy0 to toy11 with the values here.
	 */
	private static final int EGG_FRAMES = 10, TOYS = 12;
	private static final String[] images = {"continue", "toys", "sound", "star_center", "star_left", "star_right", "text0", "text1", "darkspot"};
	private static final String[] sounds = {"crumple", "bite", "pop", "win"};

	public static void load(AssetManager assets) {
		for(int i = 0; i < EGG_FRAMES; i++)
			assets.load("egg" + i + ".png", Texture.class);
		for(int i = 0; i < TOYS; i++)
			assets.load("toy" + i + ".png", Texture.class);
		for(String image : images)
			assets.load(image + ".png", Texture.class);
		for(String sound : sounds)
			assets.load(sound + ".ogg", Sound.class);
	}

	public static void fill(AssetManager assets) {
		egg.clear();
		for(int i = 0; i < EGG_FRAMES; i++)
			egg.add(new Sprite(texture(assets, "egg" + i)));
		toys.clear();
		// Toys are drawn at their own size, so they are scaled from the 720 wide design here.
		for(int i = 0; i < TOYS; i++) {
			Sprite toy = new Sprite(texture(assets, "toy" + i));
			// Both sides use the x scale so the toy keeps its shape; with screenScale.x at 0.5, a
			// 300x200 toy becomes 150x100.
			toy.setSize(toy.getWidth() * WolverineSurpriseEggs.screenScale.x, toy.getHeight() * WolverineSurpriseEggs.screenScale.x);
			toys.add(toy);
		}
		// The egg button's image is the first egg frame, the same texture the first sprite in egg
		// wraps.
		buttonStyle_egg = buttonStyle(texture(assets, "egg0"));
		buttonStyle_continue = buttonStyle(texture(assets, "continue"));
		buttonStyle_toys = buttonStyle(texture(assets, "toys"));
		buttonStyle_sound = buttonStyle(texture(assets, "sound"));
		star_center = texture(assets, "star_center");
		star_left = texture(assets, "star_left");
		star_right = texture(assets, "star_right");
		text0 = texture(assets, "text0");
		text1 = texture(assets, "text1");
		darkspot = new Sprite(texture(assets, "darkspot"));
		sound_crumple = assets.get("crumple.ogg", Sound.class);
		sound_bite = assets.get("bite.ogg", Sound.class);
		sound_pop = assets.get("pop.ogg", Sound.class);
		sound_win = assets.get("win.ogg", Sound.class);
	}

	private static Texture texture(AssetManager assets, String name) {
		return assets.get(name + ".png", Texture.class);
	}

	/**
	 * Only the up drawable is set, so a pressed button draws the same image as a released one.
	 */
	private static Button.ButtonStyle buttonStyle(Texture up) {
		Button.ButtonStyle bs = new Button.ButtonStyle();
		bs.up = new TextureRegionDrawable(up);
		return bs;
	}
}
