package com.quanetro.wolverinesurpriseeggs;

import java.util.List;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The maker's newest games, handed in by the platform's launcher: for each game, at the same
 * index, the link to open and its banner image.
 */
public interface NewestGamesFetch {
	/**
	 * GameScreen reads getBanners at each link's index, so it must be at least this long.
	 */
	List<String> getLinks();
	List<TextureRegion> getBanners();
}
