package com.quanetro.wolverinesurpriseeggs.stubs;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quanetro.wolverinesurpriseeggs.NewestGamesFetch;

/**
 * Stand-in for the maker's newest-games service, which can't be had here: it reads the games from
 * stubs/newest_games.txt, one a line (its link, then its banner image in stubs/), with no network.
 */
public class ListNewestGamesFetch implements NewestGamesFetch {

	private List<String> links = new ArrayList<String>();
	private List<TextureRegion> banners = new ArrayList<TextureRegion>();

	// Read on first use, as the banner images need the game's GL context.
	private void read() {
		if(!links.isEmpty()) return;
		// Each line needs a link and an image name split by one space.
		for(String line : Gdx.files.local("stubs/newest_games.txt").readString().split("\n")) {
			String[] game = line.trim().split(" ");
			links.add(game[0]);
			banners.add(new TextureRegion(new Texture(Gdx.files.local("stubs/" + game[1]))));
		}
	}

	@Override
	public List<String> getLinks() {
		read();
		return links;
	}

	@Override
	public List<TextureRegion> getBanners() {
		read();
		return banners;
	}
}
