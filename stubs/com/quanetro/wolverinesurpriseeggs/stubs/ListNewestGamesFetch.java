package com.quanetro.wolverinesurpriseeggs.stubs;

import com.quanetro.wolverinesurpriseeggs.NewestGamesFetch;

/**
 * Stand-in for the maker's newest-games service, which can't be had here.
 */
public class ListNewestGamesFetch implements NewestGamesFetch {
}
