/*
 * Callbacks signalling that kacaking is under way and that it has finished.
 */
package com.brivator.flynow.DefaultPack.myinterface;

public interface KacakListener {

    void onKacaking();
    void onKacakFinish();
}
