/*
 * A no-argument action with no result, performed by calling run.
 */
package com.brivator.flynow.DefaultPack.function;

public interface Function {

    void run();
}
