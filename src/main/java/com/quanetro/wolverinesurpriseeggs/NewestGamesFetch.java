package com.quanetro.wolverinesurpriseeggs;

/**
 * The maker's newest games, handed in by the platform's launcher.
 */
public interface NewestGamesFetch {
}
