/*
 * Table with public width and height fields that subclasses set.
 */
package com.quanetro.wolverinesurpriseeggs.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class Banner extends Table {
	public float width, height;
}
