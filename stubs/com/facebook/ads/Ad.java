// Stand-in for Facebook Audience Network's Ad (the SDK can't be had here): what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
