/*
 * Base for actions that need the game; stores it for subclasses' run methods.
 */
package com.brivator.flynow.DefaultPack.function;

import com.brivator.flynow.MyGdxGame;

public abstract class SystemFunction implements Function {
	MyGdxGame game;

	public SystemFunction(MyGdxGame game) {
		this.game = game;
	}
}
