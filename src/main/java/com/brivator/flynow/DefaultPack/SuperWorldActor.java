/*
 * A plain scene2d Group subclass that adds no members of its own.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.Group;

public class SuperWorldActor extends Group {


}
