/*
 * Empty class with no fields, methods or declared supertype.
 */
package com.brivator.flynow;

public class GameHelperExampleImplementation
{
}
